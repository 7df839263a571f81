/*
 * Job service base that injects CheckinService on its first onCreate. It mixes eager and lazy
 * wiring: carrierUtils, clearcutLogger and eventLogger are resolved right away,
 * collectionBasisLogVerifier is wrapped in DoubleCheck.lazy, and the executor comes from a static
 * factory. The component manager is built lazily under double-checked locking.
 */
package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_CheckinService extends JobService implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent is safe to read.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_CheckinService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null; the recheck inside it prevents a
        // second manager from being built.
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
            CheckinService checkinService = (CheckinService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            // Taken from a static factory rather than from the singleton component instance.
            checkinService.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
            // The provider is cast to its concrete factory type and called immediately, so
            // CarrierUtils is built at service creation.
            checkinService.carrierUtils = ((CarrierSettingsModule_ProvideCarrierUtilsFactory) singletonComponent.provideCarrierUtilsProvider).get();
            checkinService.clearcutLogger = singletonComponent.clearcutLogger();
            // Resolved only when the Lazy is first read.
            checkinService.collectionBasisLogVerifier = DoubleCheck.lazy(singletonComponent.provideCarrierSettingsCollectionBasisLogVerifierProvider);
            checkinService.eventLogger = ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) singletonComponent.providesEventLoggerProvider).get();
        }
        super.onCreate();
    }
}
