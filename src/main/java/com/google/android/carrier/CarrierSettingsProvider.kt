package com.google.android.carrier

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.google.common.collect.ImmutableList
import com.google.common.flogger.GoogleLogger
import com.google.firebase.messaging.`WithinAppServiceConnection$BindRequest` as BindRequest
import dagger.Lazy
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Objects
import java.util.function.Function

/** Provider allowing access to carrier settings versions and manually triggering OTA updates. */
class CarrierSettingsProvider : ContentProvider() {

  private lateinit var remoteConfigLazy: Lazy<RemoteConfig>
  private lateinit var jobManagerLazy: Lazy<JobManager>
  private lateinit var carrierUtilsLazy: Lazy<CarrierUtils>

  /**
   * Only Lazy handles are stored, so no dependency is built until its first get() in call().
   */
  override fun onCreate(): Boolean {
    val context = Objects.requireNonNull(context, "Context cannot be null in onCreate")
    val entryPoint =
      EntryPointAccessors.fromApplication(
        context!!.applicationContext,
        ProviderEntryPoint::class.java,
      )
    remoteConfigLazy = entryPoint.getRemoteConfigLazy()
    jobManagerLazy = entryPoint.getJobManagerLazy()
    carrierUtilsLazy = entryPoint.getCarrierUtilsLazy()
    return true
  }

  /** Wrapper to retrieve lazy dependencies from the application component. */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface ProviderEntryPoint {
    fun getRemoteConfigLazy(): Lazy<RemoteConfig>

    fun getJobManagerLazy(): Lazy<JobManager>

    fun getCarrierUtilsLazy(): Lazy<CarrierUtils>
  }

  /**
   * Permission is checked before dispatch, so a denied caller gets SecurityException for any
   * method name, known or not. checkCallingPermission also denies when not handling an incoming
   * IPC call.
   */
  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    // Check caller permission.
    if (
      requireContext().checkCallingPermission(MANAGE_CARRIER_SETTINGS_PERMISSION) !=
        PackageManager.PERMISSION_GRANTED
    ) {
      throw SecurityException(
        "Caller does not have permission $MANAGE_CARRIER_SETTINGS_PERMISSION"
      )
    }
    // Logging happens after the permission check, so denied calls are never logged here.
    logger.atConfig().log("call: method=%s, arg=%s, extras=%s", method, arg, extras)
    return when (method) {
      // All version values are returned as strings, including the numeric carrier list version.
      GET_APPLIED_CARRIER_SETTINGS_VERSIONS -> getAppliedCarrierSettingsVersions()
      GET_OTA_CARRIER_SETTINGS_VERSIONS -> getOtaCarrierSettingsVersions()
      IS_OTA_PENDING -> isOtaPending(extras)
      TRIGGER_OTA -> triggerOta(extras)
      else -> throw IllegalArgumentException("Unknown method: $method")
    }
  }

  /** Returns the currently applied carrier list and carrier settings versions. */
  private fun getAppliedCarrierSettingsVersions(): Bundle {
    val context = requireContext()
    return Bundle().apply {
      // Carrier list version number.
      this.putString(
        CARRIER_LIST_BUNDLE_KEY,
        BindRequest(context, /* carrier= */ "").carrierListVersion.toString(),
      )
      // The carrier-specific settings versions.
      putAll(
        createCarrierSettingsVersionsBundle(
          Function<String, Long> { carrier -> BindRequest(context, carrier).carrierSettingsVersion }
        )
      )
    }
  }

  /** Returns the latest available carrier list and carrier settings versions. */
  private fun getOtaCarrierSettingsVersions(): Bundle {
    // A null from the Lazy fails here with NullPointerException instead of later inside the bundle
    // building.
    val remoteConfig = Objects.requireNonNull(remoteConfigLazy.get())
    return Bundle().apply {
      // Carrier list version number.
      this.putString(CARRIER_LIST_BUNDLE_KEY, remoteConfig.carrierListVersion.toString())

      // The carrier-specific settings versions.
      putAll(
        createCarrierSettingsVersionsBundle(
          Function<String, Long> { carrier -> remoteConfig.getSettingsVersion(carrier) }
        )
      )
    }
  }

  /**
   * Returns whether or not the currently applied configuration is older than the latest OTA
   * configuration. If a SIM-specific subscription ID is provided in the |extras| under the key
   * |SUBSCRIPTION_ID_BUNDLE_KEY|, then only the corresponding carrier will be evaluated.
   */
  private fun isOtaPending(extras: Bundle?): Bundle {
    val result = Bundle()
    val context = requireContext()
    val remoteConfig = Objects.requireNonNull(remoteConfigLazy.get())

    // If the carrier list is out of date, then there definitely is an OTA update pending for one
    // or more carriers.
    if (BindRequest(context, /* carrier= */ "").appliedCarrierListIsOutOfDate(remoteConfig)) {
      logger.atConfig().log("Carrier list OTA pending")
      result.putBoolean(IS_OTA_PENDING_BUNDLE_KEY, true)
      return result
    }
    // Otherwise, check carrier settings.
    val requestedSubId = getSubIdFromExtras(extras)
    // The -1 fallback is never compared, because the filter below only applies when requestedSubId
    // is non-null.
    val subId = requestedSubId ?: INVALID_SUBSCRIPTION_ID
    for (subInfo in getActiveSubscriptionInfoList()) {
      // If a subscription ID was specified and we don't have a match, skip this SIM.
      if (requestedSubId != null && subInfo.subscriptionId != subId) {
        continue
      }

      // Check OTA status of the applied settings compared to the latest version available with
      // the updated carrier list.
      val carrier = BindRequest.getLastCarrierForSlotIndex(context, subInfo.simSlotIndex)
      // A null or empty last carrier means the slot is skipped rather than treated as pending.
      if (
        !carrier.isNullOrEmpty() &&
          BindRequest(context, carrier).appliedSettingsAreOutOfDate(remoteConfig)
      ) {
        logger.atConfig().log("Settings OTA pending for %s", carrier)
        result.putBoolean(IS_OTA_PENDING_BUNDLE_KEY, true)
        return result
      }
    }
    result.putBoolean(IS_OTA_PENDING_BUNDLE_KEY, false)
    return result
  }

  /**
   * Triggers a manual OTA Check. The result bundle contains a boolean "ota_trigger_queued" that is
   * true when an OTA was pending and update checks were queued.
   */
  private fun triggerOta(extras: Bundle?): Bundle {
    // First, check if an OTA configuration update is pending. If not, then trigger no action.
    val result = Bundle()

    // This reuses the same extras, so the sub_id filter applies here too. A stale carrier list
    // counts as pending whatever sub_id was given, so jobs are then queued for every matching SIM.
    if (!isOtaPending(extras).getBoolean(IS_OTA_PENDING_BUNDLE_KEY)) {
      logger.atConfig().log("No OTA pending, not triggering update check.")
      result.putBoolean(OTA_TRIGGER_QUEUED_BUNDLE_KEY, false)
      return result
    }

    // Otherwise, the config is out of date and the manual trigger is valid.
    val jobManager = Objects.requireNonNull(jobManagerLazy.get())
    val carrierUtils = Objects.requireNonNull(carrierUtilsLazy.get())
    logger.atConfig().log("Queuing jobs for manual OTA trigger")
    val context = requireContext()
    for (subInfo in getActiveSubscriptionInfoList()) {
      queueUpdateCheckForSubInfo(extras, context, carrierUtils, jobManager, subInfo)
    }

    // Finally schedule an update check using the default carrier.
    val defaultCarrier = carrierUtils.canonicalNameOfDefault
    // The empty string means there is no default carrier. This job ignores the sub_id filter and
    // may repeat a carrier already queued in the loop above.
    if (defaultCarrier != "") {
      val defaultCarrierHash = carrierUtils.hash(defaultCarrier)
      logger.atConfig().log("Scheduling update check for carrier: %s", defaultCarrier)
      jobManager.scheduleNetworkJob(defaultCarrier, defaultCarrierHash)
    }
    // True here only means the pending check passed. It can be true even if no SIM had a recorded
    // carrier and no default carrier was scheduled.
    result.putBoolean(OTA_TRIGGER_QUEUED_BUNDLE_KEY, true)
    return result
  }

  private fun queueUpdateCheckForSubInfo(
    extras: Bundle?,
    context: Context,
    carrierUtils: CarrierUtils,
    jobManager: JobManager,
    subInfo: SubscriptionInfo,
  ) {
    // If a filter for a sub ID was specified, and we don't have a match, return.
    val requestedSubId = getSubIdFromExtras(extras)
    val subId = requestedSubId ?: INVALID_SUBSCRIPTION_ID
    if (requestedSubId != null && subInfo.subscriptionId != subId) {
      return
    }

    // Use the latest recorded carrier for the SIM to determine which job to queue. SIMs without a
    // recorded carrier are skipped.
    val carrier = BindRequest.getLastCarrierForSlotIndex(context, subInfo.simSlotIndex)

    // Same skip rule as isOtaPending, so the two only differ in whether a job is scheduled.
    if (carrier.isNullOrEmpty()) {
      return
    }

    // Otherwise, get the carrier hash and queue an update check for the given SIM.
    val carrierHash = carrierUtils.hash(carrier)
    logger.atConfig().log("Scheduling update check for carrier: %s", carrier)
    jobManager.scheduleNetworkJob(carrier, carrierHash)
  }

  private fun createCarrierSettingsVersionsBundle(
    getVersionFromCarrier: Function<String, Long>
  ): Bundle {
    val context = requireContext()

    return Bundle().apply {
      for (subInfo in getActiveSubscriptionInfoList()) {
        val subId = subInfo.subscriptionId
        val lastCarrier = BindRequest.getLastCarrierForSlotIndex(context, subInfo.simSlotIndex)
        if (!lastCarrier.isNullOrEmpty()) {
          val carrierSettingsVersion: Long = getVersionFromCarrier.apply(lastCarrier)
          // For example, subscription 2 whose last carrier is "A" at version 17 gives key
          // "subid_2" with value "A-17". SIMs with no recorded carrier get no key.
          this.putString(
            SUBSCRIPTION_ID_BUNDLE_PREFIX + subId,
            "$lastCarrier-$carrierSettingsVersion",
          )
        }
      }
    }
  }

  /**
   * Returns an empty ImmutableList when the service or list is null. Callers only iterate and must
   * not add to the result, despite the MutableList type.
   */
  private fun getActiveSubscriptionInfoList(): MutableList<SubscriptionInfo> {
    val subscriptionManager = requireContext().getSystemService(SubscriptionManager::class.java)
    if (subscriptionManager == null) {
      logger.atWarning().log("SubscriptionManager is null")
      return ImmutableList.of()
    }
    val activeSubs = subscriptionManager.activeSubscriptionInfoList
    if (activeSubs == null) {
      logger.atWarning().log("activeSubs is null")
      return ImmutableList.of()
    }
    return activeSubs
  }

  /**
   * Only call() is supported; every content operation throws.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri {
    throw UnsupportedOperationException()
  }

  override fun query(
    uri: Uri,
    projection: Array<out String?>?,
    selection: String?,
    selectionArgs: Array<out String?>?,
    sortOrder: String?,
  ): Cursor {
    throw UnsupportedOperationException()
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String?>?,
  ): Int {
    throw UnsupportedOperationException()
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
    throw UnsupportedOperationException()
  }

  override fun getType(uri: Uri): String? {
    throw UnsupportedOperationException()
  }

  companion object {
    private val logger: GoogleLogger =
      GoogleLogger.forInjectedClassName(CarrierSettingsProvider::class.java.name)

    private const val MANAGE_CARRIER_SETTINGS_PERMISSION =
      "com." + "google" + ".android.carrier.permission.MANAGE_CARRIER_SETTINGS"

    private const val GET_APPLIED_CARRIER_SETTINGS_VERSIONS = "get_applied_carrier_settings_versions"

    private const val GET_OTA_CARRIER_SETTINGS_VERSIONS = "get_ota_carrier_settings_versions"

    private const val IS_OTA_PENDING = "is_ota_pending"
    private const val TRIGGER_OTA = "trigger_ota"
    private const val IS_OTA_PENDING_BUNDLE_KEY = "is_ota_pending"
    private const val OTA_TRIGGER_QUEUED_BUNDLE_KEY = "ota_trigger_queued"
    private const val CARRIER_LIST_BUNDLE_KEY = "carrier_list"
    private const val SUBSCRIPTION_ID_BUNDLE_KEY = "sub_id"
    private const val SUBSCRIPTION_ID_BUNDLE_PREFIX = "subid_"

    /** In our code, we represent an invalid subscription ID as -1. */
    private const val INVALID_SUBSCRIPTION_ID = -1

    /**
     * Utility method to retrieve the subscription ID if it is specified in the |extras| Bundle. If
     * not, returns null.
     */
    private fun getSubIdFromExtras(extras: Bundle?): Int? {
      // containsKey separates "absent" (null, no filter) from "present". A present value that
      // getInt cannot read as an Int yields -1, which then filters out every SIM whose ID is not
      // -1.
      return if (extras != null && extras.containsKey(SUBSCRIPTION_ID_BUNDLE_KEY)) {
        extras.getInt(SUBSCRIPTION_ID_BUNDLE_KEY, INVALID_SUBSCRIPTION_ID)
      } else {
        null
      }
    }
  }
}
