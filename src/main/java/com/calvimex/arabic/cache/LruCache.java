/*
 * Map capped at maxSize: when a put pushes size past it, LinkedHashMap drops the eldest entry by
 * insertion order.
 */
package com.calvimex.arabic.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
