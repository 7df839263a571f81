/*
 * Supplies the application-level component when Hilt's component manager calls get(). Each call
 * builds a new SingletonC from the stored Application.
 */
package com.google.firebase.messaging;

import android.app.Application;

import com.google.android.carrier.CarrierApplication_HiltComponents$SingletonC;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies the application component of the given application.
 */
public final class FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0 implements ComponentSupplier {
    private final Application f$0;

    public FirebaseMessaging$AutoInit$$ExternalSyntheticLambda0(Application application) {
        this.f$0 = application;
    }

    @Override
    public final Object get() {
        // The GlobalLibraryVersionRegistrar constructor also calls PhenotypeContext.setContext
        // with the application, so each get() registers that context again.
        return new CarrierApplication_HiltComponents$SingletonC(new GlobalLibraryVersionRegistrar(f$0));
    }
}
