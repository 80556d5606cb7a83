/*
 * Writes one key/value attribute into a string-keyed store, choosing the typed put method from the
 * value's runtime class, and returns the store's own result as the task's Boolean.
 */
package com.bugfender.sdk.attributes;

import com.bugfender.sdk.internal.core.prefs.AttributeStore;
import com.bugfender.sdk.internal.core.model.KeyValuePair;

import java.util.concurrent.Callable;

public class AttributeWriter<T> implements Callable<Boolean> {
    public final AttributeStore<String> store;
    public KeyValuePair<T> entry;

    public AttributeWriter(AttributeStore<String> store, KeyValuePair<T> entry) {
        this.store = store;
        this.entry = entry;
    }

    @Override
    public Boolean call() {
        // The checks run in the order Float, Integer, String, Boolean, so a Float 1.5f under key
        // "k" ends in putFloat("k", 1.5f).
        if (this.entry.getValue() instanceof Float) {
            return this.store.putFloat(this.entry.getKey(), (Float) this.entry.getValue());
        }
        else if (this.entry.getValue() instanceof Integer) {
            return this.store.putInt(this.entry.getKey(), (Integer) this.entry.getValue());
        }
        else if (this.entry.getValue() instanceof String) {
            return this.store.putString(this.entry.getKey(), (String) this.entry.getValue());
        }
        else if (this.entry.getValue() instanceof Boolean) {
            return this.store.putBoolean(this.entry.getKey(), (Boolean) this.entry.getValue());
        }

        // Any other type, such as Long or Double, and a null value fail every instanceof check, so
        // nothing is written and false is returned.
        return false;
    }
}
