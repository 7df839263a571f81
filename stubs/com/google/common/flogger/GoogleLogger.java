// Stand-in for Flogger's GoogleLogger: a fluent logger that writes through android.util.Log.
package com.google.common.flogger;

import android.util.Log;

/**
 * Tags each log with the class name after its last dot or slash; severe, warning, info and config,
 * and fine map to Android error, warn, info and debug.
 */
public final class GoogleLogger {
    final String tag;

    private GoogleLogger(String className) {
        int start = Math.max(className.lastIndexOf('.'), className.lastIndexOf('/')) + 1;
        this.tag = className.substring(start);
    }

    public static GoogleLogger forEnclosingClass() {
        return new GoogleLogger(new Throwable().getStackTrace()[1].getClassName());
    }

    public static GoogleLogger forInjectedClassName(String className) {
        return new GoogleLogger(className);
    }

    public GoogleLogger$Api atSevere() {
        return new GoogleLogger$Api(this, Log.ERROR);
    }

    public GoogleLogger$Api atWarning() {
        return new GoogleLogger$Api(this, Log.WARN);
    }

    public GoogleLogger$Api atInfo() {
        return new GoogleLogger$Api(this, Log.INFO);
    }

    public GoogleLogger$Api atConfig() {
        return new GoogleLogger$Api(this, Log.INFO);
    }

    public GoogleLogger$Api atFine() {
        return new GoogleLogger$Api(this, Log.DEBUG);
    }
}
