/*
 * Reads carrier data versions from the remote CarrierSettings update config, a map of string
 * values. The carrier list version sits under "carrier_list". A carrier's settings version sits
 * under its canonical name when it is tier 1, meaning it has its own key or a bundled "<name>.pb"
 * asset, and under "others" otherwise. Missing or non-numeric values read as 0. When Nimbus event
 * logging is on, each lookup also queues a CarrierEvent with the version on the event logger's
 * executor.
 */
package com.google.android.carrier;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.common.flogger.GoogleLogger;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.pixel.telephony.nimbus.proto.CarrierEvent;
import com.google.pixel.telephony.nimbus.proto.ParisEvent;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.wireless.android.nexus.carrier.CarrierSettingsConfig;

import googledata.experiments.mobile.paris.features.CarrierSettings;

import java.util.Objects;

public final class RemoteConfig {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName(
        "com/google/android/carrier/RemoteConfig");
    private final ProcessLevelExperimentIdDecoratorRegistry assets;
    private final NimbusEventLogger eventLogger;

    public RemoteConfig(ProcessLevelExperimentIdDecoratorRegistry assets, NimbusEventLogger eventLogger) {
        this.assets = assets;
        this.eventLogger = eventLogger;
    }

    /**
     * Example: "12" gives 12, while "abc" or an out-of-range value gives 0, so a bad remote value
     * looks like version 0.
     */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // Ignore exceptions and return the default of 0
            return 0;
        }
    }

    /**
     * Null is never tier 1. A key in the remote map counts whatever its value; otherwise the asset
     * "<name>.pb" decides, so "foo" with only foo.pb bundled is tier 1.
     */
    public boolean carrierIsTier1(String canonicalName) {
        if (canonicalName == null) {
            return false;
        }
        if (CarrierSettings.updateConfig().config_.containsKey(canonicalName)) {
            return true;
        }
        String assetPath = canonicalName + ".pb";
        if (this.assets.toFile(assetPath).exists()) {
            return true;
        }
        return false;
    }

    public long getCarrierListVersion() {
        String versionText = (String) CarrierSettings.updateConfig().config_.get("carrier_list");
        // A missing key is treated as version 0.
        if (versionText == null) {
            versionText = "0";
        }
        long version = parseLong(versionText);
        logger.atConfig().log("getCarrierListVersion: version=%d", version);
        // The flag only gates the event; the version is returned either way.
        if (!CarrierSettings.enableNimbusEventLogging()) {
            NimbusEventLogger.logger.atFine().log("logCarrierListFetched skip");
            return version;
        }
        GeneratedMessageLite$Builder eventBuilder = ParisEvent.DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageLite$Builder carrierEventBuilder = CarrierEvent.DEFAULT_INSTANCE.createBuilder();
        if (!carrierEventBuilder.instance.isMutable()) {
            carrierEventBuilder.copyOnWriteInternal();
        }
        CarrierEvent carrierEvent = (CarrierEvent) carrierEventBuilder.instance;
        // event_ takes the number getNumber returns for 4, and bit 1 marks it present.
        carrierEvent.event_ = ContextDataProvider.getNumber(4);
        carrierEvent.bitField0_ |= 1;
        if (!carrierEventBuilder.instance.isMutable()) {
            carrierEventBuilder.copyOnWriteInternal();
        }
        carrierEvent = (CarrierEvent) carrierEventBuilder.instance;
        // Bit 4 marks version_ present; bit 2, the canonical name, stays unset for the list event.
        carrierEvent.bitField0_ |= 4;
        carrierEvent.version_ = version;
        CarrierEvent builtCarrierEvent = (CarrierEvent) carrierEventBuilder.build();
        if (!eventBuilder.instance.isMutable()) {
            eventBuilder.copyOnWriteInternal();
        }
        ParisEvent parisEvent = (ParisEvent) eventBuilder.instance;
        parisEvent.carrierEvent_ = builtCarrierEvent;
        // Bit 4 of ParisEvent marks carrierEvent_ present.
        parisEvent.bitField0_ |= 4;
        ParisEvent event = (ParisEvent) eventBuilder.build();
        eventLogger.backgroundExecutor.execute(new CheckinService$$ExternalSyntheticLambda8(eventLogger, event, 8, null));
        return version;
    }

    public long getSettingsVersion(String canonicalName) {
        CarrierSettingsConfig config = CarrierSettings.updateConfig();
        String key = canonicalName;
        // Non-tier-1 carriers, including null, share the "others" version; for example "foo" with
        // neither key nor asset reads the "others" value.
        if (!carrierIsTier1(canonicalName)) {
            key = "others";
        }
        String versionText = (String) config.config_.get(key);
        if (versionText == null) {
            versionText = "0";
        }
        long version = parseLong(versionText);
        logger.atConfig().log("getSettingsVersion: carrier=%s version=%d", canonicalName, version);
        if (!CarrierSettings.enableNimbusEventLogging()) {
            NimbusEventLogger.logger.atFine().log("logCarrierSettingsFetched skip");
            return version;
        }
        GeneratedMessageLite$Builder eventBuilder = ParisEvent.DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageLite$Builder carrierEventBuilder = CarrierEvent.DEFAULT_INSTANCE.createBuilder();
        if (!carrierEventBuilder.instance.isMutable()) {
            carrierEventBuilder.copyOnWriteInternal();
        }
        CarrierEvent carrierEvent = (CarrierEvent) carrierEventBuilder.instance;
        // Same event layout as getCarrierListVersion, but built from
        // getNumber(9) and with the canonical name added.
        carrierEvent.event_ = ContextDataProvider.getNumber(9);
        carrierEvent.bitField0_ |= 1;
        if (!carrierEventBuilder.instance.isMutable()) {
            carrierEventBuilder.copyOnWriteInternal();
        }
        carrierEvent = (CarrierEvent) carrierEventBuilder.instance;
        // A null canonicalName throws NullPointerException here, so only the lookup above
        // tolerates null.
        Objects.requireNonNull(canonicalName);
        carrierEvent.bitField0_ |= 2;
        carrierEvent.canonicalName_ = canonicalName;
        if (!carrierEventBuilder.instance.isMutable()) {
            carrierEventBuilder.copyOnWriteInternal();
        }
        carrierEvent = (CarrierEvent) carrierEventBuilder.instance;
        carrierEvent.bitField0_ |= 4;
        carrierEvent.version_ = version;
        CarrierEvent builtCarrierEvent = (CarrierEvent) carrierEventBuilder.build();
        if (!eventBuilder.instance.isMutable()) {
            eventBuilder.copyOnWriteInternal();
        }
        ParisEvent parisEvent = (ParisEvent) eventBuilder.instance;
        parisEvent.carrierEvent_ = builtCarrierEvent;
        parisEvent.bitField0_ |= 4;
        ParisEvent event = (ParisEvent) eventBuilder.build();
        eventLogger.backgroundExecutor.execute(new CheckinService$$ExternalSyntheticLambda8(eventLogger, event, 11, null));
        return version;
    }
}
