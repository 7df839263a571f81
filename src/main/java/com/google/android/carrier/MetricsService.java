package com.google.android.carrier;

import android.content.Intent;

import com.google.android.gms.clearcut.AbstractLogEventBuilder;
import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog;
import com.google.common.logging.connectivity.CarrierSettings$CarrierSettingsLog$StatusCode;

import dagger.internal.DoubleCheck;

/**
 * Logs the status reports that MetricsLogger.logStatus queues, the way CheckinService logs its
 * current status: to the event logger and to Clearcut.
 */
public class MetricsService extends Hilt_MetricsService {
    ClearcutLogger clearcutLogger;
    DoubleCheck collectionBasisLogVerifier$ar$class_merging;
    PbSettingsLoader pbSettingsLoader;
    NimbusEventLogger eventLogger$ar$class_merging;

    @Override
    protected void onHandleWork(Intent intent) {
        CarrierSettings$CarrierSettingsLog log = CarrierSettings$CarrierSettingsLog.newBuilder()
                .setStatusCode(CarrierSettings$CarrierSettingsLog$StatusCode.valueOf(intent.getStringExtra("status_code")))
                .build();
        eventLogger$ar$class_merging.logClearcut(log);
        AbstractLogEventBuilder eventBuilder = clearcutLogger.newEvent$ar$class_merging$ar$class_merging(log, (CollectionBasisLogVerifier) collectionBasisLogVerifier$ar$class_merging.get());
        eventBuilder.qosTier$ar$edu = 3;
        eventBuilder.logAsyncTask();
    }
}
