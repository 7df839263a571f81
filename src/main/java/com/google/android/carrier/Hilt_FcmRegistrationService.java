package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_FcmRegistrationService extends JobService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_FcmRegistrationService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Same double-checked creation of a single component manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Fields are set once, before super.onCreate. The Firebase instance ID provider is
        // deferred through DoubleCheck.
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            FcmRegistrationService fcmRegistrationService = (FcmRegistrationService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl$ar$class_merging;
            fcmRegistrationService.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutorExecutor$ar$ds();
            fcmRegistrationService.lazyFirebaseInstanceId$ar$class_merging = DoubleCheck.lazy$ar$class_merging(singletonComponent.provideFirebaseInstanceIdProvider);
        }
        super.onCreate();
    }
}
