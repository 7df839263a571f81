// Stand-in for the GMS TaskApiCall: one call to a service, with the features it needs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Callable;

public final class TaskApiCall {
    public final Callable execute;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    TaskApiCall(Callable execute, Feature[] features, boolean autoResolveMissingFeatures) {
        this.execute = execute;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }
}
