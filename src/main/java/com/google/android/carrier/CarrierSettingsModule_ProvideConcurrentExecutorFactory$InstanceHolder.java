/*
 * The static field is built once, when the holder class is first used, and is then shared by every
 * user.
 */
package com.google.android.carrier;

import dagger.internal.Provider;

final class CarrierSettingsModule_ProvideConcurrentExecutorFactory$InstanceHolder {
    /**
     * Kind 2 provides the shared concurrent executor.
     */
    static final Provider INSTANCE = new CarrierSettingsModuleForGoogle_ProvidesFcmRegistratorFactory(2);
}
