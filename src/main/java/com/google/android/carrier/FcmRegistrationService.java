/*
 * Job service that hands each started job, with its parameters, to the injected background
 * executor and tells the scheduler the work is still running.
 */
package com.google.android.carrier;

import android.app.job.JobParameters;

import com.google.common.flogger.GoogleLogger;

import dagger.Lazy;

import java.util.concurrent.Executor;

public class FcmRegistrationService extends Hilt_FcmRegistrationService {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/FcmRegistrationService");
    Executor backgroundExecutor;
    Lazy lazyFirebaseInstanceId;

    @Override
    public final boolean onStartJob(JobParameters params) {
        backgroundExecutor.execute(new CheckinService$$ExternalSyntheticLambda8(this, params, 3));
        // Returning true keeps the job alive after this method returns, until jobFinished is
        // called for these params.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to retry the job if it is stopped early.
        return true;
    }
}
