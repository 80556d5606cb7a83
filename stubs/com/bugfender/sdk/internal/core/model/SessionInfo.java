/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

/** The server id and local key of a log session. */
public class SessionInfo {
    private final long id;
    private final String key;

    public SessionInfo(long id, String key) {
        this.id = id;
        this.key = key;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
