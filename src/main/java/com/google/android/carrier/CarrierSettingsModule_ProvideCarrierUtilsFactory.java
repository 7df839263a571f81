/*
 * Supplies a CarrierUtils built from the application context, a PbSettingsLoader and an event
 * logger, each taken from its own provider on every call.
 */
package com.google.android.carrier;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvideCarrierUtilsFactory implements Factory {
    private final Provider contextProvider;
    private final Provider pbSettingsLoaderProvider;
    private final Provider eventLoggerProvider;

    public CarrierSettingsModule_ProvideCarrierUtilsFactory(Provider contextProvider, Provider pbSettingsLoaderProvider, Provider eventLoggerProvider) {
        this.contextProvider = contextProvider;
        this.pbSettingsLoaderProvider = pbSettingsLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public final CarrierUtils get() {
        // Each provider is cast to a concrete factory type, so wiring in any other provider
        // implementation fails here with ClassCastException. A new CarrierUtils is built on every
        // call.
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        return new CarrierUtils(context, (PbSettingsLoader) ((CarrierSettingsModule_ProvidePbSettingsLoaderFactory) this.pbSettingsLoaderProvider).get(), ((CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory) this.eventLoggerProvider).get());
    }
}
