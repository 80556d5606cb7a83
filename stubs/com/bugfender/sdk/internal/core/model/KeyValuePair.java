/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

public class KeyValuePair<T> {
    private final String key;
    private final T value;

    public KeyValuePair(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
