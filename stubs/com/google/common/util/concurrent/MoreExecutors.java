// Stand-in for Guava's MoreExecutors: the executor that runs each task at once on the calling thread.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

public final class MoreExecutors {
    private MoreExecutors() {
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
