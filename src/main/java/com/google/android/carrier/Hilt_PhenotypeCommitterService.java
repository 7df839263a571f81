/*
 * A JobService base that builds its Hilt service component lazily and fills
 * PhenotypeCommitterService's fields from it in onCreate. The cast in onCreate means only
 * PhenotypeCommitterService can extend it without failing.
 */
package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_PhenotypeCommitterService extends JobService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the component manager at most once,
        // even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs once, before super.onCreate.
        if (!this.injected) {
            // The flag is set before the fields are filled, and the cast below throws
            // ClassCastException for any other subclass.
            this.injected = true;
            PhenotypeCommitterService service = (PhenotypeCommitterService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) generatedComponent()).singletonCImpl;
            // The executor comes from a static call on the singleton component class, not from the
            // component instance.
            service.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
            // DoubleCheck.lazy defers creating the metrics logger until its first use and then
            // reuses it.
            service.metricsLogger = DoubleCheck.lazy(singletonComponent.provideMetricsLoggerProvider);
            service.phenotypeCommitter = ((PhenotypeCommitter_Factory) singletonComponent.phenotypeCommitterProvider).get();
        }
        super.onCreate();
    }
}
