package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.android.libraries.phenotype.client.PhenotypeContext;

/**
 * Holds the application context for the application component, and hands it to the flag store.
 */
public final class GlobalLibraryVersionRegistrar {
    public final Object applicationContext;

    public GlobalLibraryVersionRegistrar(Context context) {
        this.applicationContext = context;
        PhenotypeContext.setContext(context);
    }
}
