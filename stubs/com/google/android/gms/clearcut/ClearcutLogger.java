// Stand-in for the GMS Clearcut logger: records each logged event in <filesDir>/clearcut/<log source>.log.
package com.google.android.gms.clearcut;

import android.content.Context;

import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.protobuf.GeneratedMessageLite;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClearcutLogger {
    public static final List processGlobalEventModifiers = new CopyOnWriteArrayList();

    final Context context;
    final String logSourceName;

    ClearcutLogger(Context context, String logSourceName) {
        this.context = context;
        this.logSourceName = logSourceName;
    }

    public AbstractLogEventBuilder newEvent(GeneratedMessageLite message, CollectionBasisLogVerifier verifier) {
        return new AbstractLogEventBuilder(this, message, verifier);
    }

    /** The file this logger's events are appended to. */
    File getLogFile() {
        return new File(new File(context.getFilesDir(), "clearcut"), logSourceName + ".log");
    }
}
