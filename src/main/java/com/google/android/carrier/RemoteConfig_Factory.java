/*
 * One Dagger factory class serving three bindings, chosen by switchingId on each get(): 0 builds
 * RemoteConfig, 1 builds ApnUpdater, and any other value builds VendorConfigUpdater. The two
 * provider fields are reused for different inputs per binding and cast to the type each
 * constructor needs.
 */
package com.google.android.carrier;

import android.content.ContentResolver;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfig_Factory implements Factory {
    // Selects which binding this shared factory creates.
    private final int switchingId;
    private final Provider assetsProvider;
    private final Provider eventLoggerProvider;

    public RemoteConfig_Factory(Provider assetsProvider, Provider eventLoggerProvider, int switchingId) {
        this.switchingId = switchingId;
        this.assetsProvider = assetsProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchingId) {
            case 0:
                return new RemoteConfig((ProcessLevelExperimentIdDecoratorRegistry) this.assetsProvider.get(), ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) this.eventLoggerProvider).get());
            case 1:
                // For this binding eventLoggerProvider supplies the Context and assetsProvider the
                // ContentResolver.
                return new ApnUpdater(((ApplicationContextModule_ProvideContextFactory) this.eventLoggerProvider).get(), ((CarrierSettingsModule_ProvideContentResolverFactory) this.assetsProvider).get());
            default:
                return new VendorConfigUpdater(((CarrierSettingsModule_ProvideContentResolverFactory) this.assetsProvider).get(), (ImmutableMap) this.eventLoggerProvider.get());
        }
    }

    /**
     * Takes the providers in the opposite order; the byte[] is ignored and only gives this
     * overload a distinct signature.
     */
    public RemoteConfig_Factory(Provider eventLoggerProvider, Provider assetsProvider, int switchingId, byte[] unused) {
        this.switchingId = switchingId;
        this.eventLoggerProvider = eventLoggerProvider;
        this.assetsProvider = assetsProvider;
    }
}
