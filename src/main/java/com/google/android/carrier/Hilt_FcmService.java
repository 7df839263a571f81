/*
 * Messaging service base that builds its service component lazily under double-checked locking. On
 * the first onCreate it resolves the user-utils provider from the singleton component and assigns
 * no fields, then runs the platform onCreate.
 */
package com.google.android.carrier;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

class Hilt_FcmService extends FirebaseMessagingService implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check sees a completely built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_FcmService() {}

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
     * Final, so FcmService cannot bypass this one-time setup.
     */
    @Override // android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            // The cast throws unless this service is an FcmService.
            FcmService fcmService = (FcmService) this;
            ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl.provideUserUtilsProvider.get();
        }
        super.onCreate();
    }
}
