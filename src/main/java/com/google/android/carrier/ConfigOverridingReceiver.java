/*
 * On each broadcast it first injects itself once. It returns early when
 * UserUtils.disableComponentIfNotSystemUser returns true. Otherwise it hands the intent's extras
 * to ConfigOverrides.saveLocalOverrides.
 */
package com.google.android.carrier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

/**
 * Saves the extras of the intent it receives as the local overrides that CarrierConfigService puts
 * over the carrier config.
 */
public final class ConfigOverridingReceiver extends Hilt_ConfigOverridingReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is double-checked locking: the unlocked check skips the lock once injection is
        // done, and the locked check keeps two concurrent broadcasts from injecting twice.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ConfigOverridingReceiver_GeneratedInjector) NotificationCompat$BigPictureStyle$Api31Impl.generatedComponent(context)).injectConfigOverridingReceiver();
                    injected = true;
                }
            }
        }
        if (UserUtils.disableComponentIfNotSystemUser(context, ConfigOverridingReceiver.class)) {
            return;
        }
        Bundle extras = intent.getExtras();
        // An intent without extras passes an empty bundle instead of null.
        ConfigOverrides.saveLocalOverrides(extras == null ? new PersistableBundle() : new PersistableBundle(extras));
    }
}
