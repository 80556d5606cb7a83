/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

/** Device attributes waiting to be sent, by key. */
public class AttributeStore<K> {
    private final Map<K, Object> values = new LinkedHashMap<>();

    public synchronized boolean putFloat(K key, Float value) {
        return put(key, value);
    }

    public synchronized boolean putInt(K key, Integer value) {
        return put(key, value);
    }

    public synchronized boolean putString(K key, String value) {
        return put(key, value);
    }

    public synchronized boolean putBoolean(K key, Boolean value) {
        return put(key, value);
    }

    private boolean put(K key, Object value) {
        values.put(key, value);
        return true;
    }

    /** A copy, so that entries can be removed while it is walked. */
    public synchronized Map<K, Object> getAll() {
        return new LinkedHashMap<>(values);
    }

    public synchronized void remove(K key) {
        values.remove(key);
    }
}
