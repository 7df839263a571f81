/*
 * Wraps one parcelable payload with its byte size and its reduction-algorithm callbacks, so it can
 * sit in a batch. Each entry also gets a unique key from a shared counter, and that key decides
 * sort order. Equality and hashing use only the payload fields.
 */
package com.google.android.gms.clearcut.internal.batcher;

import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicInteger;

public class ParcelableBatchEntry implements Comparable {
    /**
     * Shared by every instance; getAndIncrement gives each new entry a distinct key, in
     * construction order, starting at 0.
     */
    private static final AtomicInteger ENTRY_KEY_GENERATOR;
    public final int entryKey;
    public long sizeBytes;
    public Parcelable parcelable;
    public DropLargestEventBatchReductionAlgorithm callbacks;
    private int retries;

    public ParcelableBatchEntry(long sizeBytes, Parcelable parcelable, DropLargestEventBatchReductionAlgorithm algorithm) {
        this.retries = 0;
        this.entryKey = ENTRY_KEY_GENERATOR.getAndIncrement();
        this.sizeBytes = sizeBytes;
        this.parcelable = parcelable;
        this.callbacks = algorithm;
    }

    /**
     * Leaves parcelable and callbacks null, so set them before calling equals, hashCode or
     * toString, which dereference both.
     */
    public ParcelableBatchEntry() {
        this.retries = 0;
        this.entryKey = ENTRY_KEY_GENERATOR.getAndIncrement();
    }

    /**
     * Orders by creation key alone, so an earlier-built entry sorts first. Two entries that are
     * equal by content still compare nonzero.
     */
    public final int compareTo(Object object) {
        ParcelableBatchEntry entry = (ParcelableBatchEntry) object;
        return Long.compare(entryKey, entry.entryKey);
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ParcelableBatchEntry) {
            ParcelableBatchEntry entry = (ParcelableBatchEntry) object;
            // entryKey and retries are left out here, so separately built entries with the same
            // size, payload and callbacks are equal.
            if (sizeBytes == entry.sizeBytes && parcelable.equals(entry.parcelable) && callbacks.equals(entry.callbacks)) {
                return true;
            }
        }

        return false;
    }

    public final synchronized int getRetries() {
        return retries;
    }

    public final int hashCode() {
        // sizeBytes is cast to int first, so only its low 32 bits affect the hash.
        int hashCode = (int) this.sizeBytes ^ 1000003;
        hashCode = hashCode * 1000003 ^ this.parcelable.hashCode();
        hashCode = hashCode * 1000003 ^ this.callbacks.hashCode();
        return hashCode;
    }

    /**
     * Synchronized together with getRetries so concurrent increments are not lost.
     */
    public final synchronized void incrementRetries() {
        ++this.retries;
    }

    public String toString() {
        long size = this.sizeBytes;
        final Parcelable parcelable = this.parcelable;
        final DropLargestEventBatchReductionAlgorithm callbacks = this.callbacks;
        String value1 = parcelable.toString();
        String value2 = callbacks.toString();
        // Presizes the builder for the fixed text plus both field strings to avoid regrowth.
        final StringBuilder builder = new StringBuilder(80 + String.valueOf(value1).length() + String.valueOf(value2).length());
        builder.append("ParcelableBatchEntry{sizeBytes=");
        builder.append(size);
        builder.append(", parcelable=");
        builder.append(value1);
        builder.append(", callbacks=");
        builder.append(value2);
        builder.append("}");
        return builder.toString();
    }

    static {
        ENTRY_KEY_GENERATOR = new AtomicInteger(0);
    }
}
