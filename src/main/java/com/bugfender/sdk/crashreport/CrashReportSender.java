/*
 * Uploads stored crash reports, one session at a time, while the device is connected. call walks
 * every stored session and passes its crash report strings to processCrashReports. When at least
 * one report was sent, it runs an OldSessionSender over that session alone, so the session's
 * remaining logs and events follow and the session is removed locally. processCrashReports first
 * gives the session a remote id if it lacks one. It then turns each JSON report into an
 * issue-tagged system event plus a crash log entry that share one generated UUID. The returned
 * value counts only the reports that were actually inserted.
 */
package com.bugfender.sdk.crashreport;

import com.bugfender.sdk.internal.core.net.errors.SendException;
import com.bugfender.sdk.internal.core.util.UuidHelper;
import com.bugfender.sdk.internal.core.util.id.IdSeedProvider;
import com.bugfender.sdk.internal.core.model.ApiKeyValue;
import com.bugfender.sdk.internal.core.model.Connectivity;
import com.bugfender.sdk.internal.core.model.LogEntry;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.model.SystemEvent;
import com.bugfender.sdk.internal.core.remote.Database;
import com.bugfender.sdk.internal.core.storage.LogStore;
import com.bugfender.sdk.internal.core.storage.StorageException;
import com.bugfender.sdk.internal.core.tasks.upload.TaskResult;
import com.bugfender.sdk.logs.OldSessionSender;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportSender implements Callable<TaskResult<Integer>> {
    public final LogStore store;
    public final Database database;
    public final String apiKey;
    public final Connectivity connectivity;
    public final IdSeedProvider idGenerator;

    public CrashReportSender(LogStore store, Database database, String apiKey, IdSeedProvider idGenerator, Connectivity connectivity) {
        this.store = store;
        this.database = database;
        this.apiKey = apiKey;
        this.connectivity = connectivity;
        this.idGenerator = idGenerator;
    }

    /**
     * Returns the number of reports inserted; an empty list does nothing and yields 0.
     */
    public TaskResult<Integer> processCrashReports(SessionRecord sessionRecord, List<String> crashReportStrings) {
        int processedCount = 0;
        if (crashReportStrings.size() > 0) {
            // An id of zero or below means the session has no remote id yet. It is created
            // remotely first, and the new id is saved under the session key so later uploads reuse
            // it. If that insert fails, 0 is returned and no report is sent.
            if (sessionRecord.getId() <= 0 ) {
                try {
                    long sessionId = database.insertSession(sessionRecord);
                    sessionRecord.setId(sessionId);
                    store.setSessionId(sessionRecord.getKey(), sessionId);
                } catch (SendException e) {
                    return new TaskResult<>(0);
                }
            }

            for (String crashReportString : crashReportStrings) {
                try {
                    JSONObject payload = new JSONObject(crashReportString);
                    // Missing fields fall back to defaults: title "Crash Report", raw "{}", an
                    // empty message, and the current time for date. A report {"message":"x"} is
                    // therefore sent with the default title and a timestamp of now.
                    String title = payload.optString("title", "Crash Report");
                    String raw = payload.optString("raw", "{}");
                    String message = payload.optString("message", "");
                    long date = payload.optLong("date", new Date().getTime());
                    // One UUID, derived from the next seed, serves as the id of both the system
                    // event and the log entry, which ties the two records together.
                    UUID systemEventId = UuidHelper.fromSeed(idGenerator.nextSeed());
                    long sessionId = sessionRecord.getId();
                    SystemEvent systemEvent = new SystemEvent.Builder()
                            .kind(SystemEvent.Kind.D.getValue())
                            .tag("bf_issue")
                            .id(systemEventId.toString())
                            .date(new Date(date))
                            .build();
                    database.insertSystemEvents(sessionId, Collections.singletonList(systemEvent));
                    LogEntry crashReport = LogEntry
                            .builder()
                            .id(systemEventId)
                            .title(title)
                            .raw(raw)
                            .message(message)
                            .sessionId(sessionId)
                            .apiKey(new ApiKeyValue(this.apiKey))
                            .type("crash")
                            .build();
                    database.insertLogEntry(crashReport);
                    processedCount++;
                } catch (JSONException e) {
                    // A report that is not valid JSON is only printed and left uncounted, and the
                    // loop moves on to the next one.
                    e.printStackTrace();
                } finally {
                    // Runs after every report, whether or not it parsed.
                    store.releaseSession(sessionRecord.getKey());
                }
            }
        }
        return new TaskResult<>(processedCount);
    }


    @Override
    public TaskResult<Integer> call() {
        int reportedCrashReportsCount = 0;
        // With no connection, nothing is read and 0 is returned.
        if (connectivity.isConnected()) {
            for (SessionRecord sessionRecord : this.store.getSessions()) {
                try {
                    // A StorageException while reading this session's reports skips the session
                    // without adding to the count.
                    TaskResult<Integer> result = processCrashReports(sessionRecord, this.store.getCrashReports(sessionRecord).fetchAll().getItems());
                    // The follow-up sender gets a list holding only this session, so its
                    // loadSessions uses that list instead of all stored sessions.
                    if (result.getValue() > 0 ) {
                        OldSessionSender oldSessionSender = new OldSessionSender(this.database, this.store, this.apiKey, Collections.singletonList(sessionRecord));
                        oldSessionSender.call();
                    }
                    reportedCrashReportsCount += result.getValue();
                } catch (StorageException ignore) { }

            }
        }
        return new TaskResult<>(reportedCrashReportsCount);
    }
}
