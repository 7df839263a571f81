/*
 * Exposes one static HashMap that all code in the process shares and changes directly.
 */
package com.google.android.gms.clearcut.loggerdefinitions.cel;

import java.util.HashMap;
import java.util.Map;

public final class CelLogger {
    public static final Map clientErrorLoggingLoggerCache = new HashMap();

    static {
        new HashMap();
    }
}
