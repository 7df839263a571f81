/*
 * Stores each new messaging token in the default shared preferences under "gcm_token". When the
 * component helper returns true, it does nothing.
 */
package com.google.android.carrier;

import android.preference.PreferenceManager;

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;
import com.google.common.flogger.GoogleLogger;

public class FcmService extends Hilt_FcmService {
    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/FcmService");

    @Override
    public final void onNewToken(String token) {
        // When the helper reports true, the token is neither logged nor stored.
        if (DropLargestEventBatchReductionAlgorithm.disableComponentIfNotSystemUser(this, FcmService.class)) {
            return;
        }
        logger.atConfig().withInjectedLogSite("com/google/android/carrier/FcmService", "onNewToken", 32, "FcmService.java").log("onNewToken");
        // apply writes asynchronously, and each new token overwrites the one saved before.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("gcm_token", token).apply();
    }
}
