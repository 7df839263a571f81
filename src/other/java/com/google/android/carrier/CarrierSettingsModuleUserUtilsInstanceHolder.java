/*
 * Holds one shared executor factory of kind 3, created once when this holder class is first
 * loaded.
 */
package com.google.android.carrier;

final class CarrierSettingsModuleUserUtilsInstanceHolder {
    static final CarrierSettingsModule_ProvideConcurrentExecutorFactory INSTANCE = new CarrierSettingsModule_ProvideConcurrentExecutorFactory(3);
}
