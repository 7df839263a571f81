// Stand-in for the GMS Tasks API's Continuation: the work that follows a task.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
