/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.storage;

import com.bugfender.sdk.internal.core.model.LogEntry;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.model.SystemEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The sessions kept on the device, in memory: the current one and those of earlier runs. */
public class LogStore {
    private static class Session {
        final SessionRecord record;
        final Query2<LogEntry> logEntries = new Query2<>();
        final Query2<LogEntry> events = new Query2<>();
        final Query2<SystemEvent> systemEvents = new Query2<>();
        Query2<String> crashReports = new Query2<>();

        Session(SessionRecord record) {
            this.record = record;
        }
    }

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Session current = new Session(new SessionRecord(UUID.randomUUID().toString(), new Date()));

    public SessionRecord getCurrentSession() {
        return current.record;
    }

    /** The sessions of earlier runs. */
    public synchronized List<SessionRecord> getSessions() {
        List<SessionRecord> records = new ArrayList<>();
        for (Session session : sessions.values()) {
            records.add(session.record);
        }
        return records;
    }

    public void setSessionId(long id) {
        current.record.setId(id);
    }

    public synchronized void setSessionId(String key, long id) {
        session(key).record.setId(id);
    }

    public synchronized void removeSession(String key) {
        sessions.remove(key);
    }

    /** Forgets the crash reports of a session once they have been handled. */
    public synchronized void releaseSession(String key) {
        session(key).crashReports = new Query2<>();
    }

    public Query2<LogEntry> getEvents() {
        return current.events;
    }

    public Query2<SystemEvent> getSystemEvents() {
        return current.systemEvents;
    }

    public synchronized Query2<SystemEvent> getSystemEvents(SessionRecord record) {
        return session(record.getKey()).systemEvents;
    }

    public synchronized Query2<LogEntry> getLogEntries(SessionRecord record) {
        return session(record.getKey()).logEntries;
    }

    public synchronized Query2<String> getCrashReports(SessionRecord record) {
        return session(record.getKey()).crashReports;
    }

    private Session session(String key) {
        if (key.equals(current.record.getKey())) return current;
        Session session = sessions.get(key);
        if (session == null) throw new StorageException("No session " + key);
        return session;
    }
}
