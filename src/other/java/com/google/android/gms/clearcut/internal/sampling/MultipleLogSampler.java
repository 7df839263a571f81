/*
 * Combines several log samplers into one, so an event is logged only if no sampler answers false.
 * Their remote config metadata is merged into a single message. The sampler list is copied at
 * construction, so later changes to the caller's list do not alter which samplers are asked.
 */
package com.google.android.gms.clearcut.internal.sampling;

import static com.google.common.collect.ImmutableList.toImmutableList;

import com.google.android.gms.clearcut.AbstractLogSampler;
import com.google.android.gms.clearcut.LogSamplerProperties;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractTransformFuture;
import com.google.common.util.concurrent.CollectionFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.wireless.android.play.playlog.proto.ClearcutLoggerRemoteConfigMetadata;

import java.util.List;
import java.util.stream.Stream;

public final class MultipleLogSampler extends AbstractLogSampler {
  private final ImmutableList<AbstractLogSampler> logSamplers;

  public MultipleLogSampler(List<AbstractLogSampler> logSamplers) {
    this.logSamplers = ImmutableList.copyOf(logSamplers);
  }

  /**
   * All child futures are gathered into one, and the transform yields true unless some result is
   * Boolean.FALSE. An empty sampler list therefore gives true, and a null result does not block
   * logging. The direct executor runs the transform on whichever thread completes the gathered
   * future.
   */
  @Override
  public ListenableFuture<Boolean> shouldLogAsync(LogSamplerProperties logSampleProperties) {
    // Waits for every sampler and combines their decisions.
    return AbstractTransformFuture.create(
        new CollectionFuture(
            ImmutableList.copyOf(
                this.logSamplers.stream()
                    .map(
                        logSampler -> {
                          // Every sampler is queried up front, even when an earlier one will
                          // answer false.
                          return logSampler.shouldLogAsync(logSampleProperties);
                        })
                    .collect(toImmutableList()))),
        results -> !((List<?>) results).contains(Boolean.FALSE),
        DirectExecutor.INSTANCE);
  }

  @Override
  public ClearcutLoggerRemoteConfigMetadata remoteConfigMetadata() {
    // Stream.ofNullable drops samplers that report no metadata.
    ImmutableList<ClearcutLoggerRemoteConfigMetadata> flattenedRemoteConfigMetadata =
            this.logSamplers.stream()
                    .flatMap((logSampler) -> Stream.ofNullable(logSampler.remoteConfigMetadata()))
                    .collect(toImmutableList());

    // When no sampler has metadata, null is returned rather than an empty message.
    if (flattenedRemoteConfigMetadata.isEmpty()) {
      return null;
    }

    GeneratedMessageLite$Builder remoteConfigMetadata =
            ClearcutLoggerRemoteConfigMetadata.DEFAULT_INSTANCE.createBuilder();
    ImmutableList<ClearcutLoggerRemoteConfigMetadata> remoteConfigMetadataList =
            flattenedRemoteConfigMetadata;
    // Each metadata message is merged into the one builder, in sampler order.
    for (int i = 0; i < remoteConfigMetadataList.size(); i++) {
      ClearcutLoggerRemoteConfigMetadata ithRemoteConfigMetadata =
              remoteConfigMetadataList.get(i);
      remoteConfigMetadata.mergeFrom$ar$ds$57438c5_0(ithRemoteConfigMetadata);
    }
    return (ClearcutLoggerRemoteConfigMetadata) remoteConfigMetadata.build();
  }
}
