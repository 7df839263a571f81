/*
 * Wraps a remote binder as the sampling service's client-side proxy, tagged with the same
 * interface descriptor the client expects.
 */
package com.google.android.gms.clearcut.sampler;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.aidl.BaseProxy;

public final class IClearcutLoggerSamplingService$Stub$Proxy extends BaseProxy implements IInterface {
    public IClearcutLoggerSamplingService$Stub$Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.clearcut.sampler.IClearcutLoggerSamplingService");
    }
}
