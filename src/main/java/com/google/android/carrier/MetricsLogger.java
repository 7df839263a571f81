/*
 * Both methods go through job APIs instead of logging in the caller's thread, so the work is done
 * later by CheckinService and MetricsService.
 */
package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;

/**
 * Schedules the current-status checkin (job 9) and hands single status reports to MetricsService
 * (job 7).
 */
public final class MetricsLogger {
    private final Context context;

    public MetricsLogger(Context context) {
        this.context = context;
    }

    public final void scheduleLoggingCurrentStatus() {
        // Job 9 has no constraints, and scheduling it again replaces any pending job with the same
        // id.
        context.getSystemService(JobScheduler.class).schedule(new JobInfo.Builder(9, new ComponentName(context, CheckinService.class)).build());
    }

    public final void logStatus(CarrierSettings$CarrierSettingsLog$StatusCode statusCode, String detail) {
        // Only the enum's name goes into the intent, and MetricsService turns it back with
        // valueOf, so both sides must share the same enum.
        JobIntentService.enqueueWork(context, MetricsService.class, 7,
                new Intent().putExtra("status_code", statusCode.name()));
    }
}
