/*
 * Carrier service base that creates its service component manager lazily, under double-checked
 * locking. On the first onCreate it fills the subclass's four dependency fields from the singleton
 * component, and only then runs the platform onCreate. Each field is wrapped in DoubleCheck.lazy,
 * so its provider runs only when that Lazy is first read, and later reads return the same
 * instance.
 */
package com.google.android.carrier;

import android.service.carrier.CarrierService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_CarrierConfigService extends CarrierService implements GeneratedComponentManager {
    /**
     * Volatile so a thread that sees a non-null value also sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_CarrierConfigService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two racing
        // threads from building two managers.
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
            // The cast throws unless the running service is a CarrierConfigService.
            CarrierConfigService carrierConfigService = (CarrierConfigService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            carrierConfigService.pbConfigLoader = DoubleCheck.lazy(singletonComponent.providePbConfigLoaderProvider);
            carrierConfigService.metricsLogger = DoubleCheck.lazy(singletonComponent.provideMetricsLoggerProvider);
            carrierConfigService.carrierUtils = DoubleCheck.lazy(singletonComponent.provideCarrierUtilsProvider);
            carrierConfigService.eventLogger = DoubleCheck.lazy(singletonComponent.providesEventLoggerProvider);
        }
        // Injection happens first, so the fields are set before the subclass's own onCreate code
        // runs after its super call.
        super.onCreate();
    }
}
