// Stand-in for the Phenotype service's feature list: the features the app's calls name.
package com.google.android.gms.phenotype;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature SET_RUNTIME_PROPERTIES_API = new Feature("set_runtime_properties", 1L);

    private Features() {
    }
}
