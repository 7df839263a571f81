// Stand-in for the GMS TaskApiCall: one call to a service.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.Callable;

public final class TaskApiCall {
    public final Callable execute;

    TaskApiCall(Callable execute) {
        this.execute = execute;
    }
}
