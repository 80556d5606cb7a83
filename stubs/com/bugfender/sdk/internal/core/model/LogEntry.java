/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.model;

import java.util.UUID;

/** One log line or issue, as it is sent to the server. */
public class LogEntry {
    private final UUID id;
    private final String title;
    private final String raw;
    private final String message;
    private final String type;
    private long sessionId;
    private ApiKeyValue apiKey;

    private LogEntry(Builder builder) {
        id = builder.id;
        title = builder.title;
        raw = builder.raw;
        message = builder.message;
        type = builder.type;
        sessionId = builder.sessionId;
        apiKey = builder.apiKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setApiKey(ApiKeyValue apiKey) {
        this.apiKey = apiKey;
    }

    public static class Builder {
        private UUID id;
        private String title;
        private String raw;
        private String message;
        private String type;
        private long sessionId;
        private ApiKeyValue apiKey;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder raw(String raw) {
            this.raw = raw;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder sessionId(long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder apiKey(ApiKeyValue apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LogEntry build() {
            return new LogEntry(this);
        }
    }
}
