/*
 * Creates a new DownloaderImpl on each get() call, using the application context from the stored
 * provider, which must be an ApplicationContextModule_ProvideContextFactory for the cast to
 * succeed.
 */
package com.google.android.carrier;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

public final class DownloaderImpl_Factory implements Provider {
    private final Provider contextProvider;

    @Override // javax.inject.Provider
    public final DownloaderImpl get() {
        Provider provider = this.contextProvider;
        return new DownloaderImpl((Context) ((ApplicationContextModule_ProvideContextFactory) provider).get());
    }

    public DownloaderImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
