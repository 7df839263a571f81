/*
 * Holds one shared CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory, created with
 * argument 4 when this class is first loaded.
 */
package com.google.android.carrier;

final class CarrierSettingsModule_ProvideUserUtilsFactory$InstanceHolder {
   static final CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory INSTANCE = new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(4);
}
