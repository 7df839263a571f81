// Stand-in for Guava's ImmutableSet: a fixed set in insertion order that rejects changes.
package com.google.common.collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImmutableSet<E> extends AbstractSet<E> {
    private final Set<E> elements;

    ImmutableSet(Set<E> elements) {
        this.elements = Collections.unmodifiableSet(elements);
    }

    public static <E> ImmutableSet<E> of() {
        return new ImmutableSet<>(new LinkedHashSet<>());
    }

    public static <E> ImmutableSet<E> copyOf(E[] elements) {
        return new ImmutableSet<>(new LinkedHashSet<>(Arrays.asList(elements)));
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
