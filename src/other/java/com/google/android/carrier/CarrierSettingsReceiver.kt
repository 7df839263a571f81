/*
 * Handles boot, download-completion, carrier-config-change and download-retry broadcasts, turning
 * each into job-scheduler work or resets of stored state. A component check runs first and can
 * drop the broadcast. On boot it resets per-slot and default-carrier retry counters kept through
 * BindRequest, starts FCM registration when a registrator is bound, publishes build and debug
 * properties to Phenotype, and schedules status logging and Phenotype commits. Download completion
 * reads the carrier, hash and type that CronetDownloader saved under the download id, then
 * schedules a follow-up job. A carrier config change is classified as process, ignore or cancel,
 * which schedules an expedited per-slot job or cancels that slot's jobs.
 */
package com.google.android.carrier

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import android.os.SystemProperties
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm
import com.google.android.gms.phenotype.PhenotypeClient
import com.google.common.flogger.GoogleLogger
import com.google.common.util.concurrent.DirectExecutor
import com.google.experiments.mobile.base.RuntimeProperties
import com.google.firebase.messaging.WithinAppServiceConnection.BindRequest
import com.google.wireless.android.nexus.carrier.ApplicationProperties

import googledata.experiments.mobile.paris.features.CarrierSettings

import java.time.Duration
import java.util.Optional
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Provider

/** Receive intent, schedule a job to download carrier setting. */
class CarrierSettingsReceiver : Hilt_CarrierSettingsReceiver() {
  /**
   * Providers defer creating each collaborator until a branch calls get(), so an action only
   * resolves the dependencies it uses.
   */
  @Inject lateinit var metricsLogger: Provider<MetricsLogger>
  @Inject lateinit var fcmRegistrator: Provider<Optional<FcmRegistrator>>
  @Inject lateinit var lazyDownloader: Provider<CronetDownloader>
  @Inject lateinit var lazyCarrierUtils: Provider<CarrierUtils>
  @Inject lateinit var jobManager: Provider<JobManager>
  @Inject lateinit var phenotypeCommitter: Provider<PhenotypeCommitter>
  @Inject lateinit var backgroundExecutor: Provider<Executor>

  // Whether CARRIER_CONFIG_CHANGED broadcasts repeated on unlock are ignored.
  @JvmField @Inject var ignoreCarrierConfigChangedRebroadcast = false

  /**
   * Calling super first lets the generated Hilt base inject the fields above; reading a lateinit
   * one before that would throw.
   */
  public override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)
    // When this check returns true, the broadcast is dropped before any action is handled.
    if (
      DropLargestEventBatchReductionAlgorithm.disableComponentIfNotSystemUser(
        context,
        CarrierSettingsReceiver::class.java
      )
    ) {
      return
    }
    val action = intent.action
    logger.atConfig().log("onReceive: action=%s", action)
    // Actions not listed here fall through with no effect.
    when (action) {
      Intent.ACTION_BOOT_COMPLETED -> {
        // Handed to the injected background executor and not awaited, so it may still be running
        // when the rest of this branch and onReceive finish.
        backgroundExecutor.get().execute { CarrierUtils.migrateDownloadedSettingsToCredentialedStorage(context) }
        val telephonyManager =
          checkNotNull(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
        // Slots run from 0 to phoneCount - 1; a dual-SIM phone visits slots 0 and 1.
        for (i in 0 until telephonyManager.phoneCount) {
          BindRequest.setRetryCarrierConfigSyncCountForSlotIndex(context, i, 0)
          val carrier = BindRequest.getLastCarrierForSlotIndex(context, i)
          // An empty name means the slot has no remembered carrier, so there is no per-carrier
          // state to reset.
          if ("" != carrier) {
            val request = BindRequest(context, carrier)
            request.setStateInt("download_carrier_list_retry_count", 0)
            request.setStateInt("download_settings_retry_count", 0)
          } else {
            logger
              .atConfig()
              .log("no previous carrier in slot %d, skipping reset of alarms", i)
          }
        }
        // The default carrier gets the same two counters reset; if it matches a slot's carrier,
        // they are simply written to 0 twice.
        val defaultCarrier = lazyCarrierUtils.get().getCanonicalNameOfDefault()
        if ("" != defaultCarrier) {
          val request = BindRequest(context, defaultCarrier)
          request.setStateInt("download_carrier_list_retry_count", 0)
          request.setStateInt("download_settings_retry_count", 0)
        }

        // Registration starts only when an FcmRegistrator was bound; an empty Optional skips it.
        fcmRegistrator
          .get()
          .ifPresent(FcmRegistrationConsumer(context))
        val applicationPropertiesBuilder = ApplicationProperties.newBuilder()
        applicationPropertiesBuilder.setBuild(Build.ID)
        applicationPropertiesBuilder.setDebugProperty(
          if (Build.TYPE.equals("user")) "" else SystemProperties.get("persist.dbg.paris", "")
        )
        val applicationProperties = applicationPropertiesBuilder.build()
        // With the flag on, app-specific properties are sent only after the runtime-properties
        // task completes, chained on the direct executor; with it off, they are sent alone. Both
        // paths send the same serialized bytes.
        if (CarrierSettings.INSTANCE.get().enableSetRuntimeProperties()) {
          val prop =
            RuntimeProperties.newBuilder()
              .setExtension(ApplicationProperties.runtimeProperties, applicationProperties)
              .build()
          val phenotypeClient = PhenotypeClient(context)
          val requestBytes = applicationProperties.toByteArray()
          phenotypeClient
            .setRuntimeProperties(prop)
            .continueWithTask(
              DirectExecutor.INSTANCE
            ) { phenotypeClient.setAppSpecificProperties(requestBytes) }
        } else {
          val phenotypeClient = PhenotypeClient(context)
          phenotypeClient.setAppSpecificProperties(applicationProperties.toByteArray())
        }
        metricsLogger.get().scheduleLoggingCurrentStatus()
        phenotypeCommitter
          .get()
          .scheduleCommitOneOffThenPeriodically(Duration.ofMinutes(15))
      }
      "com.google.android.carrier.DOWNLOAD_COMPLETED" -> {
        // A missing id becomes -1, which normally has no saved type, so the branch returns below.
        val downloadId = intent.getLongExtra("download_id", -1L)
        val downloadFailure: String? = intent.getStringExtra("download_failure")
        val carrier = lazyDownloader.get().getDownloadCarrier(downloadId)
        // Carrier, hash and type are read from state that CronetDownloader keyed by this download
        // id; a missing hash reads as 0.
        val carrierHash =
          lazyDownloader.get().sharedPreferences.getInt("download_carrier_hash_$downloadId", 0)
        val downloadType =
          lazyDownloader.get().sharedPreferences.getInt("download_type_$downloadId", -1)
        // Without a saved type or carrier, no follow-up job is scheduled.
        if (downloadType == -1 || carrier == null) {
          return
        }
        val downloadCompleteJobParams = PersistableBundle()
        downloadCompleteJobParams.putLong("download_id", downloadId)
        downloadCompleteJobParams.putString("download_failure", downloadFailure)
        // Type 0 schedules job 2 through scheduleNetworkJob, type 1 schedules job 3 with a
        // deadline, and any other type is ignored.
        when (downloadType) {
          0 -> {
            jobManager.get().scheduleNetworkJob(
              carrier, carrierHash, 2, downloadCompleteJobParams
            )
          }
          1 -> {
            val manager = jobManager.get()
            JobManager.logger
              .atConfig()
              .log(
                "scheduleTimeSensitiveJob: job=%s carrierHash=%d",
                Constants.JOB_ID_STRINGS[3],
                carrierHash,
              )
            // The 1000 ms override deadline makes the scheduler run the job within about a second
            // even if its other constraints are unmet.
            val jobInfo =
              manager
                .getCarrierJobInfoBuilder(carrier, carrierHash, 3, downloadCompleteJobParams)
                .setOverrideDeadline(1000L)
                .build()
            if (manager.jobScheduler.schedule(jobInfo) != JobScheduler.RESULT_SUCCESS) {
              JobManager.logger.atSevere().log("scheduleTimeSensitiveJob failed.")
            }
          }
          else -> {}
        }
      }
      CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED -> {
        // Missing extras become -1, which the validity checks below reject.
        val subId = intent.getIntExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, -1)
        val slotId = intent.getIntExtra(SubscriptionManager.EXTRA_SLOT_INDEX, -1)
        logger.atConfig().log("CARRIER_CONFIG_CHANGED for subId=%d slotId=%d", subId, slotId)
        val isRebroadcast =
          intent.getBooleanExtra(CarrierConfigManager.EXTRA_REBROADCAST_ON_UNLOCK, false)
        if (isRebroadcast) {
          logger
            .atInfo()
            .log(
              "CARRIER_CONFIG_CHANGED rebroadcast; ignore=%s",
              ignoreCarrierConfigChangedRebroadcast,
            )
        }
        // Example: a rebroadcast with the flag set yields IGNORE without checking the SIM; an
        // ordinary broadcast with a ready SIM and valid ids yields PROCESS; a SIM that is not
        // ready yields CANCEL even with valid ids.
        val p =
          if (isRebroadcast && ignoreCarrierConfigChangedRebroadcast) {
            CarrierConfigChangedProcessResult.IGNORE
          } else {
            val simState =
              context.getSystemService(TelephonyManager::class.java).getSimState(slotId)
            if (simState != TelephonyManager.SIM_STATE_READY) {
              logger.atInfo().log("SIM not ready. SIM state: %d; ignore", simState)
              CarrierConfigChangedProcessResult.CANCEL
            } else if (
              !SubscriptionManager.isValidSubscriptionId(subId) || !CarrierUtils.isValidSlotId(slotId)
            ) {
              logger.atInfo().log("CARRIER_CONFIG_CHANGED w/o subId/slotId; ignore")
              CarrierConfigChangedProcessResult.CANCEL
            } else {
              CarrierConfigChangedProcessResult.PROCESS
            }
          }
        when (p) {
          CarrierConfigChangedProcessResult.PROCESS -> {
            val manager = jobManager.get()
            val jobParams = PersistableBundle()
            jobParams.putInt(SubscriptionManager.EXTRA_SLOT_INDEX, slotId)
            jobParams.putInt(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, subId)
            JobManager.logger
              .atConfig()
              .log(
                "scheduleExpeditedJob: job=%s carrierHash=%d",
                Constants.JOB_ID_STRINGS[0],
                slotId,
              )
            // The job gets an empty carrier name and the slot index in the carrier-hash argument,
            // with both indices carried as job extras.
            val jobInfo =
              manager.getCarrierJobInfoBuilder("", slotId, 0, jobParams).setExpedited(true).build()
            if (manager.jobScheduler.schedule(jobInfo) != JobScheduler.RESULT_SUCCESS) {
              // Expedited scheduling was rejected; retry as a high priority job.
              JobManager.logger
                .atWarning()
                .log("scheduleExpeditedJob failed. Fallback to scheduleHighPriorityJob")
              JobManager.logger
                .atConfig()
                .log(
                  "scheduleHighPriorityJob: job=%s carrierHash=%d",
                  Constants.JOB_ID_STRINGS[0],
                  slotId,
                )
              val highPriorityJobInfo =
                manager
                  .getCarrierJobInfoBuilder("", slotId, 0, jobParams)
                  .setPriority(JobInfo.PRIORITY_HIGH)
                  .build()
              // If the fallback is also rejected, only a severe log records it; nothing retries.
              if (manager.jobScheduler.schedule(highPriorityJobInfo) != JobScheduler.RESULT_SUCCESS) {
                JobManager.logger.atSevere().log("scheduleHighPriorityJob failed.")
              }
            }
          }
          // IGNORE and UNKNOWN_ leave all jobs untouched.
          CarrierConfigChangedProcessResult.IGNORE,
          CarrierConfigChangedProcessResult.UNKNOWN_ -> {}
          CarrierConfigChangedProcessResult.CANCEL -> {
            val manager = jobManager.get()
            // The monitor job id is derived from the slot, so it is cancelled only for a valid
            // slot; cancelUpdateJob below runs for any slot value, including -1.
            if (CarrierUtils.isValidSlotId(slotId)) {
              JobManager.logger
                .atConfig()
                .log(
                  "cancelMonitorJob: job=%s slotId=%d",
                  Constants.JOB_ID_STRINGS[12],
                  slotId,
                )
              manager.jobScheduler.cancel(JobManager.getJobIdForJobAndSlot(slotId))
            }
            manager.cancelUpdateJob(slotId, 0)
          }
        }
      }
      "com.google.android.carrier.RETRY_CARRIER_LIST_DOWNLOAD" -> onRetryDownload(
        intent,
        4
      )
      "com.google.android.carrier.RETRY_SETTINGS_DOWNLOAD" -> onRetryDownload(
        intent,
        5
      )
    }
  }

  /**
   * Schedules the given retry job for the carrier named in the intent, forwarding only the
   * download reason; a missing carrier becomes an empty name, and a missing hash or reason becomes
   * 0.
   */
  private fun onRetryDownload(intent: Intent, jobId: Int) {
    val carrierHash = intent.getIntExtra("carrier_hash", 0)
    val carrier: String = intent.getStringExtra("carrier")?.toString() ?: ""
    val downloadReason = intent.getIntExtra("download_reason", 0)
    val jobParams = PersistableBundle()
    jobParams.putInt("download_reason", downloadReason)
    jobManager.get().scheduleNetworkJob(carrier, carrierHash, jobId, jobParams)
  }

  companion object {
    /**
     * Logger for this receiver's own messages; the scheduling messages above go through
     * JobManager's logger instead.
     */
    private val logger = GoogleLogger.forInjectedClassName(
      "com/google/android/carrier/CarrierSettingsReceiver"
    )
  }
}
