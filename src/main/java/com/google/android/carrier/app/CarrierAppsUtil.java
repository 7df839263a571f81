package com.google.android.carrier.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PersistableBundle;

import com.google.android.carrier.CheckinService$$ExternalSyntheticLambda8;
import com.google.common.flogger.GoogleLogger;

import dagger.Lazy;

import java.util.concurrent.Executor;

/** Carrier apps util for both single-sim and multi-sim. */
public final class CarrierAppsUtil {
  public static final GoogleLogger logger =
      GoogleLogger.forInjectedClassName("com/google/android/carrier/app/CarrierAppsUtil");

  /** Disable the input app if it is not yet disabled. */
  static void disableApp(PackageManager pm, String appToDisable) {
    try {
      // getApplicationEnabledSetting throws IllegalArgumentException for an unknown package, and
      // the catch below turns that into a log line and a skip.
      int state = pm.getApplicationEnabledSetting(appToDisable);

      // if app is already disabled (by the user or otherwise), then no action needed.
      if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
          || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
        logger.atConfig().log("%s already disabled. Skip.", appToDisable);
      } else {
        // Flags 0 leaves out DONT_KILL_APP.
        pm.setApplicationEnabledSetting(
            appToDisable, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        logger.atConfig().log("Disabling app: %s", appToDisable);
      }
    } catch (IllegalArgumentException e) {
      logger.atConfig().log("%s not found, skip disable.", appToDisable);
    }
  }

  /**
   * Enable the input app and, if it was enabled here and broadcasting is on, broadcast
   * APP_ENABLED. On the listed devices, further work for the package is queued on the executor
   * whenever broadcasting is on.
   */
  static void enableApp(
      Context context,
      String appToEnable,
      boolean sendBroadcast,
      Lazy<Executor> executorProvider) {
    PackageManager pm = context.getPackageManager();
    try {
      int state = pm.getApplicationEnabledSetting(appToEnable);

      // A disable made by the user is kept. Explicit ENABLED, DISABLED and DISABLED_UNTIL_USED
      // states are all reset to DEFAULT, so an explicit ENABLED also gets rewritten and broadcast.
      if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
        logger.atConfig().log("%s disabled by user. Skip enable.", appToEnable);
      } else if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
        logger.atConfig().log("%s already enabled. Skip.", appToEnable);
      } else {
        pm.setApplicationEnabledSetting(
            appToEnable, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        logger.atConfig().log("Enabling app: %s", appToEnable);
        // The broadcast fires only when this call changed the state.
        if (sendBroadcast) {
          // 0x01000000: also deliver to receivers of background apps
          context.sendBroadcast(
              new Intent("com.google.android.carrier.action.APP_ENABLED")
                  .setPackage(appToEnable)
                  .addFlags(0x01000000));
        }
      }
    } catch (IllegalArgumentException e) {
      logger.atInfo().log("%s not found, fail to enable.", appToEnable);
    }
    // This sits outside the try, so the work is queued even when the package is missing, disabled
    // by the user or already enabled.
    if (sendBroadcast) {
      switch (Build.DEVICE) {
        case "marlin":
        case "sailfish":
        case "walleye":
        case "taimen":
        case "bonito":
        case "sargo":
        case "blueline":
        case "crosshatch":
        case "coral":
        case "flame":
          // Hand the follow-up work for this package to the background executor.
          (executorProvider.get())
              .execute(new CheckinService$$ExternalSyntheticLambda8(pm, appToEnable, 18, null));
          break;
        default:
          break;
      }
    }
  }

  /** Get the enable apps string array from carrier config bundle. */
  public static String[] getEnableAppsStringArray(PersistableBundle config) {
    // A null bundle is accepted here.
    String[] enableApps = config == null ? null : config.getStringArray("enable_apps_string_array");

    // a missing bundle or key yields an empty array
    return enableApps == null ? new String[0] : enableApps;
  }

  /** Get the string array from a string array resource ID. */
  static String[] getStringArrayFromResource(Context context, int stringArrayResId) {
    // An unknown resource id throws Resources.NotFoundException.
    return context.getResources().getStringArray(stringArrayResId);
  }
}
