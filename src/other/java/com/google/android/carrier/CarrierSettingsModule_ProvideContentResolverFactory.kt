/*
 * Supplies a ContentResolver: get() takes the Context from the wrapped provider and asks it for
 * its resolver. The static provideContentResolver does the same for any Context passed in
 * directly.
 */
package com.google.android.carrier

import android.content.ContentResolver
import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import dagger.internal.Preconditions

class CarrierSettingsModule_ProvideContentResolverFactory : Provider<ContentResolver> {

    private val contextProvider: Provider<Context>

    constructor(contextProvider: Provider<Context>) {
        this.contextProvider = contextProvider
    }

    override fun get(): ContentResolver {
        // The cast means contextProvider must be an
        // ApplicationContextModule_ProvideContextFactory, or get() throws ClassCastException.
        return provideContentResolver((contextProvider as ApplicationContextModule_ProvideContextFactory).get())
    }

    companion object {
        @JvmStatic
        fun provideContentResolver(context: Context): ContentResolver {
            val contentResolver = context.getContentResolver()
            // Throws NullPointerException rather than returning a null resolver.
            Preconditions.checkNotNullFromProvides(contentResolver)
            return contentResolver
        }
    }
}
