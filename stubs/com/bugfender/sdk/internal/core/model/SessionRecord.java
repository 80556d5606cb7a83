/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

import java.util.Date;

/** A log session kept on the device: its local key, start and the id the server gave it (0 = none yet). */
public class SessionRecord {
    private final String key;
    private final Date startDate;
    private long id;

    public SessionRecord(String key, Date startDate) {
        this.key = key;
        this.startDate = startDate;
    }

    public String getKey() {
        return key;
    }

    public Date getStartDate() {
        return startDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
