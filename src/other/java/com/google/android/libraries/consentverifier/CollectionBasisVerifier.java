/*
 * Class initialization creates a single AppInfoHelper, constructed with 0, which every caller then
 * reads through the public static field.
 */
package com.google.android.libraries.consentverifier;

import com.google.android.libraries.consentverifier.logging.AppInfoHelper;

public final class CollectionBasisVerifier {
    public static final AppInfoHelper appInfoHelper;

    static {
        appInfoHelper = new AppInfoHelper(0);
        // Reading the field makes sure CollectionBasisManager is initialized.
        final int noOp = CollectionBasisManager.CollectionBasisManager$ar$NoOp;
    }
}
