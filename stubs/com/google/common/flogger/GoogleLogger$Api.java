// Stand-in for Flogger's GoogleLogger.Api: one log statement at a level, with an optional cause.
package com.google.common.flogger;

import android.util.Log;

public final class GoogleLogger$Api {
    private final GoogleLogger logger;
    private final int priority;
    private Throwable cause;

    GoogleLogger$Api(GoogleLogger logger, int priority) {
        this.logger = logger;
        this.priority = priority;
    }

    public GoogleLogger$Api withInjectedLogSite(String className, String methodName, int lineNumber, String sourceFile) {
        // Ignores its arguments; Flogger records them as the statement's log site.
        return this;
    }

    public GoogleLogger$Api withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    public void log(String message) {
        write(message);
    }

    public void log(String format, Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof LazyArg) {
                args[i] = ((LazyArg<?>) args[i]).evaluate();
            }
        }
        write(String.format(format, args));
    }

    private void write(String message) {
        if (cause != null) {
            message = message + '\n' + Log.getStackTraceString(cause);
        }
        Log.println(priority, logger.tag, message);
    }
}
