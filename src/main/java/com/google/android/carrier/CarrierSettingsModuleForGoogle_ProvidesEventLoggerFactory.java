/*
 * A Dagger provider whose get casts its context provider to the application-context factory, so it
 * works only when wired with that factory.
 */
package com.google.android.carrier;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Builds a new NimbusEventLogger from the application context on every call.
 */
public final class CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory implements Provider {
    private final Provider contextProvider;

    public CarrierSettingsModuleForGoogle_ProvidesEventLoggerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final NimbusEventLogger get() {
        // Nothing is cached here, so each get builds a separate logger with its own
        // ClearcutLogger.
        return new NimbusEventLogger(((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get());
    }
}
