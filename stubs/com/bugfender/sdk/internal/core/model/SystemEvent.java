/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

import java.util.Date;

/** An event of the SDK itself (such as an issue marker) within a session. */
public class SystemEvent {
    public enum Kind {
        D;

        public int getValue() {
            return ordinal();
        }
    }

    private final int kind;
    private final String tag;
    private final String id;
    private final Date date;

    private SystemEvent(Builder builder) {
        kind = builder.kind;
        tag = builder.tag;
        id = builder.id;
        date = builder.date;
    }

    public static class Builder {
        private int kind;
        private String tag;
        private String id;
        private Date date;

        public Builder kind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder date(Date date) {
            this.date = date;
            return this;
        }

        public SystemEvent build() {
            return new SystemEvent(this);
        }
    }
}
