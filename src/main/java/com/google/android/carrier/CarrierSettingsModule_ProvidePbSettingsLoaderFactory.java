/*
 * Dagger provider that builds a new PbSettingsLoader on each get() call. It uses the application
 * context, the registry supplied by assetsProvider, a CronetDownloader and a NimbusEventLogger. It
 * follows the same wiring as the config-loader provider but returns the loader with its concrete
 * type.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvidePbSettingsLoaderFactory implements Provider {
   private final Provider assetsProvider;
   private final Provider contextProvider;
   private final Provider downloaderProvider;
   private final Provider eventLoggerProvider;

   /**
    * Arguments come in the order context, assets, downloader, event logger, which is not the field
    * declaration order.
    */
   public CarrierSettingsModule_ProvidePbSettingsLoaderFactory(Provider contextProvider, Provider assetsProvider, Provider downloaderProvider, Provider eventLoggerProvider) {
      this.contextProvider = contextProvider;
      this.assetsProvider = assetsProvider;
      this.downloaderProvider = downloaderProvider;
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public final PbSettingsLoader get() {
      // Two providers are cast to concrete factory classes, so other Provider types throw
      // ClassCastException here.
      Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
      ProcessLevelExperimentIdDecoratorRegistry registry = (ProcessLevelExperimentIdDecoratorRegistry)this.assetsProvider.get();
      CronetDownloader downloader = (CronetDownloader)this.downloaderProvider.get();
      NimbusEventLogger eventLogger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory)this.eventLoggerProvider).get();
      return new PbSettingsLoader(context, registry, downloader, eventLogger);
   }
}
