/*
 * Runs a JobScheduler job that commits pending Phenotype flag values on a background executor and
 * then acts on the result. A success schedules a network job for the carrier last seen in each SIM
 * slot and for the default carrier, and clears a failure counter kept in the default
 * SharedPreferences. A failure bumps that counter and asks JobScheduler to retry, until the fifth
 * failure in a row is reported to MetricsLogger and the counter is reset. Whenever no retry is
 * pending, the next periodic commit job is scheduled, and a flag-gated Nimbus event records each
 * result.
 */
package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.common.flogger.GoogleLogger;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;
import com.google.pixel.telephony.nimbus.proto.ParisEvent;
import com.google.pixel.telephony.nimbus.proto.PhenotypeCommitted;
import com.google.protobuf.GeneratedMessageLite$Builder;

import dagger.Lazy;

import googledata.experiments.mobile.paris.features.CarrierSettings;

import java.time.Duration;

import java.util.concurrent.Executor;

public final class PhenotypeCommitterService extends Hilt_PhenotypeCommitterService {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName(
        "com/google/android/carrier/PhenotypeCommitterService");

    Executor backgroundExecutor;
    Lazy metricsLogger;
    PhenotypeCommitter phenotypeCommitter;
    /**
     * Holds the "phenotype_commit_failures" count across job runs; assigned in onCreate, which
     * runs before any onStartJob.
     */
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this /* context */);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The commit runs off the main thread, and returning true tells JobScheduler the job stays
        // active until the jobFinished call at the end of this lambda.
        backgroundExecutor.execute(
                () -> {
                    boolean reschedule = false;
                    PhenotypeCommitter committer = phenotypeCommitter;
                    NimbusEventLogger eventLogger = committer.eventLogger;
                    // A true value means the flags were committed and drives both the event below
                    // and the success branch.
                    boolean committed =
                            committer.committer.commitForUserInternal(3);
                    if (!CarrierSettings.enableNimbusEventLogging()) {
                        NimbusEventLogger.logger.atFine().log("logPhenotypeCommitted skip");
                    } else {
                        GeneratedMessageLite$Builder eventBuilder =
                                ParisEvent.DEFAULT_INSTANCE.createBuilder();
                        GeneratedMessageLite$Builder committedBuilder =
                                PhenotypeCommitted.DEFAULT_INSTANCE.createBuilder();
                        // Protobuf lite builders may hold a shared immutable instance, so it is
                        // copied before its fields are written directly.
                        if (!committedBuilder.instance.isMutable()) {
                            committedBuilder.copyOnWriteInternal();
                        }
                        PhenotypeCommitted committedInstance =
                                (PhenotypeCommitted) committedBuilder.instance;
                        // Bit 1 marks success_ as present, so a false committed is still recorded
                        // rather than read as unset.
                        committedInstance.bitField0_ |= 1;
                        committedInstance.success_ = committed;
                        if (!eventBuilder.instance.isMutable()) {
                            eventBuilder.copyOnWriteInternal();
                        }
                        ParisEvent eventInstance = (ParisEvent) eventBuilder.instance;
                        eventInstance.phenotypeCommitted_ =
                                (PhenotypeCommitted) committedBuilder.build();
                        // Bit 0x10 marks phenotypeCommitted_ as present in the ParisEvent.
                        eventInstance.bitField0_ |= 0x10;
                        ParisEvent event = (ParisEvent) eventBuilder.build();
                        // Sending is queued on the event logger's own executor, so this job does
                        // not wait for it.
                        eventLogger.backgroundExecutor.execute(
                                new CheckinService$$ExternalSyntheticLambda8(eventLogger, event, 7, null));
                    }
                    if (committed) {
                        PhenotypeCommitter.logger.atInfo().log("Phenotype update committed.");
                        Context context = committer.context;
                        TelephonyManager telephonyManager =
                                context.getSystemService(TelephonyManager.class);
                        // Refresh the settings of the carrier last seen in every SIM slot.
                        for (int slotIndex = 0; slotIndex < telephonyManager.getPhoneCount(); slotIndex++) {
                            String lastCarrier =
                                    WithinAppServiceConnection$BindRequest.getLastCarrierForSlotIndex(
                                            context, slotIndex);
                            // Slots with an empty last-carrier name are skipped.
                            if (!"".equals(lastCarrier)) {
                                int hash = ((CarrierUtils) committer.carrierUtils.get()).hash(lastCarrier);
                                committer.jobManager.scheduleNetworkJob(lastCarrier, hash);
                            }
                        }
                        Lazy carrierUtils = committer.carrierUtils;
                        String defaultCarrier =
                                ((CarrierUtils) carrierUtils.get()).getCanonicalNameOfDefault();
                        // There is no check against the slot loop, so a default carrier that
                        // matches a slot carrier is passed to scheduleNetworkJob again.
                        if (!"".equals(defaultCarrier)) {
                            int hash = ((CarrierUtils) carrierUtils.get()).hash(defaultCarrier);
                            committer.jobManager.scheduleNetworkJob(defaultCarrier, hash);
                        }
                        // Success resets the streak, so a later failure counts from one again.
                        sharedPreferences.edit().remove("phenotype_commit_failures").apply();
                    } else {
                        PhenotypeCommitter.logger.atSevere().log("Phenotype update failed to commit.");
                        // Example: a stored 3 gives 4, which is below 5, so 4 is saved and a retry
                        // requested; a stored 4 gives 5, which is reported and cleared. A streak
                        // thus allows five failed attempts, four of them retries.
                        int failures =
                                sharedPreferences.getInt("phenotype_commit_failures", 0) + 1;
                        if (failures < 5) {
                            sharedPreferences
                                    .edit()
                                    .putInt("phenotype_commit_failures", failures)
                                    .apply();
                            reschedule = true;
                        } else {
                            ((MetricsLogger) metricsLogger
                                    .get())
                                    .logStatus(
                                            CarrierSettings$CarrierSettingsLog$StatusCode.FAILED_PHENOTYPE_COMMIT,
                                            "");
                            sharedPreferences.edit().remove("phenotype_commit_failures").apply();
                        }
                    }
                    // Called once per started job; true asks JobScheduler to run it again under
                    // its backoff policy.
                    jobFinished(params, reschedule);
                    if (reschedule) {
                        logger.atConfig().log("Phenotype commit will retry.");
                    } else {
                        PhenotypeCommitter periodicCommitter = phenotypeCommitter;
                        long intervalHours =
                                CarrierSettings.INSTANCE.get().periodicalCommitIntervalHours();
                        // A zero or negative interval turns off periodic commits. Example: 24
                        // hours gives a minimum latency of 86,400,000 ms.
                        if (intervalHours > 0L) {
                            PhenotypeCommitter.logger.atConfig().log(
                                    "Phenotype commit scheduled every %d hours.", intervalHours);
                            // Job id 10 is the id PhenotypeReceiver cancels before forcing an
                            // immediate commit; scheduling an existing id replaces that pending
                            // job. The job runs once after the delay, on an unmetered network
                            // while charging, and each run that ends without a retry schedules the
                            // next one.
                            periodicCommitter.jobScheduler.schedule(
                                    new JobInfo.Builder(
                                                    10,
                                                    new ComponentName(
                                                            periodicCommitter.context,
                                                            "com.google.android.carrier.PhenotypeCommitterService"))
                                            .setMinimumLatency(Duration.ofHours(intervalHours).toMillis())
                                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                                            .setRequiresCharging(true)
                                            .build());
                        }
                    }
                });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule a job stopped before jobFinished.
        return true;
    }
}
