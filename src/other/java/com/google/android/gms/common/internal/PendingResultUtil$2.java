/*
 * A status listener whose kind, fixed at construction, picks one of two behaviours. With kind 0,
 * on success it takes the finished result out of a BasePendingResult without waiting, then
 * completes the registry source with null. On failure it completes that source with an
 * ApiException built from the status. With any other kind it only removes the pending result from
 * a map held by a bind request. Each constructor takes kind from its caller, while onComplete
 * casts source by kind. So the bind-request constructor needs a nonzero kind and the registry
 * constructor needs zero, or the cast fails.
 */
package com.google.android.gms.common.internal;

import androidx.core.app.NotificationCompat$BigPictureStyle$Api31Impl;

import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.clearcut.internal.batcher.FairNextFitIncreasingBatchingAlgorithm;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult$StatusListener;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.UnconsumedApiCalls$ResultConsumedCallback;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import j$.util.Objects;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PendingResultUtil$2 implements PendingResult$StatusListener {
        /**
         * Zero selects the task-completion path in onComplete; any other value selects map
         * removal.
         */
        private final int kind;
        final FairNextFitIncreasingBatchingAlgorithm pendingResult;
        final Object source;

    public PendingResultUtil$2(WithinAppServiceConnection$BindRequest withinAppServiceConnection$BindRequest, BasePendingResult basePendingResult, int i) {
            this.kind = i;
            this.pendingResult = basePendingResult;
            // The bind request must be non-null at construction, because the removal path later
            // reads its map without checking.
            Objects.requireNonNull(withinAppServiceConnection$BindRequest);
            this.source = withinAppServiceConnection$BindRequest;
        }

        @Override // com.google.android.gms.common.api.PendingResult$StatusListener
        public final void onComplete(Status status) {
            // Removal path: the pending result is the map key, so this drops its entry if there is
            // one, and status is ignored.
            if (this.kind != 0) {
                FairNextFitIncreasingBatchingAlgorithm basePendingResult = this.pendingResult;
                ((Map) ((WithinAppServiceConnection$BindRequest) this.source).WithinAppServiceConnection$BindRequest$ar$taskCompletionSource).remove(basePendingResult);
                return;
            }
            if (status.isSuccess()) {
                FairNextFitIncreasingBatchingAlgorithm basePendingResult2 = this.pendingResult;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                BasePendingResult basePendingResult3 = (BasePendingResult) basePendingResult2;
                // A result can be taken only once, so a second consume of the same pending result
                // fails this check.
                NotificationCompat$BigPictureStyle$Api31Impl.checkState(!basePendingResult3.consumed, "Result has already been consumed.");
                FairNextFitIncreasingBatchingAlgorithm transformRoot = basePendingResult3.transformRoot$ar$class_merging$ar$class_merging;
                NotificationCompat$BigPictureStyle$Api31Impl.checkState(true, "Cannot await if then() has been called.");
                try {
                    // This waits zero milliseconds, so it never blocks. If the latch is not
                    // already open, RESULT_TIMEOUT goes to forceFailureUnlessReady. An interrupt
                    // does the same with RESULT_INTERRUPTED. After that, isReady must hold.
                    if (!((BasePendingResult) basePendingResult2).latch.await(0L, timeUnit)) {
                        Status status2 = Status.RESULT_TIMEOUT;
                        ((BasePendingResult) basePendingResult2).forceFailureUnlessReady(status2);
                    }
                } catch (InterruptedException e) {
                    basePendingResult3.forceFailureUnlessReady(Status.RESULT_INTERRUPTED);
                }
                NotificationCompat$BigPictureStyle$Api31Impl.checkState(basePendingResult3.isReady(), "Result is not ready.");
                Result result;
                // Under syncToken the consumed and ready checks are repeated, and the result is
                // taken, cleared and marked consumed in one step, so two threads cannot both take
                // it.
                synchronized (basePendingResult3.syncToken) {
                    NotificationCompat$BigPictureStyle$Api31Impl.checkState(!((BasePendingResult) basePendingResult2).consumed, "Result has already been consumed.");
                    NotificationCompat$BigPictureStyle$Api31Impl.checkState(((BasePendingResult) basePendingResult2).isReady(), "Result is not ready.");
                    result = ((BasePendingResult) basePendingResult2).result;
                    ((BasePendingResult) basePendingResult2).result = null;
                    ((BasePendingResult) basePendingResult2).consumed = true;
                }
                // getAndSet(null) gives the stored callback to a single caller, so
                // onConsumed$ar$ds runs at most once through this field.
                UnconsumedApiCalls$ResultConsumedCallback andSet = (UnconsumedApiCalls$ResultConsumedCallback) basePendingResult3.consumedCallback.getAndSet(null);
                if (andSet != null) {
                    andSet.onConsumed$ar$ds();
                }
                // The taken result must be non-null, yet the source is completed with null, so the
                // result value itself is not passed on.
                NotificationCompat$BigPictureStyle$Api31Impl.checkNotNull$ar$ds$ca384cd1_0(result);
                ((ProcessLevelExperimentIdDecoratorRegistry) this.source).setResult(null);
                return;
            }
            // Failure path: fromStatus turns the status into an ApiException, which becomes the
            // source's exception.
            Object obj = this.source;
            ApiException fromStatus = NotificationCompat$BigPictureStyle$Api31Impl.fromStatus(status);
            ((ProcessLevelExperimentIdDecoratorRegistry) obj).setException(fromStatus);
        }

        public PendingResultUtil$2(FairNextFitIncreasingBatchingAlgorithm basePendingResult, ProcessLevelExperimentIdDecoratorRegistry taskCompletionSource, int i) {
            this.kind = i;
            this.pendingResult = basePendingResult;
            this.source = taskCompletionSource;
        }
    }
