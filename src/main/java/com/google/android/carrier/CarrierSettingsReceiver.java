/*
 * Reacts to boot, carrier-config-changed, retry and download-completed broadcasts by resetting
 * retry state, publishing build properties and scheduling follow-up jobs through the injected
 * JobManager. onReceive first injects its dependencies once, returns early when a helper says the
 * receiver should not run, then maps the action string to a small code and branches on it. The two
 * retry actions share onRetryDownload and differ only in the job type they pass. The
 * download-completed branch reads back the carrier, hash and type stored for the download id and
 * picks a follow-up job from that type.
 */
package com.google.android.carrier;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemProperties;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.clearcut.internal.ClearcutLoggerApiImpl$$ExternalSyntheticLambda6;
import com.google.common.base.Preconditions;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall$Builder;
import com.google.android.gms.phenotype.Features;
import com.google.android.gms.phenotype.PhenotypeClient;
import com.google.android.gms.phenotype.PhenotypeClient$$ExternalSyntheticLambda28;
import com.google.common.flogger.GoogleLogger;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.experiments.mobile.base.RuntimeProperties;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.GeneratedMessageLite$ExtendableBuilder;
import com.google.wireless.android.nexus.carrier.ApplicationProperties;

import dagger.Lazy;

import googledata.experiments.mobile.paris.features.CarrierSettings;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

import java.util.concurrent.Executor;

/**
 * Fields are filled by generated injection on the first onReceive. Each Lazy defers building its
 * dependency until a branch calls get(), so a branch that never touches the downloader or metrics
 * logger never creates them.
 */
public class CarrierSettingsReceiver extends Hilt_CarrierSettingsReceiver {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CarrierSettingsReceiver");
    Lazy backgroundExecutor;
    Lazy fcmRegistrator;
    /**
     * When true, CARRIER_CONFIG_CHANGED intents flagged as a rebroadcast on unlock are dropped
     * without cancelling or scheduling anything. When false they are handled exactly like a fresh
     * change.
     */
    boolean ignoreCarrierConfigChangedRebroadcast;
    Lazy jobManager;
    Lazy lazyCarrierUtils;
    Lazy lazyDownloader;
    Lazy metricsLogger;
    Lazy phenotypeCommitter;

    /**
     * Rebuilds a network job of type jobType from a retry intent's extras: 4 for
     * carrier-list retries and 5 for settings retries. A missing carrier_hash or download_reason
     * becomes 0 and a missing carrier becomes "", so even a bare intent still schedules a job,
     * keyed by hash 0.
     */
    private final void onRetryDownload(Intent intent, int jobType) {
        int carrierHash = intent.getIntExtra("carrier_hash", 0);
        String carrier = intent.getStringExtra("carrier");
        if (carrier == null) {
            carrier = "";
        }
        int downloadReason = intent.getIntExtra("download_reason", 0);
        JobManager jobManager = (JobManager) this.jobManager.get();
        // Only download_reason goes into the job extras; carrier and hash are passed to
        // scheduleNetworkJob as separate arguments.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("download_reason", downloadReason);
        jobManager.scheduleNetworkJob(carrier, carrierHash, jobType, persistableBundle);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Double-checked locking: the outer check skips the lock on later broadcasts, and the
        // inner recheck stops two racing threads from injecting twice. injected is set only after
        // injection has finished.
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((CarrierSettingsReceiver_GeneratedInjector) NotificationCompat$BigPictureStyle$Api31Impl.generatedComponent(context)).injectCarrierSettingsReceiver(this);
                    this.injected = true;
                }
            }
        }
        // When this helper returns true the broadcast is not processed at all and no branch below
        // runs.
        if (UserUtils.disableComponentIfNotSystemUser(context, CarrierSettingsReceiver.class)) {
            return;
        }
        String action = intent.getAction();
        logger.atConfig().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "onReceive", 58, "CarrierSettingsReceiver.java").log("onReceive: action=%s", action);
        if (action != null) {
            // c starts at -1, which no branch tests, so an unrecognised action does nothing.
            int c = -1;
            switch (action) {
                case "com.google.android.carrier.DOWNLOAD_COMPLETED":
                    c = 5;
                    break;
                case "com.google.android.carrier.RETRY_CARRIER_LIST_DOWNLOAD":
                    c = 3;
                    break;
                case "android.telephony.action.CARRIER_CONFIG_CHANGED":
                    c = 1;
                    break;
                case "android.intent.action.BOOT_COMPLETED":
                    c = 0;
                    break;
                case "com.google.android.carrier.RETRY_SETTINGS_DOWNLOAD":
                    c = 4;
                    break;
            }
            // Boot: the executor task is queued first, and the per-slot retry resets below run
            // synchronously on the receiver thread.
            if (c == 0) {
                ((Executor) this.backgroundExecutor.get()).execute(new CronetDownloaderService$$ExternalSyntheticLambda0(context, 1));
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Preconditions.checkNotNull(telephonyManager);
                // Visits every slot index from 0 to getPhoneCount()-1. For example, a dual-SIM
                // phone resets slots 0 and 1 even when one of them is empty.
                for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                    // The carrier-config sync retry count is zeroed for every slot, before and
                    // regardless of the last-carrier check.
                    WithinAppServiceConnection$BindRequest.setRetryCarrierConfigSyncCountForSlotIndex(context, i, 0);
                    String lastCarrierForSlotIndex = WithinAppServiceConnection$BindRequest.getLastCarrierForSlotIndex(context, i);
                    // An empty last carrier means no carrier has been recorded for this slot, so
                    // there is no per-carrier state to reset; the case is only logged.
                    if (!"".equals(lastCarrierForSlotIndex)) {
                        // Per-carrier state is keyed by carrier name. Zeroing both download retry
                        // counters lets retries after a reboot start again from the first attempt.
                        WithinAppServiceConnection$BindRequest carrierState = new WithinAppServiceConnection$BindRequest(context, lastCarrierForSlotIndex);
                        carrierState.setStateInt("download_carrier_list_retry_count", 0);
                        carrierState.setStateInt("download_settings_retry_count", 0);
                    } else {
                        logger.atConfig().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "resetRetryCounts", 285, "CarrierSettingsReceiver.java").log("no previous carrier in slot %d, skipping reset of alarms", i);
                    }
                }
                // The default carrier's counters are reset the same way, unless its canonical name
                // is empty.
                String canonicalNameOfDefault = ((CarrierUtils) this.lazyCarrierUtils.get()).getCanonicalNameOfDefault();
                if (!"".equals(canonicalNameOfDefault)) {
                    WithinAppServiceConnection$BindRequest defaultCarrierState = new WithinAppServiceConnection$BindRequest(context, canonicalNameOfDefault);
                    defaultCarrierState.setStateInt("download_carrier_list_retry_count", 0);
                    defaultCarrierState.setStateInt("download_settings_retry_count", 0);
                }
                // The Lazy yields an Optional, so FCM registration starts only when a registrator
                // is actually bound.
                Optional optional = (Optional) this.fcmRegistrator.get();
                if (optional.isPresent()) {
                    FcmRegistrator fcmRegistrator = (FcmRegistrator) optional.get();
                    fcmRegistrator.startFcmRegistration(context);
                }
                // Builds ApplicationProperties with the build ID in presence bit 1 and the debug
                // property in presence bit 2.
                GeneratedMessageLite$Builder createBuilder = ApplicationProperties.DEFAULT_INSTANCE.createBuilder();
                String buildId = Build.ID;
                // The builder's instance may be immutable, so it is copied before its fields are
                // written directly. The same check is repeated before the second write.
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWriteInternal();
                }
                ApplicationProperties applicationProperties = (ApplicationProperties) createBuilder.instance;
                // A null string fails here, before the value is stored.
                Objects.requireNonNull(buildId);
                // Setting the presence bit marks build_ as set. Without it the protobuf message
                // would treat the field as absent.
                applicationProperties.bitField0_ = 1 | applicationProperties.bitField0_;
                applicationProperties.build_ = buildId;
                String debugProperty;
                // On user builds the debug property is always "". persist.dbg.paris is read only
                // on other build types, for example userdebug or eng.
                if ("user".equals(Build.TYPE)) {
                    debugProperty = "";
                } else {
                    debugProperty = SystemProperties.get("persist.dbg.paris", "");
                }
                if (!createBuilder.instance.isMutable()) {
                    createBuilder.copyOnWriteInternal();
                }
                ApplicationProperties applicationProperties2 = (ApplicationProperties) createBuilder.instance;
                Objects.requireNonNull(debugProperty);
                applicationProperties2.bitField0_ |= 2;
                applicationProperties2.debugProperty_ = debugProperty;
                ApplicationProperties properties = (ApplicationProperties) createBuilder.build();
                // The flag chooses the publishing path. When it is on, the properties are wrapped
                // as a RuntimeProperties extension and sent through a call that requires the
                // SET_RUNTIME_PROPERTIES_API feature. When it is off, the serialized bytes go
                // straight to setAppSpecificProperties.
                if (CarrierSettings.INSTANCE.get().enableSetRuntimeProperties()) {
                    GeneratedMessageLite$ExtendableBuilder createBuilder2 = (GeneratedMessageLite$ExtendableBuilder) RuntimeProperties.DEFAULT_INSTANCE.createBuilder();
                    createBuilder2.setExtension(ApplicationProperties.runtimeProperties, properties);
                    RuntimeProperties runtimeProperties = (RuntimeProperties) createBuilder2.build();
                    PhenotypeClient phenotypeClient = new PhenotypeClient(context);
                    byte[] byteArray = properties.toByteArray();
                    TaskApiCall$Builder builder = new TaskApiCall$Builder();
                    // The read call carries the RuntimeProperties message. Its continuation runs
                    // on the direct executor, on whichever thread completes the task, and receives the
                    // client and the serialized ApplicationProperties bytes.
                    builder.execute = new PhenotypeClient$$ExternalSyntheticLambda28(phenotypeClient, runtimeProperties, 2);
                    builder.features = new Feature[]{Features.SET_RUNTIME_PROPERTIES_API};
                    builder.setAutoResolveMissingFeatures();
                    phenotypeClient.doRead(builder.build()).continueWithTask(MoreExecutors.directExecutor(), new ClearcutLoggerApiImpl$$ExternalSyntheticLambda6(phenotypeClient, byteArray, 2));
                } else {
                    new PhenotypeClient(context).setAppSpecificProperties(properties.toByteArray());
                }
                ((MetricsLogger) this.metricsLogger.get()).scheduleLoggingCurrentStatus();
                ((PhenotypeCommitter) this.phenotypeCommitter.get()).scheduleCommitOneOffThenPeriodically(Duration.ofMinutes(15L));
            } else if (c == 1) {
                // Both extras default to -1 when absent. A -1 subId or slotId fails the validity
                // checks below, so such an intent ends on the cancel path unless it is an ignored
                // rebroadcast.
                final int subId = intent.getIntExtra("android.telephony.extra.SUBSCRIPTION_INDEX", -1);
                final int slotId = intent.getIntExtra("android.telephony.extra.SLOT_INDEX", -1);
                logger.atConfig().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "onCarrierConfigChanged", 129, "CarrierSettingsReceiver.java").log("CARRIER_CONFIG_CHANGED for subId=%d slotId=%d", subId, slotId);
                // 1: cancel pending jobs, 2: ignore, 3: schedule the carrier config job
                int outcome = 1;
                boolean rebroadcast = intent.getBooleanExtra("android.telephony.extra.REBROADCAST_ON_UNLOCK", false);
                if (rebroadcast) {
                    logger.atInfo().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "processCarrierConfigChangedIntent", 95, "CarrierSettingsReceiver.java").log("CARRIER_CONFIG_CHANGED rebroadcast; ignore=%s", this.ignoreCarrierConfigChangedRebroadcast);
                }
                // The intent is ignored only when it is a rebroadcast and the ignore flag is set.
                // A rebroadcast with the flag off goes through the same SIM checks as a fresh
                // intent.
                if (rebroadcast && this.ignoreCarrierConfigChangedRebroadcast) {
                    outcome = 2;
                } else {
                    int simState = context.getSystemService(TelephonyManager.class).getSimState(slotId);
                    // Any state but SIM_STATE_READY leaves outcome at 1, so a slot whose SIM is
                    // absent or locked has its pending jobs cancelled.
                    if (simState != TelephonyManager.SIM_STATE_READY) {
                        logger.atInfo().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "processCarrierConfigChangedIntent", 106, "CarrierSettingsReceiver.java").log("SIM not ready. SIM state: %d; ignore", simState);
                    } else if (!SubscriptionManager.isValidSubscriptionId(subId) || !CarrierUtils.isValidSlotId(slotId)) {
                        logger.atInfo().withInjectedLogSite("com/google/android/carrier/CarrierSettingsReceiver", "processCarrierConfigChangedIntent", 112, "CarrierSettingsReceiver.java").log("CARRIER_CONFIG_CHANGED w/o subId/slotId; ignore");
                    } else {
                        // Only a ready SIM that also has a valid subId and slotId leads to
                        // scheduling.
                        outcome = 3;
                    }
                }
                // Subtracting 1 maps outcome values 1, 2 and 3 onto case 0, case 1 and default.
                switch (outcome - 1) {
                    case 0:
                        JobManager jobManager = (JobManager) this.jobManager.get();
                        // The monitor job's id is derived from the slot, so it is cancelled only
                        // for a valid slot. cancelUpdateJob is called regardless, including for
                        // slot -1.
                        if (CarrierUtils.isValidSlotId(slotId)) {
                            JobManager.logger.atConfig().withInjectedLogSite("com/google/android/carrier/JobManager", "cancelMonitorJob", 70, "JobManager.java").log("cancelMonitorJob: job=%s slotId=%d", Constants.JOB_ID_STRINGS[12], slotId);
                            jobManager.jobScheduler.cancel(JobManager.getJobIdForJobAndSlot(slotId));
                        }
                        jobManager.cancelUpdateJob(slotId, 0);
                        return;
                    case 1:
                        break;
                    default:
                        JobManager jobManager2 = (JobManager) this.jobManager.get();
                        // The job extras carry both slot and subscription. The carrier name passed
                        // is "", and the slot index is passed in the hash position, which is why
                        // the log prints it as carrierHash.
                        PersistableBundle persistableBundle = new PersistableBundle();
                        persistableBundle.putInt("android.telephony.extra.SLOT_INDEX", slotId);
                        persistableBundle.putInt("android.telephony.extra.SUBSCRIPTION_INDEX", subId);
                        JobManager.logger.atConfig().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleExpeditedJob", 128, "JobManager.java").log("scheduleExpeditedJob: job=%s carrierHash=%d", Constants.JOB_ID_STRINGS[0], slotId);
                        JobInfo.Builder carrierJobInfoBuilder = jobManager2.getCarrierJobInfoBuilder("", slotId, 0, persistableBundle);
                        // On any result but RESULT_SUCCESS the same job is rebuilt as a
                        // non-expedited job with PRIORITY_HIGH.
                        carrierJobInfoBuilder.setExpedited(true);
                        if (jobManager2.jobScheduler.schedule(carrierJobInfoBuilder.build()) != JobScheduler.RESULT_SUCCESS) {
                            JobManager.logger.atWarning().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleExpeditedJob", 134, "JobManager.java").log("scheduleExpeditedJob failed. Fallback to scheduleHighPriorityJob");
                            JobManager.logger.atConfig().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleHighPriorityJob", 141, "JobManager.java").log("scheduleHighPriorityJob: job=%s carrierHash=%d", Constants.JOB_ID_STRINGS[0], slotId);
                            JobInfo.Builder carrierJobInfoBuilder2 = jobManager2.getCarrierJobInfoBuilder("", slotId, 0, persistableBundle);
                            carrierJobInfoBuilder2.setPriority(JobInfo.PRIORITY_HIGH);
                            if (jobManager2.jobScheduler.schedule(carrierJobInfoBuilder2.build()) != JobScheduler.RESULT_SUCCESS) {
                                // If the fallback also fails, the failure is only logged and
                                // nothing retries it from here.
                                JobManager.logger.atSevere().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleHighPriorityJob", 149, "JobManager.java").log("scheduleHighPriorityJob failed.");
                                return;
                            }
                            return;
                        }
                        return;
                }
            } else if (c == 3) {
                // Carrier-list retry, scheduled as job type 4.
                onRetryDownload(intent, 4);
            } else if (c == 4) {
                // Settings retry, scheduled as job type 5.
                onRetryDownload(intent, 5);
            } else if (c == 5) {
                // A missing download_id becomes -1, and every lookup below is keyed by that id.
                long downloadId = intent.getLongExtra("download_id", -1L);
                String downloadFailure = intent.getStringExtra("download_failure");
                String downloadCarrier = ((CronetDownloader) this.lazyDownloader.get()).getDownloadCarrier(downloadId);
                CronetDownloader cronetDownloader = (CronetDownloader) this.lazyDownloader.get();
                // Hash and type are read from the downloader's SharedPreferences, under keys built
                // from a prefix and the download id. A missing hash reads as 0 and a missing type
                // as -1.
                int downloadCarrierHash = cronetDownloader.sharedPreferences.getInt("download_carrier_hash_" + downloadId, 0);
                CronetDownloader cronetDownloader2 = (CronetDownloader) this.lazyDownloader.get();
                int downloadType = cronetDownloader2.sharedPreferences.getInt("download_type_" + downloadId, -1);
                // A download with no stored type, or with no carrier, is dropped without
                // scheduling anything.
                if (downloadType != -1 && downloadCarrier != null) {
                    PersistableBundle persistableBundle2 = new PersistableBundle();
                    // The download id and failure text are forwarded so the job can inspect the
                    // outcome. The failure text is null when the intent lacks that extra.
                    persistableBundle2.putLong("download_id", downloadId);
                    persistableBundle2.putString("download_failure", downloadFailure);
                    // Type 1 becomes job type 3 with a 1000 ms override deadline, so JobScheduler
                    // runs it within about a second even if its other constraints are unmet.
                    if (downloadType == 1) {
                        JobManager jobManager3 = (JobManager) this.jobManager.get();
                        JobManager.logger.atConfig().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleTimeSensitiveJob", 156, "JobManager.java").log("scheduleTimeSensitiveJob: job=%s carrierHash=%d", Constants.JOB_ID_STRINGS[3], downloadCarrierHash);
                        JobInfo.Builder carrierJobInfoBuilder3 = jobManager3.getCarrierJobInfoBuilder(downloadCarrier, downloadCarrierHash, 3, persistableBundle2);
                        carrierJobInfoBuilder3.setOverrideDeadline(1000L);
                        if (jobManager3.jobScheduler.schedule(carrierJobInfoBuilder3.build()) != JobScheduler.RESULT_SUCCESS) {
                            JobManager.logger.atSevere().withInjectedLogSite("com/google/android/carrier/JobManager", "scheduleTimeSensitiveJob", 164, "JobManager.java").log("scheduleTimeSensitiveJob failed.");
                            return;
                        }
                        return;
                    } else if (downloadType != 0) {
                        return;
                    } else {
                        ((JobManager) this.jobManager.get()).scheduleNetworkJob(downloadCarrier, downloadCarrierHash, 2, persistableBundle2);
                        return;
                    }
                }
            }
        }
    }
}
