/*
 * Wraps an immutable list of log entries as a value object whose equality, hash and string form
 * all follow the entries. It also carries two volatile, non-serialized fields for memoizing a byte
 * size.
 */
package com.google.android.gms.clearcut.internal.batcher;

import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ParcelableBatch {
  public final int getEntryCount() {
    return entries.size();
  }

  public ParcelableBatch(ImmutableList entries) {
    // Null is rejected here, so entries is never null afterwards and getEntryCount cannot fail.
    if (entries == null) {
      throw new NullPointerException("Null entries");
    }
    this.entries = entries;
  }

  public ParcelableBatch() {
    throw null;
  }

  /**
   * Copying into an ImmutableList keeps later changes to the caller's list out of the batch.
   * Guava's copyOf also rejects null elements.
   */
  public static ParcelableBatch create(List entries) {
    return new ParcelableBatch(ImmutableList.copyOf(entries));
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParcelableBatch) {
      ParcelableBatch other = (ParcelableBatch) o;
      return FastCollectionBasisVerifierDecider.equalsImpl(entries, other.entries);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal batches have equal entry lists and therefore equal hashes; the XOR constant only
    // shifts the value.
    return entries.hashCode() ^ 0xf4243;
  }

  @Override
  public final String toString() {
    return "ParcelableBatch{entries=" + entries.toString() + "}";
  }

  // Memoized size in bytes and whether it has been computed.
  public transient volatile long getSizeBytes;

  public transient volatile boolean getSizeBytes$Memoized;

  public final ImmutableList entries;
}
