/*
 * Flogger backend that turns log calls at WARNING and above into ClientLogEvent protos and hands
 * them to Clearcut through a chain of future callbacks. log() first consults the shared Throttler
 * under its lock. The first occurrence of a log site and message within the one-hour window is
 * encoded in full, with an extra stack trace and the trace span names. Repeats only raise a
 * counter and are reported later as one event carrying the count, once their entry expires. Both
 * paths end in the private log(), which routes the event through AccountLogCallback and then
 * EventLogCallback.
 */
package com.google.frameworks.client.logging.android.flogger.backend;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.apps.tiktok.tracing.FrameworkTracer;
import com.google.apps.tiktok.tracing.Trace;
import com.google.apps.tiktok.tracing.TracePropagation;
import com.google.apps.tiktok.tracing.TracingRestricted;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet$Builder;
import com.google.common.flogger.LogContext$Key;
import com.google.common.flogger.LogSiteStackTrace;
import com.google.common.flogger.backend.LogData;
import com.google.common.flogger.backend.android.AbstractAndroidBackend;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.flogger.util.StaticMethodCaller;
import com.google.common.logging.proto2api.Logrecord$LogRecordProto;
import com.google.common.logging.proto2api.Logrecord$ThrowableProto;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.frameworks.client.logging.android.LogRecordProtoEncoder;
import com.google.frameworks.client.logging.android.LogRecordProtoEncoder$EncoderOptions;
import com.google.frameworks.client.logging.android.LogRecordProtoEncoder$EncoderOptions$Builder;
import com.google.frameworks.client.logging.android.flogger.ClientLoggingMetadataKeys;
import com.google.frameworks.client.logging.proto.ClientEventTrace;
import com.google.frameworks.client.logging.proto.ClientLogEvent;
import com.google.protobuf.AbstractMessageLite$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.Internal$ProtobufList;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.inject.Provider;

/**
 * A Flogger backend that logs ClientLogs.
 *
 * <p>This class takes each log record, encodes it and sends it through Clearcut. The account name
 * is read from the log's metadata.
 */
final class ClientLoggingFloggerBackend extends AbstractAndroidBackend {
  // Don't log the same statement more than once per hour
  private static final long THROTTLE_DURATION_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Set to an EncoderProvider in the constructor; both paths in log() cast it to reach
   * getEncoder().
   */
  private final Provider<LogRecordProtoEncoder> logRecordProtoEncoder;

  /** Transmitter whose context is used to create the Clearcut loggers. */
  public final GlobalLibraryVersionRegistrar transmitter;

  /**
   * Holds the repeat cache, the next cleanup deadline and the queue of expired stats; the object
   * itself is the lock guarding all three in log().
   */
  private final Throttler throttler;

  /**
   * Created lazily in the private log(); volatile so that the double-checked creation there
   * publishes a fully built object to other threads.
   */
  private volatile FastCollectionBasisVerifierDecider checkboxChecker;

  /**
   * Initializes a new instance of {@link ClientLoggingFloggerBackend}.
   *
   * @param context The application context.
   */
  public ClientLoggingFloggerBackend(
      Context context,
      ContextDataProvider defaultContext,
      Provider logSourceProvider,
      Provider appVersionNameProvider) {
    super(null);
    this.transmitter = new GlobalLibraryVersionRegistrar(context);
    this.logRecordProtoEncoder =
        new EncoderProvider(this, context, appVersionNameProvider);
    // The throttler gets the same provider, so the full and repeat paths share one lazily built
    // encoder.
    this.throttler = new Throttler(THROTTLE_DURATION_SECONDS, logRecordProtoEncoder);
  }

  @Override
  public void handleError(RuntimeException error, LogData badData) {
    Log.e("ClientLoggingBackend", "Internal logging error", error);
  }

  @Override
  public boolean isLoggable(Level level) {
    // Among the standard levels only WARNING (900) and SEVERE pass; INFO and finer never reach
    // log().
    return level.intValue() >= Level.WARNING.intValue();
  }

  @Override
  public void log(LogData data) {
    // The account is optional metadata; when it is absent, the future below completes with null
    // and the event is still sent.
    String account =
        (String) LogRecordProtoEncoder.getMetadata(data, ClientLoggingMetadataKeys.ANDROID_ACCOUNT_ID);

    ListenableFuture<String> accountFuture =
        Optional.fromNullable(account)
            .transform(ContextDataProvider::immediateFuture)
            .or(ContextDataProvider.immediateFuture(null));

    // The throttle key combines log site and template message, so two different messages from one
    // site are throttled separately; without a template context the message part is null.
    Throttler$MessageAndLogSite site =
        new Throttler$MessageAndLogSite(
            data.getLogSite(),
            data.getTemplateContext() != null ? data.getTemplateContext().message : null);
    long timestampNanos = data.getTimestampNanos();
    firstOccurrence: {
      synchronized (throttler) {
        // Expire old entries; those with repeated occurrences are queued for reporting.
        if (timestampNanos >= throttler.nextCleanTimestampNanos || throttler.cache.size() >= 1000) {
          long expireNanos = TimeUnit.SECONDS.toNanos(throttler.expireDurationSeconds);
          LinkedHashMap cache = throttler.cache;
          Iterator iterator = cache.values().iterator();
          int size = cache.size();
          // Entries are visited in the cache's iteration order. The scan stops at the first entry
          // still inside the window while the size is at most 1000, and that entry's expiry
          // becomes the time of the next forced scan. With the one-hour window, an entry first
          // seen at second 0 is removed by a log at second 3601 but kept by one at second 3599.
          while (iterator.hasNext()) {
            Throttler$LogStat stat = (Throttler$LogStat) iterator.next();
            long expiry = stat.timestampNanos + expireNanos;
            if (expiry >= timestampNanos && size <= 1000) {
              throttler.nextCleanTimestampNanos = expiry;
              break;
            }
            // Stats with no repeats are dropped without a report, since their one occurrence was
            // already logged in full; once 1000 stats are queued, further expired stats are
            // discarded unreported.
            if (stat.count > 0L && throttler.queue.size() < 1000) {
              throttler.queue.add(stat);
            }
            iterator.remove();
            size--;
          }
        }
        LinkedHashMap cache = throttler.cache;
        Throttler$LogStat stat = (Throttler$LogStat) cache.get(site);
        if (stat == null) {
          // First occurrence of this statement: log it in full below.
          cache.put(site, new Throttler$LogStat(accountFuture, timestampNanos));
          // Leaves the labeled block, so the full-encoding path after it runs outside the lock.
          break firstOccurrence;
        }
        // On the first repeat, the event of that second occurrence is encoded and kept; later
        // repeats only count. A statement logged three times in the window is sent once in full
        // and later once with count 2.
        if (stat.count == 0L) {
          stat.eventBuilder$ar$class_merging =
              ((EncoderProvider) throttler.logRecordProtoEncoder)
                  .getEncoder()
                  .encodeClientLogEvent$ar$edu$ar$class_merging(
                      data, 3, LogRecordProtoEncoder.DEFAULT_ENCODER_OPTIONS);
        }
        stat.count += 1L;
      }
      // Report the repeat counts of expired statements.
      for (Throttler$LogStat stat : (List<Throttler$LogStat>) throttler.getRemovedStats()) {
        // Only stats with a positive count are queued, and the builder is always set before count
        // first becomes 1, so both checks hold.
        StrictModeUtils$VmPolicyBuilderCompatS.checkState(stat.count > 0L);
        GeneratedMessageLite$Builder builder = stat.eventBuilder$ar$class_merging;
        StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(builder);
        long count = stat.count;
        // The builder's message may be shared with an earlier build, so it is copied before fields
        // are written; the same step recurs before every write below.
        if (!builder.instance.isMutable()) {
          builder.copyOnWriteInternal();
        }
        ClientLogEvent instance = (ClientLogEvent) builder.instance;
        // Sets the presence bit for count_ together with its value.
        instance.bitField0_ |= 2;
        instance.count_ = count;
        // The summary uses the account future captured at the first occurrence, not the one from
        // this call.
        log((ClientLogEvent) builder.build(), stat.account);
      }
      // A repeat never reaches the full-encoding path.
      return;
    }

    // First occurrence: encoded in full, with the three options below switched on.
    LogRecordProtoEncoder encoder = ((EncoderProvider) logRecordProtoEncoder).getEncoder();
    LogRecordProtoEncoder$EncoderOptions$Builder optionsBuilder =
        LogRecordProtoEncoder$EncoderOptions.newBuilder();
    optionsBuilder.setEnableCelLogsiteMetadata$ar$ds(true);
    optionsBuilder.setEnableSafeFormatArgs$ar$ds(true);
    optionsBuilder.setIncludeSuppressedExceptions$ar$ds(true);
    GeneratedMessageLite$Builder eventBuilder =
        encoder.encodeClientLogEvent$ar$edu$ar$class_merging(data, 2, optionsBuilder.build());
    Throwable cause = (Throwable) LogRecordProtoEncoder.getMetadata(data, LogContext$Key.LOG_CAUSE);

    // At the highest level, attach a CEL log site stack trace unless the cause already is a
    // LogSiteStackTrace.
    if (data.getLevel().intValue() >= Integer.MAX_VALUE
        && !(cause instanceof LogSiteStackTrace)) {
      // Only a level whose value is Integer.MAX_VALUE, such as Level.OFF, gets here. A missing
      // record is read as the default instance, so the copy below then starts from an empty
      // record.
      Logrecord$LogRecordProto logRecord = ((ClientLogEvent) eventBuilder.instance).logRecord_;
      if (logRecord == null) {
        logRecord = Logrecord$LogRecordProto.DEFAULT_INSTANCE;
      }
      GeneratedMessageLite$Builder builder =
          (GeneratedMessageLite$Builder) logRecord.dynamicMethod$ar$edu$ar$ds(5, null);
      // The event's record is copied into a fresh builder rather than edited in place.
      builder.mergeFrom$ar$ds$57438c5_0(logRecord);
      // The cause, which may be null here, is wrapped before it is encoded as a throwable proto.
      GeneratedMessageLite$Builder throwableBuilder =
          StaticMethodCaller.encodeThrowable$ar$ds$ar$class_merging(
              new ClientLoggingFloggerBackend$CelLogSiteStackTrace(cause));
      if (!builder.instance.isMutable()) {
        builder.copyOnWriteInternal();
      }
      Logrecord$LogRecordProto logRecordInstance = (Logrecord$LogRecordProto) builder.instance;
      Logrecord$ThrowableProto celLogSiteStackTrace =
          (Logrecord$ThrowableProto) throwableBuilder.build();
      // Any thrown value the encoder had already set is replaced by the wrapped one.
      logRecordInstance.thrown_ = celLogSiteStackTrace;
      logRecordInstance.bitField0_ |= 0x400;
      Logrecord$LogRecordProto newLogRecord = (Logrecord$LogRecordProto) builder.build();
      if (!eventBuilder.instance.isMutable()) {
        eventBuilder.copyOnWriteInternal();
      }
      ClientLogEvent eventInstance = (ClientLogEvent) eventBuilder.instance;
      // The rebuilt record replaces the event's record, and its presence bit is set.
      eventInstance.logRecord_ = newLogRecord;
      eventInstance.bitField0_ |= 0x20;
    }

    // Attach the names of the current trace spans, outermost first.
    StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(
        TracingRestricted.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS);
    ImmutableSet$Builder spanNames = new ImmutableSet$Builder(null);
    // Walks from the current span up through its parents. For spans root, A, B with B current, the
    // set receives B, A, root before the reversal, and the set keeps a repeated name only once.
    for (Trace trace = FrameworkTracer.get(); trace != null; trace = trace.getParent()) {
      spanNames.add$ar$ds$4f674a09_0(trace.getName());
    }
    List spanNameList = FastCollectionBasisVerifierDecider.reverse(spanNames.build_2());
    // With no active trace, the event carries no trace field at all.
    if (!spanNameList.isEmpty()) {
      GeneratedMessageLite$Builder traceBuilder = ClientEventTrace.DEFAULT_INSTANCE.createBuilder();
      if (!traceBuilder.instance.isMutable()) {
        traceBuilder.copyOnWriteInternal();
      }
      ClientEventTrace traceInstance = (ClientEventTrace) traceBuilder.instance;
      Internal$ProtobufList spanName = traceInstance.spanName_;
      // The list of a new message may be a shared unmodifiable empty list, so it is replaced by a
      // mutable copy before addAll.
      if (!spanName.isModifiable()) {
        traceInstance.spanName_ = GeneratedMessageLite.mutableCopy(spanName);
      }
      AbstractMessageLite$Builder.addAll(spanNameList, traceInstance.spanName_);
      if (!eventBuilder.instance.isMutable()) {
        eventBuilder.copyOnWriteInternal();
      }
      ClientLogEvent eventInstance = (ClientLogEvent) eventBuilder.instance;
      ClientEventTrace clientEventTrace = (ClientEventTrace) traceBuilder.build();
      eventInstance.trace_ = clientEventTrace;
      eventInstance.bitField0_ |= 0x40;
    }

    ClientLogEvent event = (ClientLogEvent) eventBuilder.build();
    log(event, accountFuture);
  }

  /**
   * Double-checked locking on this backend creates the checker once, even under concurrent calls.
   */
  private void log(ClientLogEvent event, ListenableFuture accountFuture) {
    if (checkboxChecker == null) {
      synchronized (this) {
        if (checkboxChecker == null) {
          checkboxChecker = new FastCollectionBasisVerifierDecider(null);
        }
      }
    }
    // Because this future is already complete, AccountLogCallback runs right away on the calling
    // thread through DirectExecutor.
    ListenableFuture<Boolean> checkboxFuture =
      ContextDataProvider.immediateFuture(true);
    ContextDataProvider.addCallback(
        checkboxFuture,
        TracePropagation.propagateFutureCallback(new AccountLogCallback(this, accountFuture, event)),
        DirectExecutor.INSTANCE);
  }
}
