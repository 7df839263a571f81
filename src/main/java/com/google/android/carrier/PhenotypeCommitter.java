/*
 * Keeps the flag committer, job manager, event logger and carrier utilities for the commit work.
 * It schedules job 10 for PhenotypeCommitterService after a chosen delay.
 */
package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.phenotype.PhenotypeFlagCommitter;
import com.google.common.flogger.GoogleLogger;

import dagger.Lazy;

import java.time.Duration;

/**
 * Commits the Phenotype flags through PhenotypeCommitterService (job 10), which schedules its
 * periodic runs itself.
 */
public final class PhenotypeCommitter {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/PhenotypeCommitter");
    final Context context;
    final Lazy carrierUtils;
    final PhenotypeFlagCommitter committer;
    final JobManager jobManager;
    final NimbusEventLogger eventLogger;
    /**
     * This is looked up once in the constructor, so the context must already allow
     * getSystemService.
     */
    final JobScheduler jobScheduler;

    public PhenotypeCommitter(Context context, Lazy carrierUtils, PhenotypeFlagCommitter committer, JobManager jobManager, NimbusEventLogger eventLogger) {
        this.context = context;
        this.carrierUtils = carrierUtils;
        this.committer = committer;
        this.jobManager = jobManager;
        this.eventLogger = eventLogger;
        this.jobScheduler = context.getSystemService(JobScheduler.class);
    }

    /**
     * The delay becomes the job's minimum latency in milliseconds; for example,
     * Duration.ofMinutes(5) gives 300000. The job has no network constraint, and because its id is
     * fixed, it replaces any pending job 10.
     */
    public final void scheduleCommitOneOffThenPeriodically(Duration delay) {
        jobScheduler.schedule(new JobInfo.Builder(10, new ComponentName(context, "com.google.android.carrier.PhenotypeCommitterService"))
                .setMinimumLatency(delay.toMillis()).build());
    }
}
