package com.google.android.carrier;

import java.util.concurrent.Executor;

/**
 * Built by the component; no job in this app reads it.
 */
final class JobLoopDetector {
    JobLoopDetector(Executor executor, MetricsLogger metricsLogger) {
    }
}
