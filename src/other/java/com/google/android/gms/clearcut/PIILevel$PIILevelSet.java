/*
 * Wraps an immutable set of PIILevel values and exposes membership tests, with equality and
 * hashing delegated to that set. The static initializer builds three shared instances: one holding
 * every PIILevel constant, one empty, and one holding just ZWIEBACK.
 */
package com.google.android.gms.clearcut;

import com.google.android.libraries.consentverifier.FastCollectionBasisVerifierDecider;
import com.google.common.collect.ImmutableEnumSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.RegularImmutableSet;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;

public final class PIILevel$PIILevelSet {
    public final ImmutableSet piiLevelSet;

    static {
        EnumSet allLevels = EnumSet.allOf(PIILevel.class);
        // An enum with no constants yields the shared empty set; otherwise a copy of all constants
        // is wrapped as an immutable enum set.
        ImmutableSet piiLevelSet = (allLevels instanceof Collection) ? allLevels.isEmpty() ? RegularImmutableSet.EMPTY : ImmutableEnumSet.asImmutable(EnumSet.copyOf((Collection) allLevels)) : null;
        // Not a Collection: build the set by walking the iterator.
        if (piiLevelSet == null) {
            Iterator it = allLevels.iterator();
            if (it.hasNext()) {
                PIILevel firstLevel = (PIILevel) it.next();
                // EnumSet.of needs at least one element, so the first element seeds the set and
                // the loop adds the rest.
                EnumSet collected = EnumSet.of(firstLevel);
                FastCollectionBasisVerifierDecider.checkNotNull$ar$ds$ca384cd1_1(collected);
                FastCollectionBasisVerifierDecider.checkNotNull$ar$ds$ca384cd1_1(it);
                while (it.hasNext()) {
                    collected.add(it.next());
                }
                piiLevelSet = ImmutableEnumSet.asImmutable(collected);
            } else {
                piiLevelSet = RegularImmutableSet.EMPTY;
            }
        }
        NO_RESTRICTIONS = new PIILevel$PIILevelSet(piiLevelSet);

        // Wraps the empty set, so contains returns false for every level.
        DEIDENTIFIED = new PIILevel$PIILevelSet(RegularImmutableSet.EMPTY);

        EnumSet zwieback = EnumSet.of(PIILevel.ZWIEBACK, new PIILevel[0]);
        ZWIEBACK_ONLY = new PIILevel$PIILevelSet(ImmutableEnumSet.asImmutable(zwieback));
    }

    public PIILevel$PIILevelSet(ImmutableSet piiLevelSet) {
        this.piiLevelSet = piiLevelSet;
    }

    public final boolean contains(PIILevel piiLevel) {
        return this.piiLevelSet.contains(piiLevel);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares set contents, so two instances wrapping equal sets are equal even when they are
        // different objects.
        return (obj instanceof PIILevel$PIILevelSet) && this.piiLevelSet.equals(((PIILevel$PIILevelSet) obj).piiLevelSet);
    }

    @Override
    public final int hashCode() {
        return this.piiLevelSet.hashCode();
    }

    public static final PIILevel$PIILevelSet NO_RESTRICTIONS;

    public static final PIILevel$PIILevelSet DEIDENTIFIED;

    public static final PIILevel$PIILevelSet ZWIEBACK_ONLY;
}
