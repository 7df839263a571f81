/*
 * Dagger provider that builds a PhenotypeFlagCommitter backed by shared preferences. Each get()
 * creates a new PhenotypeClient on the application context. It then wraps that client in a
 * PhenotypeFlagSharedPrefsCommitter keyed by the context's own package name.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.phenotype.PhenotypeClient;
import com.google.android.gms.phenotype.PhenotypeFlagCommitter;
import com.google.android.gms.phenotype.PhenotypeFlagSharedPrefsCommitter;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvidePhenotypeFlagCommitterFactory implements Provider {
   private final Provider contextProvider;

   public CarrierSettingsModule_ProvidePhenotypeFlagCommitterFactory(Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final PhenotypeFlagCommitter get() {
      Context context = ((ApplicationContextModule_ProvideContextFactory)this.contextProvider).get();
      PhenotypeClient client = new PhenotypeClient(context);
      // The package name comes from the injected context, so the committer is tied to whichever
      // package hosts that context.
      return new PhenotypeFlagSharedPrefsCommitter(client, context.getPackageName(), context);
   }
}
