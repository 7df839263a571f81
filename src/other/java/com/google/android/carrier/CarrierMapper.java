/*
 * One Function whose behavior is fixed by kind at construction. Kind 0 maps a carrier ID to a
 * "carrier-version" string and kind 1 maps it to a VersionInfo proto, matching the two per-carrier
 * mappings in CheckinService. Any other kind maps an account name to the result of a Clearcut
 * logger builder. In that case the remote sampling config from the ClearcutLogDefaultConfig flag
 * is checked with hasValidSampling, and if it fails, a copy with both the per-device and per-event
 * sampling rates set to zero is used instead. Apart from the context and kind, instances hold no
 * state.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.clearcut.AbstractClearcutLogger$Builder;
import com.google.android.gms.clearcut.ClearcutLoggerRemoteConfig;
import com.google.android.gms.clearcut.ClearcutLoggerRemoteConfig$PerDeviceSampling;
import com.google.android.gms.clearcut.ClearcutLoggerRemoteConfig$PerEventSampling;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$VersionInfo;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;
import com.google.protobuf.GeneratedMessageLite$Builder;

import googledata.experiments.mobile.gmscore.clearcut_client.features.ClearcutLogDefaultConfig;

import java.util.function.Function;

/**
 * Every branch casts its input to String, so any other input type throws ClassCastException.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CarrierMapper implements Function {

  public final Context context;
  // Any value other than 0 or 1 goes to the logger-builder branch.
  private final int kind;

  public CarrierMapper(Context context, int kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object apply(Object t) {
     switch(kind) {
         case 1: {
                var carrierId = (String) t;
                var request = new WithinAppServiceConnection$BindRequest(this.context, carrierId);
                var builder = CarrierSettings$CarrierSettingsLog$VersionInfo.newBuilder();
                // Carrier x with settings file f gives "x : f".
                var versionApplied = carrierId + " : " + request.getCarrierSettingsFilename();
                builder.setVersionApplied(versionApplied);
                long overrideVersion = request.getOverrideVersion();
                builder.setVersionOfOverrideApplied(overrideVersion);
                return builder.build();
             }
             case 0: {
                 var carrierId  = (String) t;
                 return  carrierId + "-" + ((new WithinAppServiceConnection$BindRequest(this.context, carrierId)).getCarrierSettingsVersion());
             }
             default: {
                 var accountName = (String) t;
                 var builder = new AbstractClearcutLogger$Builder(this.context, "CLIENT_LOGGING_PROD");
                 // The input string sets the upload account of the built logger.
                 builder.uploadAccountName = accountName;
                 ClearcutLoggerRemoteConfig config =
                     ClearcutLogDefaultConfig.INSTANCE.get().clearcutAnyNetworkOkQsTierConfig(this.context);
                 builder.remoteConfig = config;
                 builder.loggerId$ar$edu = 11;
                 // A valid config is used unchanged, so no copy is made.
                 if (hasValidSampling(config)) {
                     return builder.build();
                 }
                 // Invalid sampling settings are replaced by a zero sampling rate.
                 var configBuilder = (GeneratedMessageLite$Builder) config.dynamicMethod$ar$edu$ar$ds(5, null);
                 configBuilder.mergeFrom$ar$ds$57438c5_0(config);
                 var perDeviceBuilder = ClearcutLoggerRemoteConfig$PerDeviceSampling.DEFAULT_INSTANCE.createBuilder();
                 // The builder's instance may be immutable, so it is copied before fields are
                 // written directly.
                 if (!perDeviceBuilder.instance.isMutable()) {
                     perDeviceBuilder.copyOnWriteInternal();
                 }
                 var perDevice = (ClearcutLoggerRemoteConfig$PerDeviceSampling) perDeviceBuilder.instance;
                 // Bit 1 marks the rate as set; without it hasValidSampling would treat the rate
                 // as missing.
                 perDevice.bitField0_ |= 1;
                 perDevice.samplingRate_ = 0.0;
                 if (!configBuilder.instance.isMutable()) {
                     configBuilder.copyOnWriteInternal();
                 }
                 var configWithDeviceSampling = (ClearcutLoggerRemoteConfig) configBuilder.instance;
                 var perDeviceSampling = (ClearcutLoggerRemoteConfig$PerDeviceSampling) perDeviceBuilder.build();
                 // getClass() throws NullPointerException if build() gave null, before the value
                 // is stored.
                 perDeviceSampling.getClass();
                 configWithDeviceSampling.perDeviceSampling_ = perDeviceSampling;
                 // Bit 1 on the config marks per-device sampling as present, the same bit
                 // hasValidSampling tests.
                 configWithDeviceSampling.bitField0_ |= 1;
                 var perEventBuilder = ClearcutLoggerRemoteConfig$PerEventSampling.DEFAULT_INSTANCE.createBuilder();
                 if (!perEventBuilder.instance.isMutable()) {
                     perEventBuilder.copyOnWriteInternal();
                 }
                 var perEvent = (ClearcutLoggerRemoteConfig$PerEventSampling) perEventBuilder.instance;
                 perEvent.bitField0_ |= 1;
                 perEvent.samplingRate_ = 0.0;
                 if (!configBuilder.instance.isMutable()) {
                     configBuilder.copyOnWriteInternal();
                 }
                 var configWithEventSampling = (ClearcutLoggerRemoteConfig) configBuilder.instance;
                 var perEventSampling = (ClearcutLoggerRemoteConfig$PerEventSampling) perEventBuilder.build();
                 perEventSampling.getClass();
                 configWithEventSampling.perEventSampling_ = perEventSampling;
                 // Bit 2 marks per-event sampling as present; for example, a per-event rate of 1.5
                 // ends here with both rates at 0.0.
                 configWithEventSampling.bitField0_ |= 2;
                 builder.remoteConfig = (ClearcutLoggerRemoteConfig) configBuilder.build();
                 return builder.build();
             }
     }
  }

  /** Checks that the per-event and per-device sampling settings are usable. */
  private static boolean hasValidSampling(ClearcutLoggerRemoteConfig config) {
    // Per-event sampling is checked only when its presence bit 2 is set.
    if ((config.bitField0_ & 2) != 0) {
      var perEventSampling = config.perEventSampling_;
      // A missing message is read as the default instance, whose rate bit is clear, so the check
      // fails.
      if (perEventSampling == null) {
        perEventSampling = ClearcutLoggerRemoteConfig$PerEventSampling.DEFAULT_INSTANCE;
      }
      if ((perEventSampling.bitField0_ & 1) == 0) {
        return false;
      }
      double samplingRate = perEventSampling.samplingRate_;
      // Bounds are inclusive: 0.0 and 1.0 pass, while -0.1 and 1.5 fail.
      if (samplingRate < 0.0 || samplingRate > 1.0) {
        return false;
      }
    }
    // Without per-device sampling, the config is valid once the per-event checks pass.
    if ((config.bitField0_ & 1) == 0) {
      return true;
    }
    var perDeviceSampling = config.perDeviceSampling_;
    if (perDeviceSampling == null) {
      perDeviceSampling = ClearcutLoggerRemoteConfig$PerDeviceSampling.DEFAULT_INSTANCE;
    }
    int bits = perDeviceSampling.bitField0_;
    if ((bits & 1) == 0) {
      return false;
    }
    double samplingRate = perDeviceSampling.samplingRate_;
    if (samplingRate < 0.0 || samplingRate > 1.0) {
      return false;
    }
    int rotationPeriodDays = perDeviceSampling.rotationPeriodDays_;
    // The rotation period must be at least one day.
    if (rotationPeriodDays <= 0) {
      return false;
    }
    // The staggering period is optional and is checked only when bit 4 is set.
    if ((bits & 4) == 0) {
      return true;
    }
    int staggeringPeriodDays = perDeviceSampling.staggeringPeriodDays_;
    // With a rotation of 7 days, a staggering of 3 or 7 passes and 0 or 10 fails.
    return staggeringPeriodDays > 0 && staggeringPeriodDays <= rotationPeriodDays;
  }
}
