/*
 * Defines the sampling API descriptor once, when the class loads, and exposes it as a GoogleApi.
 * The static block creates the client factory and wraps it under the name
 * "ClearcutLoggerSampling.API". Every instance built from a Context shares that descriptor, uses
 * no options and uses the default settings.
 */
package com.google.android.gms.clearcut.sampler;

import android.content.Context;

import com.google.android.gms.clearcut.internal.batcher.DropLargestEventBatchReductionAlgorithm;
import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApi$Settings;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

public final class ClearcutLoggerSamplingApiImpl extends GoogleApi {
    private static final WithinAppServiceConnection$BindRequest API;
    /**
     * This is kept alongside API, and it is the same factory object that API wraps.
     */
    private static final DropLargestEventBatchReductionAlgorithm clientBuilder;

    static {
        DropLargestEventBatchReductionAlgorithm dropLargestEventBatchReductionAlgorithm = new ClearcutLoggerSamplingApiImpl$1();
        clientBuilder = dropLargestEventBatchReductionAlgorithm;
        API = new WithinAppServiceConnection$BindRequest("ClearcutLoggerSampling.API", dropLargestEventBatchReductionAlgorithm);
    }

    public ClearcutLoggerSamplingApiImpl(Context context) {
        // NO_OPTIONS fits the factory, which ignores options when it builds the client.
        super(context, API, Api$ApiOptions.NO_OPTIONS, GoogleApi$Settings.DEFAULT_SETTINGS);
    }
}
