// Stand-in for the GMS TaskApiCall.Builder: collects the call's work and the features it needs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Callable;

public final class TaskApiCall$Builder {
    public Callable execute;
    public Feature[] features;

    /** The local service has every feature, so there is nothing to resolve. */
    public void setAutoResolveMissingFeatures() {
    }

    public TaskApiCall build() {
        return new TaskApiCall(execute);
    }
}
