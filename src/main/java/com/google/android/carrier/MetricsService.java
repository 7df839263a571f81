/*
 * Each queued intent becomes a CarrierSettingsLog holding only a status code. That log goes first
 * to the event logger, which drops it when its flag is off. It is then sent directly to Clearcut
 * with the collection-basis verifier.
 */
package com.google.android.carrier;

import android.content.Intent;

import com.google.android.gms.clearcut.AbstractLogEventBuilder;
import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;

import dagger.Lazy;

/**
 * Logs the status reports that MetricsLogger.logStatus queues, the way CheckinService logs its
 * current status: to the event logger and to Clearcut.
 */
public class MetricsService extends Hilt_MetricsService {
    ClearcutLogger clearcutLogger;
    Lazy collectionBasisLogVerifier;
    PbSettingsLoader pbSettingsLoader;
    NimbusEventLogger eventLogger;

    @Override
    protected void onHandleWork(Intent intent) {
        CarrierSettings$CarrierSettingsLog log = CarrierSettings$CarrierSettingsLog.newBuilder()
                .setStatusCode(CarrierSettings$CarrierSettingsLog$StatusCode.valueOf(intent.getStringExtra("status_code")))
                .build();
        eventLogger.logClearcut(log);
        AbstractLogEventBuilder eventBuilder = clearcutLogger.newEvent(log, (CollectionBasisLogVerifier) collectionBasisLogVerifier.get());
        eventBuilder.qosTier = 3;
        eventBuilder.logAsyncTask();
    }
}
