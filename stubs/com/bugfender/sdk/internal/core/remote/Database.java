/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.remote;

import com.bugfender.sdk.internal.core.model.KeyValuePair;
import com.bugfender.sdk.internal.core.model.LogEntry;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.model.SystemEvent;

import java.util.ArrayList;
import java.util.List;

/** The log server the tasks send to; this stand-in keeps what it receives in memory. */
public class Database {
    private final List<SessionRecord> sessions = new ArrayList<>();
    private final List<LogEntry> logEntries = new ArrayList<>();
    private final List<SystemEvent> systemEvents = new ArrayList<>();
    private final List<KeyValuePair<Object>> attributes = new ArrayList<>();

    /** Stores the session and returns the id it gets here, counted from 1. */
    public synchronized long insertSession(SessionRecord session) {
        sessions.add(session);
        return sessions.size();
    }

    public synchronized void insertLogEntry(LogEntry entry) {
        logEntries.add(entry);
    }

    public synchronized void insertSystemEvents(long sessionId, List<SystemEvent> events) {
        systemEvents.addAll(events);
    }

    public synchronized void insertAttribute(String sessionKey, long sessionId, KeyValuePair<Object> attribute) {
        attributes.add(attribute);
    }
}
