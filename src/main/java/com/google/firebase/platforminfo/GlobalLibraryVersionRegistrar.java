package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.android.libraries.phenotype.client.PhenotypeContext;

/**
 * Holds the application context for the application component, and hands it to the flag store.
 */
public final class GlobalLibraryVersionRegistrar {
    public final Object GlobalLibraryVersionRegistrar$ar$infos;

    public GlobalLibraryVersionRegistrar(Context context) {
        this.GlobalLibraryVersionRegistrar$ar$infos = context;
        PhenotypeContext.setContext(context);
    }
}
