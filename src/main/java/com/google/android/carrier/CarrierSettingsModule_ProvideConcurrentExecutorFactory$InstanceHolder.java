package com.google.android.carrier;

final class CarrierSettingsModule_ProvideConcurrentExecutorFactory$InstanceHolder {
    /**
     * Kind 2 provides the shared concurrent executor.
     */
    static final CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory INSTANCE$ar$class_merging$f97d6853_0 = new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(2);
}
