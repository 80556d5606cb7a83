/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

/** The app key that a log entry is sent under. */
public class ApiKeyValue {
    private final String value;

    public ApiKeyValue(String value) {
        this.value = value;
    }
}
