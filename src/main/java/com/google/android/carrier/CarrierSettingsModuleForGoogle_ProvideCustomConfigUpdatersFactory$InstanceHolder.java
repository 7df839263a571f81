package com.google.android.carrier;

final class CarrierSettingsModuleForGoogle_ProvideCustomConfigUpdatersFactory$InstanceHolder {
    /**
     * Kind 1 provides the map of custom config updaters.
     */
    static final CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory INSTANCE = new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(1);
}
