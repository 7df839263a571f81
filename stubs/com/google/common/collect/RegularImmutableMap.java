// Stand-in for Guava's RegularImmutableMap: builds an ImmutableMap from an alternating key/value array.
package com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegularImmutableMap<K, V> extends ImmutableMap<K, V> {
    private RegularImmutableMap(Map<K, V> entries) {
        super(entries);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> RegularImmutableMap<K, V> create(int size, Object[] keysAndValues) {
        Map<K, V> entries = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            entries.put((K) keysAndValues[2 * i], (V) keysAndValues[2 * i + 1]);
        }
        return new RegularImmutableMap<>(entries);
    }
}
