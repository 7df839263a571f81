/*
 * Each instance binds one ClearcutLogger to the NIMBUS source at construction. The methods that
 * take a name, identifier or version only write a local config line when the flag is on.
 * logClearcut sends its proto to Clearcut under the same flag. logEvent sends without any flag
 * check and is called from CheckinService's merged Runnable.
 */
package com.google.android.carrier;

import android.content.Context;

import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.gms.clearcut.ClearcutLogger$Builder;
import com.google.common.flogger.GoogleLogger;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog;
import com.google.pixel.telephony.nimbus.proto.ParisEvent;

import googledata.experiments.mobile.paris.features.CarrierSettings;

import java.util.concurrent.Executor;

/**
 * Sends the app's events to the "NIMBUS" log source when the enableNimbusEventLogging flag is on.
 * Events are queued on its own serial executor.
 */
public final class NimbusEventLogger {
    public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/carrier/NimbusEventLogger");
    public final Executor backgroundExecutor = CarrierApplication_HiltComponents$SingletonC.serialExecutor();
    private final ClearcutLogger clearcutLogger;

    public NimbusEventLogger(Context context) {
        this.clearcutLogger = new ClearcutLogger$Builder(context, "NIMBUS").build();
    }

    final void logEvent(ParisEvent event) {
        // Unlike the other methods, this one has no flag check and passes a null verifier.
        clearcutLogger.newEvent(event, null).logAsyncTask();
    }

    public final void logCarrierIdentified(String canonicalName) {
        // With the flag off, each of these methods writes only a fine-level line and returns.
        if (!CarrierSettings.enableNimbusEventLogging()) {
            logger.atFine().log("logCarrierIdentified skip");
            return;
        }
        logger.atConfig().log("logCarrierIdentified: %s", canonicalName);
    }

    public final void logSimInfoReceived(ExtendedCarrierIdentifier identifier) {
        if (!CarrierSettings.enableNimbusEventLogging()) {
            logger.atFine().log("logSimInfoReceived skip");
            return;
        }
        logger.atConfig().log("logSimInfoReceived: %s", identifier);
    }

    public final void logCarrierListRead(long version) {
        if (!CarrierSettings.enableNimbusEventLogging()) {
            logger.atFine().log("logCarrierListRead skip");
            return;
        }
        logger.atConfig().log("logCarrierListRead: %d", version);
    }

    public final void logClearcut(CarrierSettings$CarrierSettingsLog log) {
        if (!CarrierSettings.enableNimbusEventLogging()) {
            logger.atFine().log("logClearcut skip");
            return;
        }
        // Because this path honours the flag, MetricsService reports reach NIMBUS only when the
        // flag is on.
        clearcutLogger.newEvent(log, null).logAsyncTask();
    }
}
