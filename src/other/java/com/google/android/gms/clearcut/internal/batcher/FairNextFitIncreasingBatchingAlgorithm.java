/*
 * Gathers unrelated static helpers: an ASCII-only case-insensitive comparison, joining an
 * iterable's elements with a separator, routing a Status to either a result or an exception on a
 * registry, and Android systrace bookkeeping for traces. enterWithParents and exitWithParents work
 * as a pair on the same trace, because exit ends exactly as many sections as enter began.
 * beginSpan$ar$ds reads and replaces the current thread's trace in FrameworkTracer. As a result, a
 * span begun next on the same thread is created as its child.
 */
package com.google.android.gms.clearcut.internal.batcher;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.common.api.PendingResult$StatusListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.apps.tiktok.tracing.AbstractTrace;
import com.google.apps.tiktok.tracing.ErrorTrace;
import com.google.apps.tiktok.tracing.ErrorTrace$MissingTraceException;
import com.google.apps.tiktok.tracing.FrameworkTracer;
import com.google.apps.tiktok.tracing.InsecureUuidGenerator;
import com.google.apps.tiktok.tracing.MissingRootTrace;
import com.google.apps.tiktok.tracing.MissingTraceSpan;
import com.google.apps.tiktok.tracing.MissingTraceSpan$$ExternalSyntheticLambda0;
import com.google.apps.tiktok.tracing.SkipTrace;
import com.google.apps.tiktok.tracing.SpanEndSignal;
import com.google.apps.tiktok.tracing.SpanExtras;
import com.google.apps.tiktok.tracing.SpanExtras$SpanExtrasImpl;
import com.google.apps.tiktok.tracing.ThreadState;
import com.google.apps.tiktok.tracing.Trace;
import com.google.apps.tiktok.tracing.TracingRestricted;
import com.google.common.collect.ImmutableSet;

import j$.lang.Iterable$_EL;
import j$.util.Objects;

import java.util.Iterator;
import java.util.UUID;
import java.util.WeakHashMap;

public class FairNextFitIncreasingBatchingAlgorithm {
  public void addStatusListener(PendingResult$StatusListener statusListener) {
    throw null;
  }

  /** Compares two character sequences, ignoring the case of ASCII letters only. */
  public static boolean equalsIgnoreCase(CharSequence s1, CharSequence s2) {
    // The length is read from s1 before the identity check, so a null s1 throws even when s2 is
    // also null.
    int length = s1.length();
    if (s1 == s2) {
      return true;
    }
    if (length != s2.length()) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      char c1 = s1.charAt(i);
      char c2 = s2.charAt(i);
      // Unequal characters still match when both give the same letter index below 26. For example,
      // 'Q' and 'q' both give 16, while '@' gives 65535 and fails.
      if (c1 != c2) {
        int alphaIndex1 = getAlphaIndex(c1);
        if (alphaIndex1 >= 26 || alphaIndex1 != getAlphaIndex(c2)) {
          return false;
        }
      }
    }
    return true;
  }

  public static void appendTo$ar$ds$ar$objectUnboxing(
      StringBuilder builder, Iterator iterator, String str) {
    // An empty iterator appends nothing; otherwise the separator goes only between elements, so a,
    // b, c joined with ", " gives "a, b, c".
    if (iterator.hasNext()) {
      builder.append(toString$ar$ds(iterator.next()));
      while (iterator.hasNext()) {
        builder.append((CharSequence) str);
        builder.append(toString$ar$ds(iterator.next()));
      }
    }
  }

  /**
   * An empty iterable yields an empty string.
   */
  public static String join$ar$objectUnboxing(Iterable iterable, String separator) {
    Iterator iterator = iterable.iterator();
    StringBuilder builder = new StringBuilder();
    appendTo$ar$ds$ar$objectUnboxing(builder, iterator, separator);
    return builder.toString();
  }

  /**
   * On success, the registry receives a null result.
   */
  public static void setResultOrApiException$ar$class_merging(
      Status status,
      ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry) {
    setResultOrApiException$ar$class_merging$3b9aef9e_0(
        status, null, processLevelExperimentIdDecoratorRegistry);
  }

  public static void setResultOrApiException$ar$class_merging$3b9aef9e_0(
      Status status, Object result, ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry) {
    // A failed status is turned into an exception by fromStatus and set instead of a result, so
    // the registry gets exactly one of the two.
    if (status.isSuccess()) {
      processLevelExperimentIdDecoratorRegistry.setResult(result);
    } else {
      processLevelExperimentIdDecoratorRegistry.setException(
          NotificationCompat$BigPictureStyle$Api31Impl.fromStatus(status));
    }
  }

  /**
   * Setting bit 0x20 folds ASCII upper-case letters to lower case, and subtracting 'a' then places
   * letters at 0 to 25. Every other char gives 26 or more, with negative differences wrapping
   * through the char cast.
   */
  private static int getAlphaIndex(char c) {
    return (char) ((c | ' ') - 'a');
  }

  /**
   * Null elements throw NullPointerException; CharSequence elements are appended as they are, and
   * anything else goes through its toString.
   */
  static CharSequence toString$ar$ds(Object o) {
    Objects.requireNonNull(o);
    if (o instanceof CharSequence) {
      return (CharSequence) o;
    }
    return o.toString();
  }

  /**
   * A trace counts as propagated when the current thread is not the one that created it.
   */
  public static boolean isPropagatedTrace(Trace tracer) {
    return tracer.getCreationThread() != Thread.currentThread();
  }

  /**
   * Walks up parents created on this thread, ending one section per level, and at the top of that
   * local chain ends two: the trace's own section and the root-id tag section. For a local root R
   * with child C, enter(C) begins tag, R, C, and exit(C) ends all three.
   */
  public static void exitWithParents(Trace tracer) {
    if (!isPropagatedTrace(tracer) && tracer.getParent() != null) {
      android.os.Trace.endSection();
      exitWithParents(tracer.getParent());
    } else {
      android.os.Trace.endSection();
      android.os.Trace.endSection();
    }
  }

  /**
   * The recursion begins the outermost section first, so sections nest from the local root down to
   * this trace.
   */
  public static void enterWithParents(Trace tracer) {
    if (!isPropagatedTrace(tracer) && tracer.getParent() != null) {
      enterWithParents(tracer.getParent());
      beginSection(tracer);
    } else {
      android.os.Trace.beginSection(tracer.getRootTraceIdTagForSystrace());
      beginSection(tracer);
    }
  }

  public static void beginSection(Trace trace) {
    String traceName = trace.getName();
    WeakHashMap allThreadStates = FrameworkTracer.allThreadStates;
    // Section names are cut to at most 127 characters.
    int veryLarge = 127;
    if (traceName.length() > veryLarge) {
      traceName = traceName.substring(0, veryLarge);
    }
    // android.os.Trace rejects names longer than 127 characters, which is why the name is cut
    // above.
    android.os.Trace.beginSection(traceName);
  }

  public static SpanEndSignal beginSpan$ar$ds(String traceName, TracingRestricted level) {
    SpanExtras extras = SpanExtras$SpanExtrasImpl.EMPTY_EXTRAS;
    StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(level);
    ThreadState threadState = FrameworkTracer.getCurrentThreadState();
    boolean traceWasSkipped = false;
    Object currentTrace = threadState.ThreadState$ar$trace;
    // A SkipTrace marker is cleared and treated as no trace, and the returned SpanEndSignal
    // carries the flag recording that it was skipped.
    if (currentTrace == SkipTrace.INSTANCE) {
      FrameworkTracer.set(threadState, null);
      currentTrace = null;
      traceWasSkipped = true;
    }
    Trace trace;
    // With no current trace, a MissingTraceSpan is built with a fresh UUID and systrace tag, after
    // each registered trace-error listener is passed to the lambda.
    if (currentTrace == null) {
      UUID uuid = InsecureUuidGenerator.instance.nextUuid();
      String tag = AbstractTrace.formatTraceIdTagForSystrace(uuid);
      ErrorTrace$MissingTraceException traceException = MissingRootTrace.DISABLED_EXCEPTION;
      ImmutableSet missingTraceFinderListeners = FrameworkTracer.getTraceErrorListeners();
      if (!missingTraceFinderListeners.isEmpty()) {
        Iterable$_EL.forEach(
            missingTraceFinderListeners,
            new MissingTraceSpan$$ExternalSyntheticLambda0(0));
      }
      trace =
          new MissingTraceSpan(uuid, tag, traceName, extras, traceException, threadState);
    } else if (currentTrace instanceof ErrorTrace) {
      // Children of an ErrorTrace are always created as non-lightweight.
      boolean isLightweight = false;
      trace =
          ((ErrorTrace) currentTrace).createChildTrace(traceName, extras, isLightweight, threadState);
    } else {
      trace =
          ((Trace) currentTrace).createChildTrace$ar$ds(
              traceName,
              extras,
              threadState);
    }
    FrameworkTracer.set(threadState, trace);
    return new SpanEndSignal(trace, traceWasSkipped);
  }

  // Maps a zero-based number to its one-based value; unknown numbers give 1.
  public static int fromInt$ar$edu(int number) {
    int[] values = {1, 2, 3};
    for (int index = 0; index < 3; index++) {
      int value = values[index];
      int valueNumber = value - 1;
      if (value == 0) {
        throw null;
      }
      // For example, 2 matches value 3 and returns it, while 5 matches nothing and falls back to
      // 1.
      if (valueNumber == number) {
        return value;
      }
    }
    return 1;
  }

  public FairNextFitIncreasingBatchingAlgorithm(byte[] first, byte[] second) {
    this(null);
  }

  public FairNextFitIncreasingBatchingAlgorithm(byte[] bytes) {}

  public FairNextFitIncreasingBatchingAlgorithm() {}

  public FairNextFitIncreasingBatchingAlgorithm(int value) {}

  /**
   * The volatile modifier makes a write to this shared field visible to reads on other threads.
   */
  public static volatile FairNextFitIncreasingBatchingAlgorithm instance;
}
