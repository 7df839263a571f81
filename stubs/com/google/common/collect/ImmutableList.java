// Stand-in for Guava's ImmutableList: a fixed list that rejects changes.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.Collection;

public class ImmutableList<E> extends AbstractList<E> {
    private static final ImmutableList<Object> EMPTY = new ImmutableList<>(new Object[0]);

    private final Object[] elements;

    ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> of() {
        return (ImmutableList<E>) EMPTY;
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
        return new ImmutableList<>(elements.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
