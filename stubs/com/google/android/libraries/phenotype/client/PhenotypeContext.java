// Stand-in for the Phenotype client context: holds the application context and opens the app's flag store.
package com.google.android.libraries.phenotype.client;

import android.content.Context;
import android.content.SharedPreferences;

public final class PhenotypeContext {
    /** The app's flag store: the SharedPreferences file the committer writes and the flags read. */
    public static final String FLAG_STORE = "phenotype_flags";

    private static volatile Context context;

    private PhenotypeContext() {
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static SharedPreferences getFlagStore() {
        return context.getSharedPreferences(FLAG_STORE, Context.MODE_PRIVATE);
    }

    /** An application that offers a Phenotype context. */
    public interface PhenotypeApplication {
        void getPhenotypeContext();
    }
}
