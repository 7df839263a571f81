/*
 * Executor that hands submitted tasks to a base executor one at a time, in submission order. Both
 * methods lock this instance, so queueing and starting tasks never race.
 */
package com.google.android.carrier;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

final class SerialExecutor implements Executor {
    private final Queue tasks;
    private final Executor baseExecutor;
    private Runnable activeTask;

    public SerialExecutor(Executor baseExecutor) {
        this.tasks = new ArrayDeque();
        this.baseExecutor = baseExecutor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        this.tasks.offer(new CheckinService$$ExternalSyntheticLambda8(this, command, 16, null));
        if (this.activeTask == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // An empty queue leaves activeTask null, so the next execute starts its task at once.
        this.activeTask = (Runnable) this.tasks.poll();
        if (this.activeTask != null) {
            this.baseExecutor.execute(this.activeTask);
        }
    }
}
