/*
 * Dagger provider that creates a new MetricsLogger from the application context on each get()
 * call; nothing is cached here.
 */
package com.google.android.carrier;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvideMetricsLoggerFactory implements Provider {
   private final Provider contextProvider;

   public CarrierSettingsModule_ProvideMetricsLoggerFactory(Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final MetricsLogger get() {
      // The provider must be the Hilt context factory, or the cast throws ClassCastException.
      Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
      return new MetricsLogger(context);
   }
}
