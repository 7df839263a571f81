/*
 * Logger for byte-string events; besides the base logger state it keeps only the ordered modifiers
 * that its LogEventBuilder applies to every event.
 */
package com.google.android.gms.clearcut;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RestrictedByteStringClearcutLogger extends AbstractClearcutLogger {
    public final List eventModifiers;
    public static final int RestrictedByteStringClearcutLogger$ar$NoOp = 0;

    public RestrictedByteStringClearcutLogger(Context context, String logSourceName, String uploadAccountName, PIILevel$PIILevelSet piiLevelSet) {
        super(context, logSourceName, uploadAccountName, piiLevelSet, 0);
        // Copy-on-write lets modifiers be added while builders iterate the list without
        // ConcurrentModificationException.
        this.eventModifiers = new CopyOnWriteArrayList();
    }
}
