/*
 * Keeps pending batch entries under the object's lock and hands them out as ParcelableBatch
 * groups. addEntry stores an entry either in a priority queue, if its size reaches a configured
 * single-parcelable limit, or in two sorted sets that hold the same entries in two orders. The pop
 * methods take the starving entry, the oversized head or a run of entries in size order. Each pop
 * removes what it returns from every collection holding it and subtracts its size from
 * backlogSizeBytes. reinsertEntries feeds entries back through addEntry, counting retries and
 * dropping entries that exceed the limit.
 */
package com.google.android.gms.clearcut.internal.batcher;

import com.google.android.carrier.CarrierConfigUtils$$ExternalSyntheticLambda2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet$Builder;
import com.google.common.collect.RegularImmutableList;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import googledata.experiments.mobile.gmscore.clearcut_client.features.ClientSideBatching;

import j$.util.Collection$_EL;
import j$.util.Comparator$_CC;
import j$.util.Comparator$_EL;

import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;

public final class BatchingBacklog
{
    /**
     * Running total of sizeBytes over all three collections. Each add increases it and each pop
     * decreases it.
     */
    public long backlogSizeBytes;
    /**
     * As a TreeSet, this keeps only one of two entries that its comparator ranks equal.
     */
    final SortedSet events = new TreeSet(Comparator$_CC.comparing(new CarrierConfigUtils$$ExternalSyntheticLambda2(4)));
    /**
     * Orders by a second key, with events' key as the tie-breaker. It must hold exactly the
     * entries in events, so every removal from one is matched in the other.
     */
    final SortedSet eventsBySize = new TreeSet(Comparator$_EL.thenComparing(Comparator$_CC.comparing(new CarrierConfigUtils$$ExternalSyntheticLambda2(5)), new CarrierConfigUtils$$ExternalSyntheticLambda2(4)));
    /**
     * With no comparator, the PriorityQueue orders entries by their natural ordering.
     */
    final Queue oversizedEvents = new PriorityQueue();

    public BatchingBacklog() {
    }

    /**
     * This total of regular and oversized entries is what addEntry checks against maxBacklogSize.
     */
    public final synchronized int getNumEntries() {
        return this.oversizedEvents.size() + this.events.size();
    }

    public final synchronized int getNumOversizedEntries() {
        return this.oversizedEvents.size();
    }

    /**
     * Returns true when at least two regular entries exist and the entryKey span from events'
     * first to last exceeds twice maxBatchSize. With max 100 and keys 10 and 250, 240 > 200 gives
     * true. Oversized entries are ignored.
     */
    public final boolean hasStarvingEntries$ar$class_merging$ar$class_merging$ar$class_merging(WithinAppServiceConnection$BindRequest bindRequest) {
        synchronized(this) {
            if (this.events.size() < 2) {
                return false;
            } else {
            	ParcelableBatchEntry first = (ParcelableBatchEntry)this.events.first();
            	ParcelableBatchEntry last = (ParcelableBatchEntry)this.events.last();

                if (first != null && last != null) {
                    long maxBatchSize = ClientSideBatching.maxBatchSize(bindRequest.getContext());
                    long maxBatchSize2 = maxBatchSize + maxBatchSize;
                    return last.entryKey - first.entryKey > maxBatchSize2;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Compares the heads of both collections and returns a one-entry batch of the one with the
     * lower entryKey. On a tie the oversized entry wins. If both are empty, the batch is empty.
     */
    final synchronized ParcelableBatch popNextMostStarvedEntry$ar$ds() {
    	ParcelableBatchEntry nextBacklog = (ParcelableBatchEntry)Collection$_EL.stream(this.events).findFirst().orElse(null);
    	ParcelableBatchEntry nextOversized = (ParcelableBatchEntry)Collection$_EL.stream(this.oversizedEvents).findFirst().orElse(null);

        if (nextBacklog != null && nextOversized != null) {
            if (nextBacklog.entryKey < nextOversized.entryKey) {
                this.events.remove(nextBacklog);
                this.eventsBySize.remove(nextBacklog);
                // A regular entry leaves both sorted sets, keeping them in step.
                this.backlogSizeBytes -= nextBacklog.sizeBytes;
                return ParcelableBatch.create(ImmutableList.of(nextBacklog));
            } else {
                this.oversizedEvents.remove(nextOversized);
                this.backlogSizeBytes -= nextOversized.sizeBytes;
                return ParcelableBatch.create(ImmutableList.of(nextOversized));
            }
        } else if (nextBacklog != null) {
            this.events.remove(nextBacklog);
            this.eventsBySize.remove(nextBacklog);
            this.backlogSizeBytes -= nextBacklog.sizeBytes;
            return ParcelableBatch.create(ImmutableList.of(nextBacklog));
        } else if (nextOversized != null) {
            this.oversizedEvents.remove(nextOversized);
            this.backlogSizeBytes -= nextOversized.sizeBytes;
            return ParcelableBatch.create(ImmutableList.of(nextOversized));
        } else {
            int i = ImmutableList.ImmutableList$ar$NoOp;
            return ParcelableBatch.create(RegularImmutableList.EMPTY);
        }
    }

    /**
     * poll takes the queue's head and returns an empty batch when the queue is empty. The sorted
     * sets are left alone.
     */
    final synchronized ParcelableBatch popNextOversizedEntryFromBacklog$ar$ds() {
    	ParcelableBatchEntry nextOversized = (ParcelableBatchEntry)this.oversizedEvents.poll();
        if (nextOversized != null) {
            this.backlogSizeBytes -= nextOversized.sizeBytes;
            return ParcelableBatch.create(ImmutableList.of(nextOversized));
        } else {
            int i = ImmutableList.ImmutableList$ar$NoOp;
            return ParcelableBatch.create(RegularImmutableList.EMPTY);
        }
    }

    /**
     * Walks eventsBySize in order and stops at the first entry that would push the byte total past
     * maxSizeBytes or the count past maxNumEntries. It does not skip that entry to try smaller
     * ones. With sizes 10, 20, 40 and a max of 50, it takes 10 and 20, since 70 would exceed 50.
     */
    final ParcelableBatch popNextSmallestEntries$ar$ds(long maxNumEntries, long maxSizeBytes) {
    	int noOp = ImmutableList.ImmutableList$ar$NoOp;
        ImmutableSet$Builder persistedEntryListBuilder = new ImmutableSet$Builder(null);
        synchronized(this) {
            Iterator iterator = this.eventsBySize.iterator();
            long accumulatedSizeBytes = 0L;
            for (int numEntries = 0; iterator.hasNext();) {
            	ParcelableBatchEntry nextEntry = (ParcelableBatchEntry)iterator.next();
                accumulatedSizeBytes += nextEntry.sizeBytes;
            	// The rejected entry's size is added before the test but never used. Because of
            	// short-circuiting, the count is bumped only when the size fits.
            	if (accumulatedSizeBytes > maxSizeBytes || ++numEntries > maxNumEntries) {
                    break;
                }

                persistedEntryListBuilder.add$ar$ds$4f674a09_0(nextEntry);
                // Removing through the iterator keeps the eventsBySize iteration valid. The events
                // set is then pruned separately.
                iterator.remove();
                this.events.remove(nextEntry);
                this.backlogSizeBytes -= nextEntry.sizeBytes;
            }

            return ParcelableBatch.create(persistedEntryListBuilder.build_2());
        }
    }

    /**
     * Rejects the entry, with an event, once the combined count reaches maxBacklogSize. An entry
     * whose size equals the single-parcelable limit counts as oversized.
     */
    public final boolean addEntry$ar$class_merging$ar$class_merging$ar$class_merging(ParcelableBatchEntry entry, WithinAppServiceConnection$BindRequest bindRequest) {
        synchronized(this) {
            if (this.getNumEntries() >= ClientSideBatching.maxBacklogSize(bindRequest.getContext())) {
                bindRequest.pushContextualEvent(BatchingContext$ContextualEvent.BACKLOG_ENTRY_ADDITION_FAILED);
                return false;
            } else {
            	long entrySizeBytes = entry.sizeBytes;

                if (entrySizeBytes >= ClientSideBatching.INSTANCE.get().maxSingleParcelableSizeBytes(bindRequest.getContext())) {
                    this.oversizedEvents.add(entry);
                    bindRequest.pushContextualEvent(BatchingContext$ContextualEvent.BACKLOG_OVERSIZED_ENTRY_ADDED);
                } else {
                    this.events.add(entry);
                    this.eventsBySize.add(entry);
                    bindRequest.pushContextualEvent(BatchingContext$ContextualEvent.BACKLOG_ENTRY_ADDED);
                }

                this.backlogSizeBytes += entrySizeBytes;
                return true;
            }
        }
    }

    /**
     * Works from the last entry to the first, bumping each entry's retry count. With maxRetries 3,
     * an entry at 3 becomes 4 and is dropped. The first rejection by addEntry ends the call, so
     * the earlier entries not yet reached are not re-added. The lock is taken per entry, so other
     * calls can interleave.
     */
    public final void reinsertEntries$ar$class_merging$ar$class_merging$ar$class_merging(List entries, WithinAppServiceConnection$BindRequest bindRequest) {
    	ImmutableList immutableEntries = ImmutableList.copyOf(entries);
    	long maxRetries = ClientSideBatching.INSTANCE.get().maxRetries(bindRequest.getContext());
        bindRequest.pushContextualEvent(BatchingContext$ContextualEvent.BACKLOG_REINSERT_STARTED);
        immutableEntries.size();

        Iterator iter = immutableEntries.reverse().iterator();

        while(iter.hasNext()) {
        	ParcelableBatchEntry nextEntry = (ParcelableBatchEntry)iter.next();
        	nextEntry.incrementRetries();

            if (nextEntry.getRetries() > maxRetries) {
                bindRequest.pushContextualEvent(BatchingContext$ContextualEvent.BACKLOG_ENTRY_DROPPED_DUE_TO_MAX_RETRIES_REACHED);
            } else if (!this.addEntry$ar$class_merging$ar$class_merging$ar$class_merging(nextEntry, bindRequest)) {
                return;
            }
        }

    }
}
