/*
 * Dagger factory that builds a new PhenotypeCommitter on every get() from five providers: the
 * application context, CarrierUtils, a PhenotypeFlagCommitter, the JobManager and the
 * NimbusEventLogger.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.phenotype.PhenotypeFlagCommitter;

import dagger.Lazy;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhenotypeCommitter_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider carrierUtilsProvider;
    private final Provider phenotypeFlagCommitterProvider;
    private final Provider jobManagerProvider;
    private final Provider eventLoggerProvider;

    public PhenotypeCommitter_Factory(Provider contextProvider, Provider carrierUtilsProvider, Provider phenotypeFlagCommitterProvider, Provider jobManagerProvider, Provider eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.carrierUtilsProvider = carrierUtilsProvider;
        this.phenotypeFlagCommitterProvider = phenotypeFlagCommitterProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final PhenotypeCommitter get() {
        // The context, flag committer and event logger providers are cast to their concrete
        // factory types and called directly, while jobManagerProvider stays generic.
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        // DoubleCheck.lazy defers creating CarrierUtils until the first get() on
        // the returned Lazy and then keeps that one instance for this committer.
        Lazy carrierUtils = DoubleCheck.lazy(this.carrierUtilsProvider);
        PhenotypeFlagCommitter committer = ((CarrierSettingsModule_ProvidePhenotypeFlagCommitterFactory) this.phenotypeFlagCommitterProvider).get();
        JobManager jobManager = (JobManager) this.jobManagerProvider.get();
        NimbusEventLogger eventLogger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) this.eventLoggerProvider).get();
        return new PhenotypeCommitter(context, carrierUtils, committer, jobManager, eventLogger);
    }
}
