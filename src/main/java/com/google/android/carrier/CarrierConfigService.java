package com.google.android.carrier;

import android.os.PersistableBundle;
import android.service.carrier.CarrierIdentifier;

import com.google.wireless.android.nexus.carrier.proto.CarrierSettings;

import dagger.Lazy;

/**
 * Answers the platform's carrier config requests from the carrier settings files, with the local
 * overrides put over them.
 */
public class CarrierConfigService extends Hilt_CarrierConfigService {
    Lazy pbConfigLoader;
    Lazy metricsLogger;
    Lazy carrierUtils;
    Lazy eventLogger;

    @Override
    public PersistableBundle onLoadConfig(CarrierIdentifier id) {
        return onLoadConfig(-1, id);
    }

    /**
     * The ICCID is read only when the platform names a subscription.
     */
    @Override
    public PersistableBundle onLoadConfig(int subscriptionId, CarrierIdentifier id) {
        String iccid = subscriptionId < 0 ? "" : ((CarrierUtils) carrierUtils.get()).getIccid(subscriptionId);
        ExtendedCarrierIdentifier identifier = new ExtendedCarrierIdentifier(id, iccid);
        CarrierSettings settings = ((PbConfigLoader) pbConfigLoader.get()).readConfigFromPb(identifier);
        PersistableBundle config = new PersistableBundle();
        config.putString("_gcs_carrier_version_", settings.canonicalName_ + ":" + settings.version_);
        config.putAll(ConfigOverrides.loadLocalOverrides());
        return config;
    }
}
