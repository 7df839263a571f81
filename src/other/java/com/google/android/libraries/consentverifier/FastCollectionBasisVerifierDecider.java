/*
 * Gathers unrelated static helpers: blocking waits on Play services Tasks, conversions between
 * Tasks and ListenableFutures, ready-made Tasks, hash-table sizing, equality and hash helpers for
 * lists, sets and maps, list reversal, log tags, log levels and log-site text. Both await methods
 * share one path through addListener and getResultOrThrowExecutionException. A finished task is
 * resolved at once. An unfinished one gets a listener for every outcome, the caller blocks on that
 * listener's latch, and the outcome is then turned into a result or an exception. None of the
 * static methods reads the instance field or any object state.
 */
package com.google.android.libraries.consentverifier;

import android.content.Context;
import android.util.Log;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.common.api.internal.ListenerHolder$$ExternalSyntheticLambda0;
import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Tasks$AwaitListener;
import com.google.android.libraries.gmstasks.FutureTasks$1;
import com.google.android.libraries.gmstasks.TaskFutures$$ExternalSyntheticLambda3;
import com.google.android.libraries.gmstasks.TaskFutures$TaggedFuture;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists$RandomAccessReverseList;
import com.google.common.collect.Lists$ReverseList;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.SortedIterable;
import com.google.common.flogger.LogSite;
import com.google.common.flogger.context.ContextDataProvider;
import com.google.common.util.concurrent.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class FastCollectionBasisVerifierDecider {
    public static volatile FastCollectionBasisVerifierDecider instance;
    public FastCollectionBasisVerifierDecider(byte[] bs) {
        new AtomicReference();
        new AtomicBoolean(false);
    }

    /**
     * The same listener is registered for success, failure and cancellation, so it hears the
     * task's end whichever way it goes. The direct executor runs it on the thread that completes
     * the task.
     */
    private static void addListener(Task task, Tasks$AwaitListener awaitListener) {
        final Executor direct = TaskExecutors.DIRECT;
        task.addOnSuccessListener$ar$ds(direct, awaitListener);
        task.addOnFailureListener$ar$ds(direct, awaitListener);
        task.addOnCanceledListener$ar$ds(direct, awaitListener);
    }

    /**
     * Only n == 1 gets past the first check, and LogSite.INVALID is refused as well; in both
     * refusals sb is left untouched. Otherwise this appends class.method:line, for example
     * com.x.Foo.bar:42, and returns true.
     */
    public static boolean appendLogSite$ar$edu(final int n, final LogSite logSite, final StringBuilder sb) {
        if (n - 1 != 0) {
            return false;
        }
        if (logSite == LogSite.INVALID) {
            return false;
        }
        sb.append(logSite.getClassName());
        sb.append('.');
        sb.append(logSite.getMethodName());
        sb.append(':');
        sb.append(logSite.getLineNumber());
        return true;
    }

    /**
     * A task that is already complete is resolved at once, with no listener. Otherwise the caller
     * waits up to n units on the listener's latch. If the time runs out first, a TimeoutException
     * is thrown and the task is not touched.
     */
    public static Object await(final Task task, final long n, final TimeUnit timeUnit)
            throws ExecutionException, InterruptedException, TimeoutException {
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotMainThread();
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotGoogleApiHandlerThread();
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(timeUnit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getResultOrThrowExecutionException(task);
        }
        final Tasks$AwaitListener awaitListener = new Tasks$AwaitListener();
        addListener(task, awaitListener);
        if (awaitListener.latch.await(n, timeUnit)) {
            return getResultOrThrowExecutionException(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    @Deprecated
    public static Task call(final Executor executor, final Callable callable) {
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$4e7b8cd1_0(executor, "Executor must not be null");
        final TaskImpl taskImpl = new TaskImpl();
        executor.execute(new ListenerHolder$$ExternalSyntheticLambda0(taskImpl, callable, 9));
        return taskImpl;
    }

    /**
     * Sizes a hash table so n entries fit under a 0.75 load factor. Below 3, n is checked to be
     * nonnegative and n + 1 is returned (2 gives 3). Up to 2^30 the result is ceil(n / 0.75), so
     * 10 gives ceil(13.33) = 14. From 1073741824 up it returns Integer.MAX_VALUE.
     */
    public static int capacity(final int n) {
        if (n < 3) {
            StrictModeUtils$VmPolicyBuilderCompatS.checkNonnegative$ar$ds(n, "expectedSize");
            return n + 1;
        }
        if (n < 1073741824) {
            return (int)Math.ceil(n / 0.75);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * n is used only to build the NullPointerException message, together with "at index ".
     */
    public static void checkElementNotNull$ar$ds(final Object o, final int n) {
        if (o != null) {
            return;
        }
        throw new NullPointerException(SimpleArrayMap.SimpleArrayMap$ar$MethodOutlining(n, "at index "));
    }

    /**
     * Only the first n slots are checked, so n must not exceed array.length. The first null found
     * ends the scan, and its index goes into the exception.
     */
    public static void checkElementsNotNull$ar$ds(final Object[] array, final int n) {
        for (int i = 0; i < n; ++i) {
            checkElementNotNull$ar$ds(array[i], i);
        }
    }

    /**
     * Lists are equal when they have the same size and pairwise-equal elements under
     * Objects.equals, so null matches null. Size is compared first, so the indexed loop can never
     * run past either list.
     */
    public static boolean equalsImpl(final List list, final Object o) {
        if (o == list) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        final List list2 = (List)o;
        final int size = list.size();
        if (size != list2.size()) {
            return false;
        }
        // Indexed get is used only when the other list is RandomAccess; otherwise both lists are
        // walked with iterators, so a linked list is not rescanned on every get.
        if (list2 instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                if (!Objects.equals(list.get(i), list2.get(i))) {
                    return false;
                }
            }
        }
        else {
            final Iterator iterator = list.iterator();
            final Iterator iterator2 = list2.iterator();
            while (iterator.hasNext()) {
                if (!iterator2.hasNext() || !Objects.equals(iterator.next(), iterator2.next())) {
                    return false;
                }
            }
            if (iterator2.hasNext()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a task that is already failed with the given exception, so await on it throws at
     * once with no waiting.
     */
    public static Task forException(final Exception exception) {
        final TaskImpl taskImpl = new TaskImpl();
        taskImpl.setException(exception);
        return taskImpl;
    }

    /**
     * Returns a task that already holds the result, so await on it returns at once.
     */
    public static Task forResult(final Object o) {
        final TaskImpl taskImpl = new TaskImpl();
        taskImpl.setResult(o);
        return taskImpl;
    }

    /**
     * Maps a java.util.logging level to an android.util.Log priority by threshold: SEVERE gives 6
     * (ERROR), WARNING 5 (WARN), INFO 4, FINE 3 (DEBUG), and anything below FINE gives 2
     * (VERBOSE). For example, CONFIG (700) sits between FINE (500) and INFO (800), so it maps to
     * 3.
     */
    public static int getAndroidLevel$ar$edu(final Level level) {
        final int intValue = level.intValue();
        if (intValue >= Level.SEVERE.intValue()) {
            return 6;
        }
        if (intValue >= Level.WARNING.intValue()) {
            return 5;
        }
        if (intValue >= Level.INFO.intValue()) {
            return 4;
        }
        if (intValue >= Level.FINE.intValue()) {
            return 3;
        }
        return 2;
    }

    /**
     * An exhausted iterator gives null, so a null return cannot tell an empty iterator from a null
     * element.
     */
    public static Object getNext$ar$ds(final Iterator iterator) {
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    /**
     * Called only once the task is complete. Success returns the result, cancellation throws
     * CancellationException, and any other outcome wraps the task's exception in an
     * ExecutionException.
     */
    private static Object getResultOrThrowExecutionException(final Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Joins prefix s and name s2 into a tag of at most 23 characters. For example, s = "GL" with
     * s2 = "com.example.LongServiceName" is 2 + 27 = 29 > 23, so s2 is cut to "LongServiceName"
     * and the tag is "GLLongServiceName" (17 characters).
     */
    public static String getValidTag$ar$ds(String s, String s2) {
        if (s.length() + s2.length() > 23) {
            // Keep only the part after the last '.' or '$'.
            int n = -1;
            for (int i = s2.length() - 1; i >= 0; --i) {
                final char char1 = s2.charAt(i);
                if (char1 == '.' || char1 == '$') {
                    n = i;
                    break;
                }
            }
            // If s2 has no '.' or '$', n stays -1 and all of s2 is kept, so the final truncation
            // alone enforces the limit.
            s2 = s2.substring(n + 1);
        }
        final String s3 = s.concat(String.valueOf(s2));
        return s3.substring(0, Math.min(s3.length(), 23));
    }

    /**
     * True only when iterable is sorted by a comparator equal to obj. A SortedSet with a null
     * comparator counts as natural ordering, a SortedIterable reports its own comparator, and any
     * other iterable gives false.
     */
    public static boolean hasSameComparator(final Comparator obj, final Iterable iterable) {
        StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(obj);
        StrictModeUtils$VmPolicyBuilderCompatS.checkNotNull$ar$ds$ca384cd1_1(iterable);
        Comparator comparator;
        if (iterable instanceof SortedSet) {
            comparator = ((SortedSet)iterable).comparator();
            if (comparator == null) {
                comparator = NaturalOrdering.INSTANCE;
            }
        }
        else if (iterable instanceof SortedIterable) {
            comparator = ((SortedIterable)iterable).comparator();
        }
        else {
            return false;
        }
        return obj.equals(comparator);
    }

    /**
     * Sums the element hash codes, with null counting as 0, as the Set.hashCode contract requires,
     * so equal sets hash alike whatever their iteration order. Overflow simply wraps.
     */
    public static int hashCodeImpl(final Set set) {
        final Iterator iterator = set.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            int hashCode;
            if (next != null) {
                hashCode = next.hashCode();
            }
            else {
                hashCode = 0;
            }
            n += hashCode;
        }
        return n;
    }

    public static boolean isRunningInGmsCore(final Context context) {
        return "com.google.android.gms".equals(context.getPackageName());
    }

    /**
     * The message is built with String.format and logged at error level under the WakeLock tag. A
     * mismatch between the format and its arguments throws from String.format before anything is
     * logged.
     */
    public static final void logSevere$ar$ds(final String s, final Object... array) {
        Log.e("WakeLock", String.format(s, array));
    }

    public static ArrayList newArrayListWithCapacity(final int n) {
        StrictModeUtils$VmPolicyBuilderCompatS.checkNonnegative$ar$ds(n, "initialArraySize");
        return new ArrayList(n);
    }

    /**
     * Passes capacity(n) rather than n, so n elements fit without a resize; n = 12 gives 16, and
     * 16 * 0.75 = 12.
     */
    public static HashSet newHashSetWithExpectedSize(final int n) {
        return new HashSet(capacity(n));
    }

    /**
     * Picks the reversed form by list type. ImmutableList reverses itself, a Lists$ReverseList
     * hands back its wrapped forwardList instead of being wrapped twice, and other lists get a
     * wrapper that matches their RandomAccess support.
     */
    public static List reverse(final List list) {
        if (list instanceof ImmutableList) {
            return ((ImmutableList)list).reverse();
        }
        if (list instanceof Lists$ReverseList) {
            return ((Lists$ReverseList)list).forwardList;
        }
        if (list instanceof RandomAccess) {
            return new Lists$RandomAccessReverseList(list);
        }
        return new Lists$ReverseList(list);
    }

    /**
     * The TaggedFuture is returned at once. The completion listener that holds it runs on the
     * direct executor, on the thread that finishes the task.
     */
    public static ListenableFuture toListenableFuture(final Task task) {
        final TaskFutures$TaggedFuture taggedFuture = new TaskFutures$TaggedFuture(task);
        task.addOnCompleteListener$ar$ds$6dfdfa2c_0(DirectExecutor.INSTANCE, new TaskFutures$$ExternalSyntheticLambda3(taggedFuture));
        return taggedFuture;
    }

    /**
     * Builds two registry objects, the second from a field of the first. It registers a
     * FutureTasks$1 callback holding both objects and the future on the direct executor, then
     * returns the second object's field cast to Task.
     */
    public static Task toTask(final ListenableFuture listenableFuture) {
        final ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry = new ProcessLevelExperimentIdDecoratorRegistry((byte[]) null, (byte[]) null);
        final ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry2 = new ProcessLevelExperimentIdDecoratorRegistry((ProcessLevelExperimentIdDecoratorRegistry) processLevelExperimentIdDecoratorRegistry.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers);
        ContextDataProvider.addCallback(listenableFuture, new FutureTasks$1(processLevelExperimentIdDecoratorRegistry2, listenableFuture, processLevelExperimentIdDecoratorRegistry), DirectExecutor.INSTANCE);
        return (Task)processLevelExperimentIdDecoratorRegistry2.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
    }

    public FastCollectionBasisVerifierDecider() {
    }

    /**
     * Like the timed await, but it waits on the latch with no limit. It returns only once the task
     * succeeds, fails or is canceled, and an interrupt ends the wait with InterruptedException.
     */
    public static Object await(final Task task) throws ExecutionException, InterruptedException {
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotMainThread();
        NotificationCompat$BigPictureStyle$Api31Impl.checkNotGoogleApiHandlerThread();
        if (task.isComplete()) {
            return getResultOrThrowExecutionException(task);
        }
        final Tasks$AwaitListener awaitListener = new Tasks$AwaitListener();
        addListener(task, awaitListener);
        awaitListener.latch.await();
        return getResultOrThrowExecutionException(task);
    }

    /**
     * Maps are equal when their entry sets are equal, so neither the map type nor the iteration
     * order matters. A non-Map argument, including null, gives false.
     */
    public static boolean equalsImpl(final Map map, final Object o) {
        if (map == o) {
            return true;
        }
        if (o instanceof Map) {
            final Map map2 = (Map)o;
            return map.entrySet().equals(map2.entrySet());
        }
        return false;
    }

    public FastCollectionBasisVerifierDecider(final int n) {
    }
}
