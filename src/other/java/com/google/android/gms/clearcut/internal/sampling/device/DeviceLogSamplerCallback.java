/*
 * Stores a freshly fetched sampler decision in DeviceLogSampler's shared cache once the service
 * call succeeds, keyed by the hash code of the owning sampler's config.
 */
package com.google.android.gms.clearcut.internal.sampling.device;

import com.google.android.gms.clearcut.sampler.SamplerDecisionParcelable;
import com.google.common.util.concurrent.FutureCallback;

import j$.util.Map$_EL;
import j$.util.Objects;

final class DeviceLogSamplerCallback implements FutureCallback
{
    final DeviceLogSampler sampler;
    
    public DeviceLogSamplerCallback(final DeviceLogSampler sampler) {
        super();
        Objects.requireNonNull(sampler);
        this.sampler = sampler;
    }
    
    /**
     * Failures are ignored: nothing is cached, so the sampler asks the service again for the next
     * event.
     */
    @Override
    public final void onFailure(final Throwable t) {
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final SamplerDecisionParcelable samplerDecisionParcelable = (SamplerDecisionParcelable)o;
        synchronized (DeviceLogSampler.samplingDecisions) {
            // putIfAbsent keeps any entry already stored under this key, so a later decision for
            // the same key leaves it in place. The write holds the same lock as the sampler's
            // reads.
            Map$_EL.putIfAbsent(DeviceLogSampler.samplingDecisions, this.sampler.samplerConfigParcelable.hashCode(), samplerDecisionParcelable);
        }
    }
}
