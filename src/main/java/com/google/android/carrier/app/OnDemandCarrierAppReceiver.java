/*
 * Reacts to carrier config changes by working out which carrier apps to enable and disable, and
 * records the disabled set under disabled_apps in default shared preferences. The device's maximum
 * active subscription count picks the path. With one, the identified carrier config for the
 * broadcast's subscription names the apps to enable. With more, per-slot loaded flags and cached
 * app sets in shared preferences drive the choice. CarrierConfigCache.updateConfig runs first in
 * both paths with the broadcast's slot and subscription ids, and all state changes go through
 * CarrierAppsUtil.
 */
package com.google.android.carrier.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.telephony.CarrierConfigManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.google.android.carrier.R;
import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;
import com.google.common.collect.ImmutableSet;
import com.google.common.flogger.GoogleLogger;
import com.google.frameworks.client.logging.android.ClientLoggingParameter;
import com.google.frameworks.client.logging.android.ClientLoggingParameter$UserDataContentType;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * {@link OnDemandCarrierAppReceiver} is a {@link BroadcastReceiver} that handles {@link
 * CarrierConfigManager}. It handles both single SIM and multiple SIM cases. It figures out what
 * apps to enable and verifies if there are any other carrier apps to disable.
 */
public class OnDemandCarrierAppReceiver extends Hilt_OnDemandCarrierAppReceiver {

  private static final GoogleLogger logger = GoogleLogger.forEnclosingClass();

  /**
   * Handed to CarrierAppsUtil.enableApp, which only resolves it when scheduling a background job.
   */
  @Inject public Lazy<Executor> backgroundExecutor;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // This must run first: the generated Hilt base injects backgroundExecutor here, before any use
    // below.
    super.onReceive(context, intent);

    String action = intent.getAction();
    // validate the intent
    if (!TextUtils.equals(CarrierConfigManager.ACTION_CARRIER_CONFIG_CHANGED, action)) {
      return;
    }

    logger.atConfig().log("Received intent: %s", action);

    SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
    List<SubscriptionInfo> activeSubscriptionInfoList =
        subscriptionManager.getActiveSubscriptionInfoList();
    int maxActiveSubscriptionSupported = subscriptionManager.getActiveSubscriptionInfoCountMax();

    // A maximum of 1 takes the single-SIM path, a value above 1 takes the multi-SIM path, and 0 or
    // less is only logged.
    if (maxActiveSubscriptionSupported == 1) {
      PackageManager packageManager = context.getPackageManager();
      CarrierConfigManager carrierConfigManager =
          context.getSystemService(CarrierConfigManager.class);
      SharedPreferences sharedPreferences =
          PreferenceManager.getDefaultSharedPreferences(context);
      CarrierConfigManager carrierConfigManagerS =
          context.getSystemService(CarrierConfigManager.class);
      SharedPreferences sharedPreferencesS =
          PreferenceManager.getDefaultSharedPreferences(context);
      SubscriptionManager subscriptionManagerS =
          context.getSystemService(SubscriptionManager.class);
      // Missing extras default to INVALID_SIM_SLOT_INDEX and INVALID_SUBSCRIPTION_ID; an invalid
      // subId later ends the active-SIM path early.
      int slotIndex =
          intent.getIntExtra(
              SubscriptionManager.EXTRA_SLOT_INDEX, SubscriptionManager.INVALID_SIM_SLOT_INDEX);
      int subId =
          intent.getIntExtra(
              SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX,
              SubscriptionManager.INVALID_SUBSCRIPTION_ID);
      DropLargestEventBatchReductionAlgorithm.updateConfig(
          slotIndex, subId, carrierConfigManagerS, sharedPreferencesS, subscriptionManagerS);
      // The previously recorded disabled set, used only when there is no active SIM, so that its
      // entries stay recorded.
      Set<String> disabledApps =
          sharedPreferences.getStringSet("disabled_apps", ImmutableSet.of());
      Set<String> requireSimApps =
          new HashSet<>(
              Arrays.asList(
                  CarrierAppsUtil.getStringArrayFromResource(
                      context, R.array.bundled_carrier_apps_require_sim)));
      if (activeSubscriptionInfoList != null && !activeSubscriptionInfoList.isEmpty()) {
        // Both early returns leave app states and the stored disabled set untouched.
        if (!SubscriptionManager.isValidSubscriptionId(subId)) {
          CarrierAppsUtilSingleSim.logger.atConfig().log("Ignore invalid subid.");
          return;
        }
        PersistableBundle config = carrierConfigManager.getConfigForSubId(subId);
        if (!CarrierConfigManager.isConfigForIdentifiedCarrier(config)) {
          CarrierAppsUtilSingleSim.logger
              .atSevere()
              .log("Carrier config for subId %d is not loaded, skip.", subId);
          return;
        }
        String[] enableApps = CarrierAppsUtil.getEnableAppsStringArray(config);
        CarrierAppsUtilSingleSim.logger.atConfig().log("1 active sub(s), max %d", 1);
        // The candidates for disabling are all bundled and require-SIM apps, and each app the
        // config enables is removed from them. Example: bundled {A, B}, require-SIM {C}, config
        // enables {B, C}: B and C are enabled, A is disabled and {A} is stored. Apps the config
        // names outside these lists are enabled too.
        Set<String> appsToDisable =
            new HashSet<>(
                Arrays.asList(
                    CarrierAppsUtil.getStringArrayFromResource(
                        context, R.array.bundled_carrier_apps)));
        Collections.addAll(
            appsToDisable,
            CarrierAppsUtil.getStringArrayFromResource(
                context, R.array.bundled_carrier_apps_require_sim));
        ImmutableSet<String> broadcastApps =
            ImmutableSet.copyOf(
                CarrierAppsUtil.getStringArrayFromResource(
                    context, R.array.broadcast_intent_on_enabled_apps));
        for (String app : enableApps) {
          CarrierAppsUtil.enableApp(
              context, app, broadcastApps.contains(app), backgroundExecutor);
          appsToDisable.remove(app);
        }
        for (String app : appsToDisable) {
          CarrierAppsUtil.disableApp(packageManager, app);
        }
        // commit writes synchronously and replaces the whole stored set, so earlier entries not in
        // appsToDisable are dropped.
        sharedPreferences.edit().putStringSet("disabled_apps", appsToDisable).commit();
        return;
      }
      CarrierAppsUtilSingleSim.logger.atConfig().log("No active SIM");
      // With no active SIM, only the require-SIM apps are disabled, and they are added to the
      // earlier set rather than replacing it.
      Set<String> newDisabledApps = new HashSet<>(disabledApps);
      for (String app : requireSimApps) {
        CarrierAppsUtil.disableApp(packageManager, app);
        newDisabledApps.add(app);
      }
      sharedPreferences.edit().putStringSet("disabled_apps", newDisabledApps).apply();
    } else if (maxActiveSubscriptionSupported > 1) {
      PackageManager packageManager = context.getPackageManager();
      SharedPreferences sharedPreferences =
          PreferenceManager.getDefaultSharedPreferences(context);
      CarrierConfigManager carrierConfigManager =
          context.getSystemService(CarrierConfigManager.class);
      SharedPreferences sharedPreferencesM =
          PreferenceManager.getDefaultSharedPreferences(context);
      SubscriptionManager subscriptionManagerM =
          context.getSystemService(SubscriptionManager.class);
      DropLargestEventBatchReductionAlgorithm.updateConfig(
          intent.getIntExtra(
              SubscriptionManager.EXTRA_SLOT_INDEX, SubscriptionManager.INVALID_SIM_SLOT_INDEX),
          intent.getIntExtra(
              SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX,
              SubscriptionManager.INVALID_SUBSCRIPTION_ID),
          carrierConfigManager,
          sharedPreferencesM,
          subscriptionManagerM);
      Set<String> requireSimApps =
          new HashSet<>(
              Arrays.asList(
                  CarrierAppsUtil.getStringArrayFromResource(
                      context, R.array.bundled_carrier_apps_require_sim)));
      // Count the slots whose config is loaded.
      int activeSubCount = 0;
      // Counts the slots from 0 to max-1 that are flagged config_state_loaded_<slot>. updateConfig
      // has already run, so any change it makes to these keys is seen here.
      for (int slot = 0; slot < maxActiveSubscriptionSupported; slot++) {
        if (sharedPreferencesM.getBoolean("config_state_loaded_" + slot, false)) {
          activeSubCount++;
        }
      }
      // No loaded slot is handled like the single-SIM no-SIM case: require-SIM apps are disabled
      // and added to the stored set.
      if (activeSubCount == 0) {
        CarrierAppsUtilMultiSim.logger.atConfig().log("No active SIM");
        Set<String> newDisabledApps =
            new HashSet<>(sharedPreferences.getStringSet("disabled_apps", ImmutableSet.of()));
        for (String app : requireSimApps) {
          CarrierAppsUtil.disableApp(packageManager, app);
          newDisabledApps.add(app);
        }
        sharedPreferences.edit().putStringSet("disabled_apps", newDisabledApps).apply();
        return;
      }
      // Takes the union of the config_cache_<slot> sets over all slots, so an app named by any one
      // slot gets enabled.
      Set<String> appsToEnable = new HashSet<>();
      for (int slot = 0; slot < maxActiveSubscriptionSupported; slot++) {
        appsToEnable.addAll(
            sharedPreferencesM.getStringSet("config_cache_" + slot, ImmutableSet.of()));
      }
      String[] bundledApps =
          CarrierAppsUtil.getStringArrayFromResource(context, R.array.bundled_carrier_apps);
      ImmutableSet<String> broadcastApps =
          ImmutableSet.copyOf(
              CarrierAppsUtil.getStringArrayFromResource(
                  context, R.array.broadcast_intent_on_enabled_apps));
      CarrierAppsUtilMultiSim.logger
          .atConfig()
          .log("%d active sub(s), max %d", activeSubCount, maxActiveSubscriptionSupported);
      // With some slots unloaded, every bundled app is enabled, and a require-SIM app is enabled
      // only if some slot's cache names it. Example: max 2, one slot loaded with cache {C},
      // require-SIM {C, D}, bundled {A}: A and C are enabled, D is disabled and {D} is stored.
      if (activeSubCount < maxActiveSubscriptionSupported) {
        for (String app : bundledApps) {
          CarrierAppsUtil.enableApp(
              context, app, broadcastApps.contains(app), backgroundExecutor);
        }
        Set<String> newDisabledApps = new HashSet<>(requireSimApps);
        for (String app : requireSimApps) {
          if (appsToEnable.contains(app)) {
            CarrierAppsUtil.enableApp(
                context, app, broadcastApps.contains(app), backgroundExecutor);
            newDisabledApps.remove(app);
            continue;
          }
          CarrierAppsUtil.disableApp(packageManager, app);
        }
        sharedPreferences.edit().putStringSet("disabled_apps", newDisabledApps).apply();
        return;
      }
      // With every slot loaded, bundled and require-SIM apps start as disabled candidates. Each
      // cached app is enabled and removed from them, and the remaining candidates are disabled and
      // stored.
      Set<String> newDisabledApps = new HashSet<>(requireSimApps);
      Collections.addAll(newDisabledApps, bundledApps);
      for (String app : appsToEnable) {
        CarrierAppsUtil.enableApp(
            context, app, broadcastApps.contains(app), backgroundExecutor);
        newDisabledApps.remove(app);
      }
      for (String app : newDisabledApps) {
        CarrierAppsUtil.disableApp(packageManager, app);
      }
      sharedPreferences.edit().putStringSet("disabled_apps", newDisabledApps).apply();
    } else {
      // Reached when the maximum is 0 or negative; nothing is enabled, disabled or stored, and the
      // count is tagged as carrying no user data.
      logger.atSevere().log(
          "No support for %s SIMs.",
          new ClientLoggingParameter(
              ClientLoggingParameter$UserDataContentType.NO_USER_DATA,
              maxActiveSubscriptionSupported));
    }
  }
}
