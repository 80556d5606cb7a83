/*
 * Uploads the locally queued events for the current session as log entries, after making sure the
 * session has a remote id. Every event is stamped with the session id and the API key before its
 * insert. The first failed insert ends the run with false and the exception and leaves the stored
 * files in place. Files are deleted only once every event has gone out.
 */
package com.bugfender.sdk.eventcheck;

import com.bugfender.sdk.internal.core.net.errors.SendException;
import com.bugfender.sdk.internal.core.model.ApiKeyValue;
import com.bugfender.sdk.internal.core.model.LogEntry;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.remote.Database;
import com.bugfender.sdk.internal.core.storage.LogStore;
import com.bugfender.sdk.internal.core.storage.Query2;
import com.bugfender.sdk.internal.core.storage.QueryResult;
import com.bugfender.sdk.internal.core.tasks.upload.TaskResult;

import java.io.File;
import java.util.concurrent.Callable;

public class EventSender implements Callable<TaskResult<Boolean>> {
    public final LogStore store;
    public final Database database;
    public final String apiKey;

    public EventSender(LogStore store, Database database, String apiKey) {
        this.store = store;
        this.database = database;
        this.apiKey = apiKey;
    }

    @Override
    public TaskResult<Boolean> call() {
        SessionRecord sessionRecord = this.store.getCurrentSession();
        boolean succeeded = false;
        Query2<LogEntry> query = this.store.getEvents();
        QueryResult<LogEntry> queryResult = query.fetchAllItems();

        if (queryResult.hasItems()) {
            // A session id of zero or below means the session has not been created remotely. It is
            // inserted first, and a failure here aborts before any event is sent.
            if (sessionRecord.getId() <= 0 ) {
                try {
                    long sessionId = database.insertSession(sessionRecord);
                    sessionRecord.setId(sessionId);
                    store.setSessionId(sessionId);
                } catch (SendException e) {
                    return new TaskResult<>(false, e);
                }
            }

            for (LogEntry item : queryResult.getItems()) {
                item.setSessionId((int)sessionRecord.getId());
                item.setApiKey(new ApiKeyValue(apiKey));
                try {
                    database.insertLogEntry(item);
                    succeeded = true;
                } catch (SendException e) {
                    return new TaskResult<>(false, e);
                }
            }

            // Reaching this point means no insert threw. Because the result had items, at least
            // one was sent, so succeeded is true and the files can be removed.
            if (succeeded) {
                query.deleteFiles(queryResult.getFiles());
            }

            return new TaskResult<>(succeeded);
        }

        // Files that yielded no events are deleted, and the run still counts as successful.
        if (queryResult.getFiles().size() > 0) {
            for (File file : queryResult.getFiles()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }

        return new TaskResult<>(true);
    }
}
