/*
 * Samples log events at a fixed rate taken from per-event remote config. The constructor copies
 * that config's sampling rate into a strategy proto, which is frozen and then read by both other
 * methods. remoteConfigMetadata reports the logger id and rate back as metadata. shouldLogAsync
 * uses the Random held by the base class to decide each event. Decisions come back as
 * already-completed futures, so no work is deferred.
 */
package com.google.android.gms.clearcut.internal.sampling.event;

import com.google.android.gms.clearcut.AbstractLogSampler;
import com.google.android.gms.clearcut.ClearcutLoggerRemoteConfig$PerEventSampling;
import com.google.android.gms.clearcut.LogSamplerProperties;
import com.google.android.gms.clearcut.LogSamplerResult;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.wireless.android.play.playlog.proto.ClearcutLoggerRemoteConfigMetadata;
import com.google.wireless.android.play.playlog.proto.ClearcutLoggerRemoteConfigMetadata$PerEventSampling;
import com.google.wireless.android.play.playlog.proto.logsampler.LogSamplerStrategyProto$LogSamplerStrategy;

import java.util.Random;

public final class EventLogSampler extends AbstractLogSampler {
    private final int loggerId;
    private final LogSamplerStrategyProto$LogSamplerStrategy logSamplerStrategy;

    /**
     * Only the sampling rate is copied. Bit 1 of the strategy's field mask marks it as set, while
     * bit 2 (the overall effective rate) stays clear, which lets shouldLogAsync take its no-draw
     * path at rate 1.0.
     */
    public EventLogSampler(int loggerId, ClearcutLoggerRemoteConfig$PerEventSampling perEventSampling) {
        super(new Random());
        GeneratedMessageLite$Builder builder = LogSamplerStrategyProto$LogSamplerStrategy.DEFAULT_INSTANCE.createBuilder();
        double samplingRate = perEventSampling.samplingRate_;
        // A protobuf-lite builder may still point at the shared immutable default, so it must be
        // copied before its fields are written directly.
        if (!builder.instance.isMutable()) {
            builder.copyOnWriteInternal();
        }
        LogSamplerStrategyProto$LogSamplerStrategy strategy = (LogSamplerStrategyProto$LogSamplerStrategy) builder.instance;
        strategy.bitField0_ |= 1;
        strategy.samplingRate_ = samplingRate;
        this.logSamplerStrategy = (LogSamplerStrategyProto$LogSamplerStrategy) builder.build();
        this.loggerId = loggerId;
    }

    @Override
    public final ClearcutLoggerRemoteConfigMetadata remoteConfigMetadata() {
        GeneratedMessageLite$Builder builder = ClearcutLoggerRemoteConfigMetadata.DEFAULT_INSTANCE.createBuilder();
        if (!builder.instance.isMutable()) {
            builder.copyOnWriteInternal();
        }
        ClearcutLoggerRemoteConfigMetadata metadata = (ClearcutLoggerRemoteConfigMetadata) builder.instance;
        // The logger id is mapped through DataCollectionDefaultChange.getNumber$ar$edu$e4ef38f3_0
        // before it is stored, and bit 1 marks the field as present.
        metadata.loggerId_ = DataCollectionDefaultChange.getNumber$ar$edu$e4ef38f3_0(this.loggerId);
        metadata.bitField0_ |= 1;
        GeneratedMessageLite$Builder samplingBuilder = ClearcutLoggerRemoteConfigMetadata$PerEventSampling.DEFAULT_INSTANCE.createBuilder();
        // The rate is narrowed from double to float, so a rate such as 0.1 is reported only to
        // float precision.
        float samplingRate = (float) this.logSamplerStrategy.samplingRate_;
        if (!samplingBuilder.instance.isMutable()) {
            samplingBuilder.copyOnWriteInternal();
        }
        ClearcutLoggerRemoteConfigMetadata$PerEventSampling perEventSampling = (ClearcutLoggerRemoteConfigMetadata$PerEventSampling) samplingBuilder.instance;
        perEventSampling.bitField0_ |= 1;
        perEventSampling.samplingRate_ = samplingRate;
        // The outer builder is checked again because it is written a second time, after the nested
        // message has been built.
        if (!builder.instance.isMutable()) {
            builder.copyOnWriteInternal();
        }
        ClearcutLoggerRemoteConfigMetadata metadataWithSampling = (ClearcutLoggerRemoteConfigMetadata) builder.instance;
        ClearcutLoggerRemoteConfigMetadata$PerEventSampling builtSampling = (ClearcutLoggerRemoteConfigMetadata$PerEventSampling) samplingBuilder.build();
        // The built nested message is null-checked before it is stored, and bit 4 marks
        // perEventSampling as present.
        builtSampling.getClass();
        metadataWithSampling.perEventSampling_ = builtSampling;
        metadataWithSampling.bitField0_ |= 4;
        return (ClearcutLoggerRemoteConfigMetadata) builder.build();
    }

    @Override
    public final ListenableFuture shouldLogAsync(LogSamplerProperties logSamplerProperties) {
        LogSamplerStrategyProto$LogSamplerStrategy logSamplerStrategy = this.logSamplerStrategy;
        double samplingRate = logSamplerStrategy.samplingRate_;
        LogSamplerResult result;
        // Rates at or below zero never upload and consume no random number.
        if (samplingRate <= 0.0) {
            result = LogSamplerResult.NO_UPLOAD;
        } else if (samplingRate == 1.0 && (logSamplerStrategy.bitField0_ & 2) == 0) {
            result = LogSamplerResult.ALWAYS_UPLOAD_SAMPLING_RATE_LOG_ALL;
        } else {
            // For example, at rate 0.25 a draw of 0.1 logs and a draw of 0.7 does not, so about a
            // quarter of events upload.
            double randomValue = random.nextDouble();
            double currentSamplingRate = logSamplerStrategy.samplingRate_;
            // The overall effective rate is reported when set, otherwise the plain sampling rate.
            result = LogSamplerResult.create(randomValue < currentSamplingRate,
                    (logSamplerStrategy.bitField0_ & 2) != 0 ? logSamplerStrategy.overallEffectiveSamplingRate_
                    : currentSamplingRate);
        }
        // The decision is made on the calling thread, and the future is already complete when it
        // is returned.
        return ContextDataProvider.immediateFuture(result);
    }
}
