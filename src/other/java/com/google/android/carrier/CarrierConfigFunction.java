/*
 * Bundles several unrelated single-argument functions into one class, with an integer kind fixed
 * at construction selecting which one runs. Kinds 0 and 1 read a map entry's value as a long or
 * its key. Kinds 2 to 6 pull a field from a pair or batch entry, and kind 7 wraps a nullable value
 * in a stream. Kind 8 turns a list of ranges into an immutable range set, and the remaining kinds
 * finish a set builder. Callers must pass the input type their kind expects, or apply fails with
 * ClassCastException.
 */
package com.google.android.carrier;

import android.util.Pair;

import com.google.android.gms.clearcut.AbstractLogSampler;
import com.google.android.gms.clearcut.ProcessLevelExperimentIdDecoratorRegistry;
import com.google.android.gms.clearcut.internal.batcher.ParcelableBatchEntry;
import com.google.android.gms.common.util.StrictModeUtils$VmPolicyBuilderCompatS;
import com.google.common.collect.Cut;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet$Builder;
import com.google.common.collect.Iterators$PeekingImpl;
import com.google.common.collect.Range;
import com.google.common.collect.Range$RangeLexOrdering;
import com.google.common.flogger.GoogleLogger;
import com.google.wireless.android.nexus.carrier.proto.CarrierId;

import j$.util.function.Function$_CC;
import j$.util.stream.Stream;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class CarrierConfigFunction implements Function {
    /**
     * Selects the branch in apply; any value other than 0 to 9, negatives included, takes the
     * default branch.
     */
    private final int kind;

    public CarrierConfigFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind uses the standard composition, so the result runs this function first and then
     * the given one.
     */
    public final Function andThen(Function function) {
        switch (this.kind) {
            case 0:
                return Function$_CC.$default$andThen(this, function);
            case 1:
                return Function$_CC.$default$andThen(this, function);
            case 2:
                return Function$_CC.$default$andThen(this, function);
            case 3:
                return Function$_CC.$default$andThen(this, function);
            case 4:
                return Function$_CC.$default$andThen(this, function);
            case 5:
                return Function$_CC.$default$andThen(this, function);
            case 6:
                return Function$_CC.$default$andThen(this, function);
            case 7:
                return Function$_CC.$default$andThen(this, function);
            case 8:
                return Function$_CC.$default$andThen(this, function);
            case 9:
                return Function$_CC.$default$andThen(this, function);
            default:
                return Function$_CC.$default$andThen(this, function);
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Map.Entry with a String value and never throws on bad text.
                // Example: "42" gives 42, while null, "", "abc" or a number too large for long all
                // give 0.
                String versionString = (String) ((Map.Entry) input).getValue();
                long version;
                try {
                    version = Long.parseLong(versionString);
                } catch (NumberFormatException unused) {
                    version = 0;
                }
                return Long.valueOf(version);
            case 1:
                return (String) ((Map.Entry) input).getKey();
            case 2:
                // Kinds 2 and 3 behave the same: they return the pair's second element cast to
                // CarrierId.
                Pair pair = (Pair) input;
                GoogleLogger googleLogger = UpdateService.logger;
                return (CarrierId) pair.second;
            case 3:
                Pair pair2 = (Pair) input;
                GoogleLogger googleLogger2 = UpdateService.logger;
                return (CarrierId) pair2.second;
            case 4:
                // Kind 4 returns the entry key, and kinds 5 and 6 both return the size in bytes of
                // a ParcelableBatchEntry.
                return ((ParcelableBatchEntry) input).entryKey;
            case 5:
                return ((ParcelableBatchEntry) input).sizeBytes;
            case 6:
                return ((ParcelableBatchEntry) input).sizeBytes;
            case 7:
                // Yields an empty stream when the metadata is null and a one-element stream
                // otherwise, which suits a flatMap that skips missing metadata.
                return Stream.ofNullable(((AbstractLogSampler) input).remoteConfigMetadata());
            case 8:
                ProcessLevelExperimentIdDecoratorRegistry processLevelExperimentIdDecoratorRegistry = (ProcessLevelExperimentIdDecoratorRegistry) input;
                List list = (List) processLevelExperimentIdDecoratorRegistry.ProcessLevelExperimentIdDecoratorRegistry$ar$modifiers;
                ImmutableSet$Builder immutableSet$Builder = new ImmutableSet$Builder(list.size());
                Range all = Range.ALL;
                // The list is sorted in place, so applying kind 8 also reorders the registry's own
                // list.
                Collections.sort(list, Range$RangeLexOrdering.INSTANCE);
                Iterator iterator = list.iterator();
                Iterators$PeekingImpl peekingItr;
                if (iterator instanceof Iterators$PeekingImpl) {
                    peekingItr = (Iterators$PeekingImpl) iterator;
                } else {
                    peekingItr = new Iterators$PeekingImpl(iterator);
                }
                while (peekingItr.hasNext()) {
                    Range range = (Range) peekingItr.next();
                    // The inner loop merges each following range that is connected to the current
                    // range into their span, and the merged range is added to the builder. It
                    // throws IllegalArgumentException when two connected ranges intersect in a
                    // range that is not empty.
                    while (peekingItr.hasNext()) {
                        // Peek at the next range without consuming it.
                        if (!peekingItr.hasPeeked) {
                            peekingItr.peekedElement = peekingItr.iterator.next();
                            peekingItr.hasPeeked = true;
                        }
                        Range nextRange = (Range) peekingItr.peekedElement;
                        Cut lowerBound = range.lowerBound;
                        Cut nextUpperBound = nextRange.upperBound;
                        Cut nextLowerBound = nextRange.lowerBound;
                        Cut upperBound = range.upperBound;
                        if (lowerBound.compareTo(nextUpperBound) > 0 || nextLowerBound.compareTo(upperBound) > 0) {
                            break;
                        }
                        int lowerCompare = lowerBound.compareTo(nextLowerBound);
                        int upperCompare = upperBound.compareTo(nextUpperBound);
                        if (!(lowerCompare >= 0 && upperCompare <= 0 ? range
                                : lowerCompare <= 0 && upperCompare >= 0 ? nextRange
                                : Range.create(lowerCompare >= 0 ? lowerBound : nextLowerBound, upperCompare <= 0 ? upperBound : nextUpperBound)).isEmpty()) {
                            throw new IllegalArgumentException(StrictModeUtils$VmPolicyBuilderCompatS.lenientFormat("Overlapping ranges not permitted but found %s overlapping %s",
                                    range, nextRange));
                        }
                        Range consumed = (Range) peekingItr.next();
                        Cut consumedLowerBound = consumed.lowerBound;
                        Cut consumedUpperBound = consumed.upperBound;
                        range = Range.create(lowerCompare <= 0 ? lowerBound : consumedLowerBound, upperCompare >= 0 ? upperBound : consumedUpperBound);
                    }
                    immutableSet$Builder.add$ar$ds$4f674a09_0(range);
                }
                // Shared constants are returned where possible: no ranges give EMPTY and a single
                // Range.ALL gives ALL; anything else is wrapped in a new ImmutableRangeSet.
                ImmutableList build = immutableSet$Builder.build_2();
                if (build.isEmpty()) {
                    return ImmutableRangeSet.EMPTY;
                }
                if (build.size() != 1 || !((Range) StrictModeUtils$VmPolicyBuilderCompatS.getOnlyElement(build)).equals(Range.ALL)) {
                    return new ImmutableRangeSet(build);
                }
                return ImmutableRangeSet.ALL;
            case 9:
                // Kind 9 finishes the builder with build_2, while every other kind falls back to
                // build.
                return ((ImmutableSet$Builder) input).build_2();
            default:
                return ((ImmutableSet$Builder) input).build();
        }
    }

    /**
     * As with andThen, all kinds compose the same way: the given function runs first and its
     * output feeds apply.
     */
    public final Function compose(Function function) {
        switch (this.kind) {
            case 0:
                return Function$_CC.$default$compose(this, function);
            case 1:
                return Function$_CC.$default$compose(this, function);
            case 2:
                return Function$_CC.$default$compose(this, function);
            case 3:
                return Function$_CC.$default$compose(this, function);
            case 4:
                return Function$_CC.$default$compose(this, function);
            case 5:
                return Function$_CC.$default$compose(this, function);
            case 6:
                return Function$_CC.$default$compose(this, function);
            case 7:
                return Function$_CC.$default$compose(this, function);
            case 8:
                return Function$_CC.$default$compose(this, function);
            case 9:
                return Function$_CC.$default$compose(this, function);
            default:
                return Function$_CC.$default$compose(this, function);
        }
    }
}
