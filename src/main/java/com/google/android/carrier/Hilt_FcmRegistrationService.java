/*
 * Job service base that supplies the backgroundExecutor and lazyFirebaseInstanceId that
 * FcmRegistrationService.onStartJob relies on. On the first onCreate it injects both before
 * calling the platform onCreate. The component manager is built lazily with double-checked
 * locking.
 */
package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_FcmRegistrationService extends JobService implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked initialization in generatedComponent.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_FcmRegistrationService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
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
     * Final, so subclasses cannot override onCreate and skip the injection.
     */
    @Override // android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            FcmRegistrationService fcmRegistrationService = (FcmRegistrationService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            fcmRegistrationService.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
            // The instance-ID provider runs only on the first read of the Lazy.
            fcmRegistrationService.lazyFirebaseInstanceId = DoubleCheck.lazy(singletonComponent.provideFirebaseInstanceIdProvider);
        }
        super.onCreate();
    }
}
