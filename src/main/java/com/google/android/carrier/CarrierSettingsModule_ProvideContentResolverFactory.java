/*
 * Supplies the application's ContentResolver, read from the context provider. The static method
 * lets the same lookup run without a factory instance.
 */
package com.google.android.carrier;

import android.content.ContentResolver;
import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CarrierSettingsModule_ProvideContentResolverFactory implements Factory {
    private final Provider contextProvider;

    public CarrierSettingsModule_ProvideContentResolverFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContentResolver get() {
        return provideContentResolver(((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get());
    }

    public static ContentResolver provideContentResolver(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null resolver is rejected here instead of being passed on to dependents.
        Preconditions.checkNotNullFromProvides(contentResolver);
        return contentResolver;
    }
}
