/*
 * Job service base that injects CronetDownloaderService on its first onCreate: a lazily built
 * Cronet engine, a downloader fetched right away and a serial background executor. The component
 * manager is created on first use under double-checked locking.
 */
package com.google.android.carrier;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

abstract class Hilt_CronetDownloaderService extends JobService implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read sees a fully constructed manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_CronetDownloaderService() {}

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The second null check inside the lock keeps the manager single even when threads race.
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
            CronetDownloaderService cronetDownloaderService = (CronetDownloaderService) this;
            CarrierApplication_HiltComponents$SingletonC singletonComponent = ((CarrierApplication_HiltComponents$ServiceC) component).singletonCImpl;
            // The engine is built only when the service first reads the Lazy.
            cronetDownloaderService.cronetEngine = DoubleCheck.lazy(singletonComponent.provideCronetEngineProvider);
            // The provider's result is cast to CronetDownloader, so any other type throws
            // ClassCastException at service creation.
            cronetDownloaderService.downloader = (CronetDownloader) singletonComponent.provideDownloaderProvider.get();
            cronetDownloaderService.backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
        }
        super.onCreate();
    }
}
