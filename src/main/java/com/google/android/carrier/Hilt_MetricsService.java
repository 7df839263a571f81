/*
 * JobIntentService base that injects MetricsService on its first onCreate. clearcutLogger,
 * pbSettingsLoader and eventLogger are resolved eagerly, and the collection-basis verifier is
 * wrapped in DoubleCheck.lazy. The remote config provider is also resolved but not stored. The
 * component manager is created on demand under double-checked locking.
 */
package com.google.android.carrier;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_MetricsService extends JobIntentService implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in generatedComponent is safe.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_MetricsService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The inner recheck under the lock keeps concurrent first calls from creating two
        // managers.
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
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            MetricsService metricsService = (MetricsService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            metricsService.clearcutLogger = singletonComponent.clearcutLogger();
            // Built only when the verifier Lazy is first read.
            metricsService.collectionBasisLogVerifier = DoubleCheck.lazy(singletonComponent.provideCarrierSettingsCollectionBasisLogVerifierProvider);
            metricsService.pbSettingsLoader = singletonComponent.pbSettingsLoader();
            // The value isn't kept; the call only resolves the provider during creation.
            singletonComponent.remoteConfigProvider.get();
            metricsService.eventLogger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) singletonComponent.providesEventLoggerProvider).get();
        }
        super.onCreate();
    }
}
