/*
 * Connects to the sampling service in Google Play services through the GmsClient framework. The
 * framework uses the start action and the service descriptor to find and bind the service. Before
 * use, it checks the installed APK version and the advertised features. It then turns the returned
 * binder into a proxy through createServiceInterface.
 */
package com.google.android.gms.clearcut.sampler;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.clearcut.Features;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class ClearcutLoggerSamplingClientImpl extends GmsClient {
    public ClearcutLoggerSamplingClientImpl(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 414, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.sampler.IClearcutLoggerSamplingService");
        // An existing local proxy is reused when the binder already carries one, and otherwise the
        // raw binder is wrapped in a new proxy.
        if (queryLocalInterface instanceof IClearcutLoggerSamplingService$Stub$Proxy) {
            return (IClearcutLoggerSamplingService$Stub$Proxy) queryLocalInterface;
        }
        return new IClearcutLoggerSamplingService$Stub$Proxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return new Feature[]{Features.GET_SAMPLER_DECISION};
    }

    @Override
    public final int getMinApkVersion() {
        // Play services installs older than this value cannot use the client.
        return 250200000;
    }

    @Override
    protected final String getServiceDescriptor() {
        // This must match the descriptor queried in createServiceInterface and the one the proxy
        // is built with.
        return "com.google.android.gms.clearcut.sampler.IClearcutLoggerSamplingService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.clearcut.sampler.service.START";
    }
}
