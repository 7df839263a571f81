// Stand-in for the GMS ClearcutLogger.Builder: a logger for one log source of an app.
package com.google.android.gms.clearcut;

import android.content.Context;

public final class ClearcutLogger$Builder {
    private final Context context;
    private final String logSourceName;

    public ClearcutLogger$Builder(Context context, String logSourceName) {
        this.context = context;
        this.logSourceName = logSourceName;
    }

    public ClearcutLogger build() {
        return new ClearcutLogger(context, logSourceName);
    }
}
