/*
 * APN service base that injects ApnSourceService on its first onCreate: carrierUtils,
 * pbSettingsLoader and a content resolver taken from the application context. It then runs the
 * platform onCreate. The component manager is created lazily with double-checked locking.
 */
package com.google.android.carrier;

import android.content.Context;
import android.service.carrier.ApnService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_ApnSourceService extends ApnService implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lookup never returns a partly built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ApnSourceService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The lock is entered only while the manager is null; the recheck inside it keeps a single
        // instance.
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
            ApnSourceService apnSourceService = (ApnSourceService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            apnSourceService.carrierUtils = ((CarrierSettingsModule_ProvideCarrierUtilsFactory) singletonComponent.provideCarrierUtilsProvider).get();
            apnSourceService.pbSettingsLoader = singletonComponent.pbSettingsLoader();
            // Built from the application context rather than the service, so it does not depend on
            // this service's lifetime.
            apnSourceService.contentResolver = CarrierSettingsModule_ProvideContentResolverFactory.provideContentResolver((Context) singletonComponent.applicationContextModule.applicationContext);
        }
        super.onCreate();
    }
}
