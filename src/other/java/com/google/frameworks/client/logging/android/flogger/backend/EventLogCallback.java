/*
 * Last step of sending a client log event. Once the account name is known, it computes a 32-bit
 * Murmur3 hash of the log record's message, encoded as UTF-8, and uses it as the Clearcut event
 * code. It then sends the event through a ClearcutLogger cached per account. The hash is computed
 * straight from the characters without building a byte array, except when an unpaired surrogate
 * appears. The send result is handled by futures chained on the direct executor.
 */
package com.google.frameworks.client.logging.android.flogger.backend;

import android.content.Context;
import android.util.Log;

import com.google.android.carrier.CarrierSettingsProvider$$ExternalSyntheticLambda3;
import com.google.android.gms.clearcut.ClearcutLogger;
import com.google.android.gms.clearcut.ClearcutLogger$LogEventBuilder;
import com.google.android.gms.clearcut.internal.sampling.device.DeviceLogSampler$$ExternalSyntheticLambda0;
import com.google.android.gms.clearcut.loggerdefinitions.cel.CelLogger;
import com.google.android.libraries.consentverifier.BaseProtoCollectionBasis;
import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.android.libraries.consentverifier.logging.CollectionBasisLogVerifier;
import com.google.apps.tiktok.tracing.FrameworkTracer;
import com.google.apps.tiktok.tracing.Trace;
import com.google.apps.tiktok.tracing.TracePropagation$propagateFunction$1;
import com.google.common.base.Functions$ConstantFunction;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Murmur3_32HashFunction;
import com.google.common.logging.proto2api.Logrecord$LogRecordProto;
import com.google.common.util.concurrent.AbstractCatchingFuture;
import com.google.common.util.concurrent.AbstractTransformFuture;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.installations.FirebaseInstallations$$ExternalSyntheticLambda1;
import com.google.frameworks.client.logging.proto.ClientLogEvent;
import com.google.protobuf.GeneratedMessageLite$ExtendableBuilder;
import com.google.wireless.android.play.playlog.proto.ClientAnalytics$LogEvent;

import j$.util.Map$_EL;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class EventLogCallback implements FutureCallback<String> {
  final ClientLogEvent event;
  /**
   * Gives access to the backend, whose transmitter supplies the application context for new
   * loggers.
   */
  final AccountLogCallback parent;

  public EventLogCallback(AccountLogCallback parent, ClientLogEvent event) {
    super();
    this.event = event;
    this.parent = parent;
  }

  @Override
  public void onFailure(Throwable t) {
    Log.e("ClientLoggingBackend", "Error while logging.", t);
  }

  @Override
  public void onSuccess(String account) {
    // Hash the message of the LogRecord (Murmur3, UTF-8) so that it can be used as the event code.
    Logrecord$LogRecordProto logRecord = this.event.logRecord_;
    // A missing record falls back to the default instance, and its message is hashed instead.
    CharSequence message =
        (logRecord == null ? Logrecord$LogRecordProto.DEFAULT_INSTANCE : logRecord).message_;
    HashFunction function = Murmur3_32HashFunction.MURMUR3_32_FIXED;
    Charset charset = StandardCharsets.UTF_8;
    HashCode hash;
    if (charset.equals(StandardCharsets.UTF_8)) {
      int length = message.length();
      int index = 0;
      int h1 = 0;
      int byteCount = 0;
      // Mix in four ASCII characters at a time.
      while (true) {
        // Each pass packs four ASCII chars into one little-endian block with c0 as the lowest
        // byte, so "abcd" gives 0x64636261. The loop stops at a group containing a non-ASCII char,
        // or when fewer than four chars remain, and the loop below continues from that index.
        int next = index + 4;
        if (next > length) {
          break;
        }
        char c0 = message.charAt(index);
        char c1 = message.charAt(index + 1);
        char c2 = message.charAt(index + 2);
        char c3 = message.charAt(index + 3);
        if (c0 >= '\u0080' || c1 >= '\u0080' || c2 >= '\u0080' || c3 >= '\u0080') {
          break;
        }
        h1 = Murmur3_32HashFunction.mixH1(h1,
            Murmur3_32HashFunction.mixK1(c3 << 24 | (c0 | c1 << 8 | c2 << 16)));
        byteCount += 4;
        index = next;
      }
      // Encode the rest as UTF-8 into a bit buffer, mixing in every full 32 bits.
      int shift = 0;
      // buffer holds pending UTF-8 bytes, low byte first, and shift counts their bits. At most 24
      // bits remain after a flush, so adding a 4-byte sequence reaches 56 bits and still fits in
      // the long.
      long buffer = 0L;
      hashing: {
        for (; index < length; index++) {
          char c = message.charAt(index);
          if (c < '\u0080') {
            buffer |= (long) c << shift;
            byteCount++;
            shift += 8;
          } else if (c < '\u0800') {
            buffer |= Murmur3_32HashFunction.charToTwoUtf8Bytes(c) << shift;
            byteCount += 2;
            shift += 16;
          } else if (c >= '\ud800' && c <= '\udfff') {
            // For a valid pair, codePointAt returns the supplementary code point, which differs
            // from c; an unpaired surrogate yields c itself.
            int codePoint = Character.codePointAt(message, index);
            if (codePoint == c) {
              // Unpaired surrogate: hash the encoded bytes instead.
              byte[] bytes = message.toString().getBytes(charset);
              hash = ((Murmur3_32HashFunction) function).hashBytes(bytes);
              break hashing;
            }
            buffer |= Murmur3_32HashFunction.codePointToFourUtf8Bytes(codePoint) << shift;
            byteCount += 4;
            shift += 32;
            // Skips the low surrogate that was consumed as part of the pair.
            index++;
          } else {
            buffer |= Murmur3_32HashFunction.charToThreeUtf8Bytes(c) << shift;
            byteCount += 3;
            shift += 24;
          }
          // Once 32 bits are pending, the low word is mixed in as a full block and the rest moves
          // down.
          if (shift >= 32) {
            h1 = Murmur3_32HashFunction.mixH1(h1, Murmur3_32HashFunction.mixK1((int) buffer));
            buffer >>>= 32;
            shift -= 32;
          }
        }
        // Finishes as standard Murmur3 does: the partial last block is mixed without the h1 step,
        // and the total UTF-8 byte count goes into fmix, so this path and the byte-array fallback
        // give the same hash for the same text.
        hash = Murmur3_32HashFunction.fmix(
            Murmur3_32HashFunction.mixK1((int) buffer) ^ h1, byteCount);
      }
    } else {
      byte[] bytes = message.toString().getBytes(charset);
      hash = ((Murmur3_32HashFunction) function).hashBytes(bytes);
    }
    // Equal messages therefore always share an event code.
    int logKey = hash.asInt();

    Map loggerCache = CelLogger.clientErrorLoggingLoggerCache;
    Object context = parent.backend.transmitter.applicationContext;
    ClearcutLogger logger;
    // The logger map is static and shared, so lookup and creation happen under its lock; each
    // account gets one logger, created on first use from the application context.
    synchronized (loggerCache) {
      logger = (ClearcutLogger) Map$_EL.computeIfAbsent(loggerCache, account,
          new CarrierSettingsProvider$$ExternalSyntheticLambda3(context, 4));
    }
    BaseProtoCollectionBasis basis = new BaseProtoCollectionBasis(71415400);
    // The event is logged with a verifier built from the context and the collection basis above.
    ClearcutLogger$LogEventBuilder builder = logger.newEvent$ar$class_merging(this.event,
        CollectionBasisLogVerifier.newInstance$ar$class_merging((Context) context, basis));
    GeneratedMessageLite$ExtendableBuilder logEventBuilder =
        builder.logEvent$ar$class_merging$37f21646_0;
    // The pending log event may be shared, so it is copied before eventCode_ is written and its
    // presence bit is set.
    if (!logEventBuilder.instance.isMutable()) {
      logEventBuilder.copyOnWriteInternal();
    }
    ClientAnalytics$LogEvent logEvent = (ClientAnalytics$LogEvent) logEventBuilder.instance;
    logEvent.bitField0_ |= 0x20;
    logEvent.eventCode_ = logKey;
    // The send result is mapped through a constant function and a listener is attached; every
    // chained step runs on the thread that completes the previous future.
    ListenableFuture logFuture =
        FastCollectionBasisVerifierDecider.toListenableFuture(builder.logAsyncTask());
    DirectExecutor executor = DirectExecutor.INSTANCE;
    ListenableFuture resultFuture =
        AbstractTransformFuture.create(logFuture, new Functions$ConstantFunction(), executor);
    resultFuture.addListener(new FirebaseInstallations$$ExternalSyntheticLambda1(resultFuture, 7),
        executor);
    DeviceLogSampler$$ExternalSyntheticLambda0 fallback = new DeviceLogSampler$$ExternalSyntheticLambda0(5);
    Trace trace = FrameworkTracer.getOrCreateDebug();
    // Any Exception from the chain is routed to the fallback function, which runs inside a debug
    // trace; the resulting future is not kept.
    AbstractCatchingFuture.create(resultFuture, Exception.class,
        new TracePropagation$propagateFunction$1(trace, fallback), executor);
  }
}
