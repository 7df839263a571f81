/*
 * Dagger provider that assembles a PbConfigLoader from four injected values: the application
 * context, the ProcessLevelExperimentIdDecoratorRegistry from assetsProvider, a CronetDownloader
 * and a NimbusEventLogger. Each get() pulls values from the providers and constructs a new loader,
 * returned as Object.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvidePbConfigLoaderFactory implements Provider {
   private final Provider assetsProvider;
   private final Provider contextProvider;
   private final Provider downloaderProvider;
   private final Provider eventLoggerProvider;

   /**
    * The argument order (context, assets, downloader, event logger) differs from the field order,
    * so callers must follow this signature.
    */
   public CarrierSettingsModule_ProvidePbConfigLoaderFactory(Provider contextProvider, Provider assetsProvider, Provider downloaderProvider, Provider eventLoggerProvider) {
      this.contextProvider = contextProvider;
      this.assetsProvider = assetsProvider;
      this.downloaderProvider = downloaderProvider;
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public final Object get() {
      // The context and event-logger providers are cast to concrete factory classes; any other
      // Provider implementation fails with ClassCastException.
      Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
      ProcessLevelExperimentIdDecoratorRegistry registry = (ProcessLevelExperimentIdDecoratorRegistry)this.assetsProvider.get();
      CronetDownloader downloader = (CronetDownloader)this.downloaderProvider.get();
      NimbusEventLogger eventLogger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory)this.eventLoggerProvider).get();
      return new PbConfigLoader(context, registry, downloader, eventLogger);
   }
}
