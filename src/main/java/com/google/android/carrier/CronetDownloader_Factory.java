/*
 * Builds a CronetDownloader from the application context held by the stored provider, creating a
 * new instance on each get() call.
 */
package com.google.android.carrier;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

public final class CronetDownloader_Factory implements Provider {
  private final Provider contextProvider;

  public CronetDownloader_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override // javax.inject.Provider
  public final CronetDownloader get() {
    // The provider is cast, so it must be an ApplicationContextModule_ProvideContextFactory or
    // get() throws ClassCastException.
    return new CronetDownloader(((ApplicationContextModule_ProvideContextFactory) contextProvider).get());
  }
}
