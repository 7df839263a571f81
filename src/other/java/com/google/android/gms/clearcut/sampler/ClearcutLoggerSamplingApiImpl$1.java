/*
 * Supplies the client factory for the sampling API. Each time the framework asks for a client, it
 * builds a ClearcutLoggerSamplingClientImpl bound to the given context, looper, client settings
 * and connection callbacks.
 */
package com.google.android.gms.clearcut.sampler;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class ClearcutLoggerSamplingApiImpl$1 extends DropLargestEventBatchReductionAlgorithm {
    public ClearcutLoggerSamplingApiImpl$1() {
        // The superclass receives null, and this subclass only overrides client building.
        super(null);
    }

    @Override
    public final Api$Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument is not forwarded, because the client constructor takes none.
        return new ClearcutLoggerSamplingClientImpl(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
