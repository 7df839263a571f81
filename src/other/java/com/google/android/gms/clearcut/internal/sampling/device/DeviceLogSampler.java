/*
 * Decides per device whether a logger's events should be uploaded, using a sampler config built
 * once in the constructor from remote per-device sampling settings. shouldLogAsync answers from a
 * process-wide decision cache when the cached decision has not expired at the event's time.
 * Otherwise it asks the sampling service, stores the returned decision through
 * DeviceLogSamplerCallback and extracts its flag with DeviceLogSamplerFunction.
 * remoteConfigMetadata reports the same config as a protobuf message, plus how far the cached
 * decision is into its rotation. Both methods share the static cache and synchronize on the map
 * itself.
 */
package com.google.android.gms.clearcut.internal.sampling.device;

import com.google.android.gms.clearcut.AbstractLogSampler;
import com.google.android.gms.clearcut.ClearcutLoggerRemoteConfig$PerDeviceSampling;
import com.google.android.gms.clearcut.Features;
import com.google.android.gms.clearcut.LogSamplerProperties;
import com.google.android.gms.clearcut.LogSamplerResult;
import com.google.android.gms.clearcut.internal.ClearcutLoggerApiImpl$$ExternalSyntheticLambda5;
import com.google.android.gms.clearcut.sampler.ClearcutLoggerSamplingApiImpl;
import com.google.android.gms.clearcut.sampler.SamplerConfigParcelable;
import com.google.android.gms.clearcut.sampler.SamplerDecisionParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall$Builder;
import com.google.android.gms.common.internal.service.InternalClientNotificationLoggingClient$$ExternalSyntheticLambda0;
import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.util.concurrent.AbstractTransformFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.wireless.android.play.playlog.proto.ClearcutLoggerRemoteConfigMetadata;
import com.google.wireless.android.play.playlog.proto.ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling;

import j$.time.Duration;
import j$.time.Instant;
import j$.time.temporal.ChronoUnit;

import java.util.WeakHashMap;

public final class DeviceLogSampler extends AbstractLogSampler {
    /**
     * Used only when no unexpired cached decision exists; its read call fetches a fresh decision.
     */
    private final ClearcutLoggerSamplingApiImpl clearcutLoggerSamplingApi;
    // Cached sampler decisions, keyed by the hash code of the sampler config.
    public static final WeakHashMap samplingDecisions = new WeakHashMap();
    /**
     * Fixed after construction; its hashCode is the cache key, so samplers whose configs share a
     * hash code also share one cache entry.
     */
    public final SamplerConfigParcelable samplerConfigParcelable;

    /**
     * Normalises the remote settings: a rotation period of zero or less becomes 35 days, and a
     * staggering period of zero or less takes the rotation period. For example, rotation 0 and
     * staggering 0 give 35 and 35; rotation 10 and staggering -1 give 10 and 10.
     */
    public DeviceLogSampler(final int loggerId, final ClearcutLoggerRemoteConfig$PerDeviceSampling rc, final ClearcutLoggerSamplingApiImpl clearcutLoggerSamplingApi) {
        this.clearcutLoggerSamplingApi = clearcutLoggerSamplingApi;
        final int rotationPeriodDays = rc.rotationPeriodDays_;
        int d1;
        if (rotationPeriodDays <= 0) {
            d1 = 35;
        }
        else {
            d1 = rotationPeriodDays;
        }
        final int staggeringPeriodDays = rc.staggeringPeriodDays_;
        int staggeringPeriodDays2;
        if (staggeringPeriodDays <= 0) {
            staggeringPeriodDays2 = d1;
        }
        else {
            staggeringPeriodDays2 = staggeringPeriodDays;
        }
        // The logger id is stored shifted down by 2, and remoteConfigMetadata adds the 2 back for
        // the ids it lists, so loggerId 6 is stored as 4 and reported as 6. Sampling rate and
        // group name pass through as given.
        this.samplerConfigParcelable = new SamplerConfigParcelable(loggerId - 2, rc.samplingRate_, d1, staggeringPeriodDays2, rc.groupName_);
    }
    
    /**
     * Fills a PerDeviceSampling message from the stored config, then wraps it with the logger id
     * in the outer message. Before each field write, the builder's message is made mutable by
     * copying it if needed. Each set field also gets its presence bit: 0x1 for rate, 0x2 for
     * rotation, 0x8 for staggering and 0x4 for trailing days.
     */
    @Override
    public final ClearcutLoggerRemoteConfigMetadata remoteConfigMetadata() {
        final GeneratedMessageLite$Builder builder = ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling.DEFAULT_INSTANCE.createBuilder();
        if (!builder.instance.isMutable()) {
            builder.copyOnWriteInternal();
        }
        final GeneratedMessageLite instance = builder.instance;
        final ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling clearcutLoggerRemoteConfigMetadata$PerDeviceSampling = (ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling)instance;
        final SamplerConfigParcelable samplerConfigParcelable = this.samplerConfigParcelable;
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling.bitField0_ |= 0x1;
        // The double sampling rate is narrowed to float for the proto field.
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling.samplingRate_ = (float)samplerConfigParcelable.samplingRate;
        if (!instance.isMutable()) {
            builder.copyOnWriteInternal();
        }
        final int rotationPeriodDays = samplerConfigParcelable.rotationPeriodDays;
        final GeneratedMessageLite instance2 = builder.instance;
        final ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling clearcutLoggerRemoteConfigMetadata$PerDeviceSampling2 = (ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling)instance2;
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling2.bitField0_ |= 0x2;
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling2.rotationPeriodDays_ = rotationPeriodDays;
        final int staggeringPeriodDays = samplerConfigParcelable.staggeringPeriodDays;
        if (!instance2.isMutable()) {
            builder.copyOnWriteInternal();
        }
        final GeneratedMessageLite instance3 = builder.instance;
        final ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling clearcutLoggerRemoteConfigMetadata$PerDeviceSampling3 = (ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling)instance3;
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling3.bitField0_ |= 0x8;
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling3.staggeringPeriodDays_ = staggeringPeriodDays;
        final SamplerDecisionParcelable samplerDecisionParcelable;
        // Locks the shared WeakHashMap for the lookup, since WeakHashMap is not thread-safe; the
        // callback writes under the same lock.
        synchronized (DeviceLogSampler.samplingDecisions) {
            samplerDecisionParcelable = (SamplerDecisionParcelable) DeviceLogSampler.samplingDecisions.get(samplerConfigParcelable.hashCode());
        }
        // Trailing days are reported whenever a decision is cached, even an expired one, because
        // this lookup does not check expiry.
        if (samplerDecisionParcelable != null) {
            final SamplerConfigParcelable samplerConfigParcelable2 = this.samplerConfigParcelable;
            // Counts whole days from the start of the decision's rotation (expiration minus the
            // rotation period) to now, narrowed to int by saturatedCast. Example: a decision
            // expiring in 5 days with a 35-day rotation started about 30 days ago, giving 30; a
            // start still in the future gives a negative count.
            final int trailingDays = ContextDataProvider.saturatedCast(ChronoUnit.DAYS.between(samplerDecisionParcelable.getExpirationDateInstant().minus(Duration.ofDays(samplerConfigParcelable2.rotationPeriodDays)), Instant.now()));
            if (!builder.instance.isMutable()) {
                builder.copyOnWriteInternal();
            }
            final GeneratedMessageLite instance4 = builder.instance;
            final ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling clearcutLoggerRemoteConfigMetadata$PerDeviceSampling4 = (ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling)instance4;
            clearcutLoggerRemoteConfigMetadata$PerDeviceSampling4.bitField0_ |= 0x4;
            clearcutLoggerRemoteConfigMetadata$PerDeviceSampling4.trailingDays_ = trailingDays;
        }
        // Map the stored logger id back to its enum value; unknown ids fall back to 2.
        int loggerIdNumber;
        switch (this.samplerConfigParcelable.loggerId) {
            case 0:
                loggerIdNumber = 2;
                break;
            case 4:
                loggerIdNumber = 6;
                break;
            case 5:
                loggerIdNumber = 7;
                break;
            case 6:
                loggerIdNumber = 8;
                break;
            case 7:
                loggerIdNumber = 9;
                break;
            case 8:
                loggerIdNumber = 10;
                break;
            case 9:
                loggerIdNumber = 11;
                break;
            case 10:
                loggerIdNumber = 12;
                break;
            case 11:
                loggerIdNumber = 13;
                break;
            case 12:
                loggerIdNumber = 14;
                break;
            case 13:
                loggerIdNumber = 15;
                break;
            case 14:
                loggerIdNumber = 16;
                break;
            case 15:
                loggerIdNumber = 17;
                break;
            case 16:
                loggerIdNumber = 18;
                break;
            case 100000:
                loggerIdNumber = 100002;
                break;
            case 100001:
                loggerIdNumber = 100003;
                break;
            case 100002:
                loggerIdNumber = 100004;
                break;
            case 100003:
                loggerIdNumber = 100005;
                break;
            case 100004:
                loggerIdNumber = 100006;
                break;
            case 100005:
                loggerIdNumber = 100007;
                break;
            case 100006:
                loggerIdNumber = 100008;
                break;
            // Stored ids 1 to 3 land here, for example: loggerId 3 is stored as 1, yields 0 here
            // and is then reported as 2.
            default:
                loggerIdNumber = 0;
                break;
        }
        if (loggerIdNumber == 0) {
            loggerIdNumber = 2;
        }
        final GeneratedMessageLite$Builder builder2 = ClearcutLoggerRemoteConfigMetadata.DEFAULT_INSTANCE.createBuilder();
        if (!builder2.instance.isMutable()) {
            builder2.copyOnWriteInternal();
        }
        final GeneratedMessageLite instance5 = builder2.instance;
        final ClearcutLoggerRemoteConfigMetadata clearcutLoggerRemoteConfigMetadata = (ClearcutLoggerRemoteConfigMetadata)instance5;
        clearcutLoggerRemoteConfigMetadata.loggerId_ = DataCollectionDefaultChange.getNumber$ar$edu$e4ef38f3_0(loggerIdNumber);
        clearcutLoggerRemoteConfigMetadata.bitField0_ |= 0x1;
        if (!builder2.instance.isMutable()) {
            builder2.copyOnWriteInternal();
        }
        final GeneratedMessageLite instance6 = builder2.instance;
        final ClearcutLoggerRemoteConfigMetadata clearcutLoggerRemoteConfigMetadata2 = (ClearcutLoggerRemoteConfigMetadata)instance6;
        // The inner message is built only now, after every field including the optional trailing
        // days is set. getClass acts as a null check before the message is attached under presence
        // bit 0x2.
        final ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling clearcutLoggerRemoteConfigMetadata$PerDeviceSampling5 = (ClearcutLoggerRemoteConfigMetadata$PerDeviceSampling)builder.build();
        clearcutLoggerRemoteConfigMetadata$PerDeviceSampling5.getClass();
        clearcutLoggerRemoteConfigMetadata2.perDeviceSampling_ = clearcutLoggerRemoteConfigMetadata$PerDeviceSampling5;
        clearcutLoggerRemoteConfigMetadata2.bitField0_ |= 0x2;
        return (ClearcutLoggerRemoteConfigMetadata)builder2.build();
    }

    /**
     * A sampling rate of zero or less resolves at once to NO_UPLOAD, without touching the cache or
     * the service. Otherwise a cached decision is reused while the event time is strictly before
     * its expiration. An event at or after expiration, or a missing entry, triggers a service
     * call. Expiry is judged against the event's own time, not the clock.
     */
    @Override
    public final ListenableFuture shouldLogAsync(final LogSamplerProperties logSamplerProperties) {
        final SamplerConfigParcelable samplerConfigParcelable = this.samplerConfigParcelable;
        if (samplerConfigParcelable.samplingRate <= 0.0) {
            return ContextDataProvider.immediateFuture(LogSamplerResult.NO_UPLOAD);
        }
        final Instant eventTime = logSamplerProperties.eventTime;
        final SamplerDecisionParcelable samplerDecisionParcelable;
        synchronized (DeviceLogSampler.samplingDecisions) {
            samplerDecisionParcelable = (SamplerDecisionParcelable) DeviceLogSampler.samplingDecisions.get(samplerConfigParcelable.hashCode());
        }
        ListenableFuture listenableFuture;
        if ((samplerDecisionParcelable != null && eventTime.isBefore(samplerDecisionParcelable.getExpirationDateInstant()))) {
            listenableFuture = ContextDataProvider.immediateFuture(samplerDecisionParcelable.shouldLog);
        }
        else {
            final GoogleApi api = this.clearcutLoggerSamplingApi;
            // The read call names GET_SAMPLER_DECISION as the feature it needs, and its execute
            // step is built from this sampler's config.
            final TaskApiCall$Builder builder = new TaskApiCall$Builder();
            builder.features = new Feature[]{Features.GET_SAMPLER_DECISION};
            builder.setAutoResolveMissingFeatures$ar$ds();
            builder.execute = new InternalClientNotificationLoggingClient$$ExternalSyntheticLambda0(this.samplerConfigParcelable, 1);
            // The Task from doRead is adapted to a ListenableFuture so it can be chained with the
            // Guava future helpers below.
            final ListenableFuture decisionFuture = FastCollectionBasisVerifierDecider.toListenableFuture(api.doRead(builder.build()));
            // On success the callback caches the decision, so later events skip the service until
            // it expires. On failure nothing is cached, so the next event calls the service again.
            // DirectExecutor runs the callback on the thread that completes the future.
            ContextDataProvider.addCallback(decisionFuture, new DeviceLogSamplerCallback(this), DirectExecutor.INSTANCE);
            // Function 0 reduces the fetched decision to its shouldLog flag, matching what the
            // cached branch yields.
            listenableFuture = AbstractTransformFuture.create(decisionFuture, new DeviceLogSamplerFunction(0), DirectExecutor.INSTANCE);
        }
        // Both branches pass their flag through the same final transform built with this sampler,
        // run on the completing thread.
        return AbstractTransformFuture.create(listenableFuture, new ClearcutLoggerApiImpl$$ExternalSyntheticLambda5(this, 2), DirectExecutor.INSTANCE);
    }
}
