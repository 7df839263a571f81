/*
 * Gives MonitorService a JobService base that fills its fields from a Hilt service component
 * before the platform lifecycle continues. onCreate asks generatedComponent for that component,
 * which is built once on first request. It then copies dependencies from the shared singleton
 * component into the subclass, and the injected flag keeps this to one pass.
 */
package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_MonitorService extends JobService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_MonitorService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // A volatile read plus the lock give one ServiceComponentManager, created on first
        // request.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Declared final, so a subclass cannot skip or reorder the injection by overriding onCreate.
     */
    @Override // android.app.Service
    public final void onCreate() {
        // Injection runs once, before super.onCreate. Carrier utils is deferred through
        // DoubleCheck, while the metrics logger is resolved immediately.
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            // The cast throws ClassCastException if the runtime class is not MonitorService.
            MonitorService monitorService = (MonitorService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            // The executor comes from a static method on the singleton class, not from this
            // component instance.
            monitorService.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
            monitorService.carrierUtils = DoubleCheck.lazy(singletonComponent.provideCarrierUtilsProvider);
            RemoteConfig remoteConfig = (RemoteConfig) singletonComponent.remoteConfigProvider.get();
            monitorService.metricsLogger = ((CarrierSettingsModule_ProvideMetricsLoggerFactory) singletonComponent.provideMetricsLoggerProvider).get();
        }
        super.onCreate();
    }
}
