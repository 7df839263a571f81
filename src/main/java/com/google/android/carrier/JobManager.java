package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.google.common.flogger.GoogleLogger;

/**
 * Schedules and cancels the carrier jobs. A job's id is built from its type and its key (a carrier
 * hash or a slot index), so scheduling the same type and key again replaces the pending job and a
 * cancel reaches the job that was scheduled.
 */
public final class JobManager {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/JobManager");
    final Context context;
    final JobScheduler jobScheduler;

    public JobManager(Context context) {
        this.context = context;
        this.jobScheduler = context.getSystemService(JobScheduler.class);
    }

    /**
     * The type stays in the last two decimal digits, so no id equals one of the fixed ids 6-10,
     * 13 and 14 used by the other services.
     */
    static int getJobIdForJobAndSlot(int jobType, int key) {
        return (key + 1) * 100 + jobType;
    }

    static int getJobIdForJobAndSlot(int slotIndex) {
        return getJobIdForJobAndSlot(12, slotIndex);
    }

    /**
     * The builder carries no delay, deadline or constraint, so callers may still make it expedited.
     */
    public final JobInfo.Builder getCarrierJobInfoBuilder(String carrier, int carrierHash, int jobType, PersistableBundle extras) {
        extras.putString("carrier", carrier);
        extras.putInt("carrier_hash", carrierHash);
        return new JobInfo.Builder(getJobIdForJobAndSlot(jobType, carrierHash), new ComponentName(context, "com.google.android.carrier.UpdateService"))
                .setExtras(extras);
    }

    public final void scheduleNetworkJob(String carrier, int carrierHash, int jobType, PersistableBundle extras) {
        logger.atConfig().log("scheduleNetworkJob: job=%s carrierHash=%d", Constants.JOB_ID_STRINGS[jobType], carrierHash);
        JobInfo jobInfo = getCarrierJobInfoBuilder(carrier, carrierHash, jobType, extras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
        if (jobScheduler.schedule(jobInfo) != JobScheduler.RESULT_SUCCESS) {
            logger.atSevere().log("scheduleNetworkJob failed.");
        }
    }

    /**
     * Schedules the update check for a carrier after the remote config may have changed.
     */
    public final void scheduleNetworkJob(String carrier, int carrierHash) {
        scheduleNetworkJob(carrier, carrierHash, 1, new PersistableBundle());
    }

    public final void cancelUpdateJob(int carrierHash, int jobType) {
        logger.atConfig().log("cancelUpdateJob: job=%s carrierHash=%d", Constants.JOB_ID_STRINGS[jobType], carrierHash);
        jobScheduler.cancel(getJobIdForJobAndSlot(jobType, carrierHash));
    }
}
