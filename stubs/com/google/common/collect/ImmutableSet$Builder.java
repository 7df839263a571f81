// Stand-in for Guava's collection builder (merged under ImmutableSet's builder name): collects elements in order into an ImmutableList.
package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableSet$Builder {
    private final List<Object> elements = new ArrayList<>();

    public ImmutableSet$Builder(Object unused) {
    }

    public final void add$ar$ds$4f674a09_0(Object element) {
        elements.add(element);
    }

    public final ImmutableList build_2() {
        return ImmutableList.copyOf(elements);
    }
}
