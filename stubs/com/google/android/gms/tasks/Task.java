// Stand-in for the GMS Tasks API's Task: the outcome of a call, with a continuation that runs on a given executor.
package com.google.android.gms.tasks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class Task {
    private final CompletableFuture<Object> future;

    private Task(CompletableFuture<Object> future) {
        this.future = future;
    }

    public static Task forResult(Object result) {
        return new Task(CompletableFuture.completedFuture(result));
    }

    public static Task forException(Exception exception) {
        return new Task(CompletableFuture.failedFuture(exception));
    }

    /**
     * Once this task completes, successfully or not, runs the continuation on the executor; the
     * returned task completes as the task the continuation returns.
     */
    public Task continueWithTask(Executor executor, Continuation continuation) {
        return new Task(future.handleAsync((result, exception) -> this, executor).thenCompose(task -> {
            try {
                return ((Task) continuation.then(task)).future;
            } catch (Exception e) {
                return CompletableFuture.failedFuture(e);
            }
        }));
    }
}
