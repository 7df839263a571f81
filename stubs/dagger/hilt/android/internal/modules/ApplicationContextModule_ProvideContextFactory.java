// Stand-in for Hilt's ApplicationContextModule_ProvideContextFactory: supplies the application context the registrar holds.
package dagger.hilt.android.internal.modules;

import android.content.Context;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import dagger.internal.Factory;

public final class ApplicationContextModule_ProvideContextFactory implements Factory<Context> {
    private final GlobalLibraryVersionRegistrar registrar;

    public ApplicationContextModule_ProvideContextFactory(GlobalLibraryVersionRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public Context get() {
        // No null check, unlike Hilt, which rejects a null context.
        return (Context) registrar.applicationContext;
    }
}
