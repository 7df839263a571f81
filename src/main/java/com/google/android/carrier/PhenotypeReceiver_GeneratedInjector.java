/*
 * Declares the one call through which a component injects a PhenotypeReceiver.
 */
package com.google.android.carrier;

public interface PhenotypeReceiver_GeneratedInjector {
    void injectPhenotypeReceiver(PhenotypeReceiver receiver);
}
