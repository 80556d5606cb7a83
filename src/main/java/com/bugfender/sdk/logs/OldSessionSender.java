/*
 * Sends leftover sessions from local storage to the remote database and then removes them locally.
 * Sessions come from the list given to the constructor or, when that list is null or empty, from
 * all stored sessions. A session older than 30 days is dropped unsent. Otherwise the session gets
 * a remote id, and then its log entries, system events and crash reports are uploaded, the crash
 * reports through the CrashReportSender. A session whose upload hits a fatal send error or an
 * abort is kept for a later run.
 */
package com.bugfender.sdk.logs;

import com.bugfender.sdk.internal.core.net.errors.FatalSendException;
import com.bugfender.sdk.internal.core.model.ApiKeyValue;
import com.bugfender.sdk.internal.core.model.LogEntry;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.model.SystemEvent;
import com.bugfender.sdk.internal.core.remote.Database;
import com.bugfender.sdk.internal.core.remote.transport.errors.AbortException;
import com.bugfender.sdk.internal.core.storage.LogStore;
import com.bugfender.sdk.internal.core.storage.Query2;
import com.bugfender.sdk.internal.core.storage.QueryResult;
import com.bugfender.sdk.internal.core.tasks.upload.TaskResult;
import com.bugfender.sdk.crashreport.CrashReportSender;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class OldSessionSender implements Callable<TaskResult<Boolean>> {
    public final Database database;
    public final LogStore store;
    public final String apiKey;
    public final CrashReportSender crashSender;
    public final List<SessionRecord> sessions;

    public OldSessionSender(Database database, LogStore store, String apiKey, CrashReportSender crashSender) {
        this.database = database;
        this.store = store;
        this.apiKey = apiKey;
        this.crashSender = crashSender;
        this.sessions = null;
    }

    public OldSessionSender(Database database, LogStore store, String apiKey, List<SessionRecord> sessions) {
        this.database = database;
        this.store = store;
        this.apiKey = apiKey;
        this.crashSender = null;
        this.sessions = sessions;
    }

    /**
     * True when at least the given number of days has passed since the session started. With days
     * set to 30 the limit is 2,592,000,000 ms, and a session started exactly that long ago already
     * counts as older.
     */
    public static boolean isOlderThan(SessionRecord sessionRecord, int days) {
        long toDeleteMillis = TimeUnit.DAYS.toMillis(days);
        Date now = new Date();
        Date sessionDate = sessionRecord.getStartDate();
        long diff = now.getTime() - sessionDate.getTime();
        return diff >= toDeleteMillis;
    }

    public final List<SessionRecord> loadSessions() {
        // An empty list is treated like null, so passing an empty list means every stored session
        // is processed.
        if (this.sessions != null && this.sessions.size() > 0) {
            return this.sessions;
        }
        return this.store.getSessions();
    }

    @Override
    public TaskResult<Boolean> call() {
        try {
            List<SessionRecord> sessions = loadSessions();
            int cleanedSessions = 0;

            for (SessionRecord sessionRecord : sessions) {
                try {
                    if (isOlderThan(sessionRecord, 30)) {
                        store.removeSession(sessionRecord.getKey());
                        continue;
                    }

                    Query2<SystemEvent> systemEventQuery = this.store.getSystemEvents(sessionRecord);
                    Query2<LogEntry> logEntriesQuery = this.store.getLogEntries(sessionRecord);
                    Query2<String> crashReportQuery = this.store.getCrashReports(sessionRecord);

                    // System events are read in batches of size 1, while log entries and crash
                    // reports are read in full.
                    QueryResult<SystemEvent> systemEventQueryResult = systemEventQuery.fetch(1);
                    QueryResult<LogEntry> logEntriesQueryResult = logEntriesQuery.fetchAll();
                    QueryResult<String> crashReportsQueryResult = crashReportQuery.fetchAll();

                    if (systemEventQueryResult.hasItems() || logEntriesQueryResult.hasItems() || crashReportsQueryResult.hasItems()) {
                        // The session needs a remote id before anything that refers to it can be
                        // inserted, and the new id is saved under the session key.
                        if (sessionRecord.getId() <= 0) {
                            long sessionId = this.database.insertSession(sessionRecord);
                            sessionRecord.setId(sessionId);
                            store.setSessionId(sessionRecord.getKey(), sessionId);
                        }

                        if (logEntriesQueryResult.hasItems()) {
                            for (LogEntry item : logEntriesQueryResult.getItems()) {
                                item.setSessionId(sessionRecord.getId());
                                item.setApiKey(new ApiKeyValue(this.apiKey));
                                this.database.insertLogEntry(item);
                            }
                        }

                        while (systemEventQueryResult.hasItems()) {
                            this.database.insertSystemEvents(sessionRecord.getId(), systemEventQueryResult.getItems());
                            // The files of a sent batch are deleted before the next fetch, so that
                            // fetch reads on from what remains.
                            systemEventQuery.deleteFiles(systemEventQueryResult.getFiles());
                            systemEventQueryResult = systemEventQuery.fetch(1);
                        }

                        if (crashReportsQueryResult.hasItems()) {
                            this.crashSender.processCrashReports(sessionRecord, crashReportsQueryResult.getItems());
                        }

                        store.removeSession(sessionRecord.getKey());
                        cleanedSessions++;
                    }
                    else {
                        // A session with nothing to send is simply removed and does not count as
                        // cleaned.
                        store.removeSession(sessionRecord.getKey());
                    }
                } catch (Exception exception) {
                    new StringBuilder().append("There was a problem sending the old session ").append(sessionRecord.getKey());
                    // On a fatal send error or an abort, the session stays stored for a retry; any
                    // other error discards it.
                    if (!(exception instanceof FatalSendException || exception instanceof AbortException)) {
                        store.removeSession(sessionRecord.getKey());
                    }
                }
            }

            // The run succeeds when there were no sessions or when at least one session was
            // uploaded. A run that only removed old or empty sessions reports false.
            return new TaskResult<>((sessions.size() == 0 || cleanedSessions > 0));
        }
        catch (Exception e) {
            return new TaskResult<>(false, e);
        }
    }
}
