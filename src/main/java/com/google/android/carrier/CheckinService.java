/*
 * Reports the carrier configuration applied on the device through two channels: a statsd event of
 * "carrier-version" strings and a Clearcut CarrierSettingsLog proto. onStartJob maps a job ID to
 * one or both reports and runs them on the injected background executor. Each report gathers
 * carriers from getSimReadyCarriers, logs them, and then schedules its own job ID again after an
 * interval read from the Checkin flags, so each channel keeps its own cadence once started.
 * onCreate must set the scheduler, preferences and telephony fields before any job runs.
 */
package com.google.android.carrier;

import static com.google.common.flogger.LazyArgs.lazy;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.SystemProperties;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.StatsEvent;
import android.util.StatsLog;

import com.google.android.gms.clearcut.AbstractLogEventBuilder;
import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.common.collect.ImmutableList;
import com.google.common.flogger.GoogleLogger;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$VersionInfo;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;
import com.google.protobuf.ByteString;

import dagger.Lazy;

import googledata.experiments.mobile.paris.features.CarrierSettings;
import googledata.experiments.mobile.paris.features.Checkin;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import javax.inject.Inject;

/** Checkin with Carrier Settings. */
public class CheckinService extends Hilt_CheckinService {

  /** Job ID that runs both checkins. */
  private static final int CARRIER_SETTINGS_CHECKIN_ACTION = 9;

  /** Action to trigger Clearcut checkin. */
  private static final int ACTION_PARIS_CLEARCUT = 13;

  /** Action to trigger Statsd checkin. */
  private static final int ACTION_STATSD = 14;

  /**
   * Atom ID written into every statsd event built by logStatsdAndScheduleNext.
   */
  private static final int CARRIER_SETTINGS_CHECKIN_STATSD_ATOM_ID = 210700;

  private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/CheckinService");

  /**
   * All checkin work runs here, so onStartJob returns without doing the logging on its own thread.
   */
  @Inject Executor backgroundExecutor;
  @Inject CarrierUtils carrierUtils;
  @Inject ClearcutLogger clearcutLogger;
  /**
   * Resolved only when a Clearcut event is built.
   */
  @Inject Lazy<CollectionBasisLogVerifier> collectionBasisLogVerifier;
  @Inject NimbusEventLogger eventLogger;

  /**
   * Set in onCreate and null before it.
   */
  private JobScheduler jobScheduler;
  private SharedPreferences sharedPreferences;
  private TelephonyManager telephonyManager;

  @Override
  public final void onCreate() {
    super.onCreate();
    jobScheduler = getSystemService(JobScheduler.class);
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    telephonyManager = getSystemService(TelephonyManager.class);
  }

  @Override
  public final boolean onStartJob(JobParameters params) {
    logger.atFine().log("onStartJob: %d", params.getJobId());
    // Returning true tells JobScheduler the job goes on after this call, until its task calls
    // jobFinished; false for an unknown ID means there is no work.
    return switch (params.getJobId()) {
      case CARRIER_SETTINGS_CHECKIN_ACTION -> {
        // Both reports run one after the other in a single task, statsd first, so an exception in
        // the statsd step stops the Clearcut step.
        backgroundExecutor.execute(() -> {
          logStatsdAndScheduleNext();
          logClearcutAndScheduleNext();
          jobFinished(params, false);
        });
        yield true;
      }
      case ACTION_PARIS_CLEARCUT -> {
        backgroundExecutor.execute(() -> {
          logClearcutAndScheduleNext();
          jobFinished(params, false);
        });
        yield true;
      }
      case ACTION_STATSD -> {
        backgroundExecutor.execute(() -> {
          logStatsdAndScheduleNext();
          jobFinished(params, false);
        });
        yield true;
      }
      default -> false;
    };
  }

  @Override
  public final boolean onStopJob(JobParameters params) {
    // Returning false asks JobScheduler not to retry a stopped job; the task already handed to the
    // executor is not cancelled here.
    return false;
  }

  public final void logStatsdAndScheduleNext() {
    // Builds one "carrier-version" string per carrier; a carrier named x with version 12 gives
    // "x-12".
    String[] carrierVersions =
        getSimReadyCarriers().stream()
            .filter(c -> c != null && !c.isEmpty())
            .map(carrier -> carrier + "-" + new WithinAppServiceConnection$BindRequest(this, carrier).getCarrierSettingsVersion())
            .toArray(String[]::new);
    // lazy defers Arrays.toString until the INFO level is actually enabled.
    logger.atInfo().log(
        "checkin: %s", lazy(() -> Arrays.toString(carrierVersions)));
    StatsEvent.Builder builder = StatsEvent.newBuilder();
    builder.setAtomId(CARRIER_SETTINGS_CHECKIN_STATSD_ATOM_ID);
    builder.writeStringArray(carrierVersions == null ? new String[0] : carrierVersions);
    builder.usePooledBuffer();

    StatsLog.write(builder.build());
    long statsdCheckinIntervalHours = Checkin.INSTANCE.get().statsdCheckinIntervalHours();
    // A zero or negative flag still sends this event but schedules no next one, so the statsd
    // chain stops.
    if (statsdCheckinIntervalHours <= 0) {
      return;
    }
    // For example, 24 hours gives 86,400,000 ms.
    long timeInMillis = Duration.ofHours(statsdCheckinIntervalHours).toMillis();
    // Equal minimum latency and override deadline make the job due at exactly that delay;
    // scheduling the same job ID replaces any pending job with that ID.
    jobScheduler.schedule(
        new JobInfo.Builder(
                ACTION_STATSD, new ComponentName(this, CheckinService.class))
            .setMinimumLatency(timeInMillis)
            .setOverrideDeadline(timeInMillis)
            .build());
  }

  public final void logClearcutAndScheduleNext() {
    // Each carrier becomes a VersionInfo whose applied version is "carrier : settings filename",
    // together with its override version.
    List<CarrierSettings$CarrierSettingsLog$VersionInfo> carrierSettingsVersionInfo =
        getSimReadyCarriers().stream()
        .filter(c -> c != null && !c.isEmpty())
        .map(carrier -> {
               var request = new WithinAppServiceConnection$BindRequest(this, carrier);
               return CarrierSettings$CarrierSettingsLog$VersionInfo.newBuilder()
                   .setVersionApplied(carrier + " : " + request.getCarrierSettingsFilename())
                   .setVersionOfOverrideApplied(request.getOverrideVersion())
                   .build();
             }).collect(Collectors.toList());
    // The stored "gcm_token" preference is sent as ASCII bytes for the instance ID, next to the
    // group flag, ro.oem.key1 and the carrier list filename.
    var carrierSettingsLog =
        CarrierSettings$CarrierSettingsLog.newBuilder()
            .setInstanceId(
                ByteString.copyFrom(
                    sharedPreferences.getString("gcm_token", ""), StandardCharsets.US_ASCII))
            .setStatusCode(CarrierSettings$CarrierSettingsLog$StatusCode.CURRENT_STATUS)
            .setGroup(CarrierSettings.groupIndicator())
            .setRoOemKey1(SystemProperties.get("ro.oem.key1", ""))
            .setCarrierListVersionInfo(
                CarrierSettings$CarrierSettingsLog$VersionInfo.newBuilder()
                    .setVersionApplied(String.valueOf(new WithinAppServiceConnection$BindRequest(this, "").getCarrierListFilename()))
                    .build())
            .addAllCarrierSettingsVersionInfo(carrierSettingsVersionInfo)
            .build();
    logger.atConfig().log("checkin: %s", lazy(() -> carrierSettingsLog));
    // The same proto goes to two sinks: the injected event logger and a Clearcut event built with
    // the consent verifier.
    eventLogger.logClearcut(carrierSettingsLog);
    AbstractLogEventBuilder eventBuilder =
        clearcutLogger.newEvent(carrierSettingsLog, collectionBasisLogVerifier.get());
    eventBuilder.qosTier = 3;
    eventBuilder.logAsyncTask();
    // Days rather than hours, so one day gives 86,400,000 ms; a value of zero or less ends the
    // Clearcut chain.
    long checkinIntervalDays = Checkin.INSTANCE.get().checkinIntervalDays();
    if (checkinIntervalDays <= 0) {
      return;
    }
    long timeInMillis = Duration.ofDays(checkinIntervalDays).toMillis();
    jobScheduler.schedule(
        new JobInfo.Builder(
                ACTION_PARIS_CLEARCUT, new ComponentName(this, CheckinService.class))
            .setMinimumLatency(timeInMillis)
            .setOverrideDeadline(timeInMillis)
            .build());
  }

  /**
   * Puts the default carrier's canonical name first, then the last carrier of each slot whose SIM
   * is READY, in slot order. Entries are not deduplicated, so a carrier can appear twice and is
   * then reported twice.
   */
  private ImmutableList<String> getSimReadyCarriers() {
    List<String> canonicalCarriers = new ArrayList<>();
    canonicalCarriers.add(carrierUtils.getCanonicalNameOfDefault());
    // Slots run from 0 to getPhoneCount() - 1; on a two-slot phone with only slot 1 ready, the
    // list is the default carrier plus slot 1's carrier.
    for (int slotIndex = 0; slotIndex < telephonyManager.getPhoneCount(); slotIndex++) {
      if (telephonyManager.getSimState(slotIndex) == TelephonyManager.SIM_STATE_READY) {
        canonicalCarriers.add(WithinAppServiceConnection$BindRequest.getLastCarrierForSlotIndex(this, slotIndex));
      }
    }
    return ImmutableList.copyOf(canonicalCarriers);
  }
}
