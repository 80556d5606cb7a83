/*
 * Uploads the current session's stored system events to the remote database batch by batch,
 * deleting each batch's files after its insert. The session is first given a remote id if it lacks
 * one. An optional extra event passed to the constructor rides along with the first batch. Any
 * send failure stops the loop and returns false with the exception, and other throwables are
 * caught at the outer level and returned the same way.
 */
package com.bugfender.sdk.logs;

import com.bugfender.sdk.internal.core.net.errors.FatalSendException;
import com.bugfender.sdk.internal.core.net.errors.SendException;
import com.bugfender.sdk.internal.core.model.SessionRecord;
import com.bugfender.sdk.internal.core.model.SystemEvent;
import com.bugfender.sdk.internal.core.remote.Database;
import com.bugfender.sdk.internal.core.remote.transport.errors.AbortException;
import com.bugfender.sdk.internal.core.storage.LogStore;
import com.bugfender.sdk.internal.core.storage.Query2;
import com.bugfender.sdk.internal.core.storage.QueryResult;
import com.bugfender.sdk.internal.core.tasks.upload.TaskResult;

import java.io.File;
import java.util.concurrent.Callable;

public class LogUploader implements Callable<TaskResult<Boolean>> {
    public final LogStore store;
    public final Database database;
    public final SystemEvent pendingSession;

    public LogUploader(LogStore store, Database database) {
        this.store = store;
        this.database = database;
        this.pendingSession = null;
    }

    public LogUploader(LogStore store, Database database, SystemEvent pendingSession) {
        this.pendingSession = pendingSession;
        this.store = store;
        this.database = database;
    }


    /**
     * Each batch is fetched with a size of 1, so the loop in call issues one insert per fetched
     * batch until the query returns nothing.
     */
    public final QueryResult<SystemEvent> nextBatch(Query2<SystemEvent> query) {
        return query.fetchBatch(1);
    }

    @Override
    public TaskResult<Boolean> call() {
        boolean allSucceeded = true;

        try {
            SessionRecord sessionRecord = store.getCurrentSession();
            if (sessionRecord.getId() <= 0) {
                try {
                    long sessionId = database.insertSession(sessionRecord);
                    sessionRecord.setId(sessionId);
                    store.setSessionId(sessionId);
                } catch (SendException sendException) {
                    // Fatal send errors are returned without a printed trace; all other send
                    // errors are printed first.
                    if (!(sendException instanceof FatalSendException)) {
                        sendException.printStackTrace();
                    }
                    return new TaskResult<>(false, sendException );
                }
            }

            Query2<SystemEvent> systemEventsQuery = store.getSystemEvents();
            QueryResult<SystemEvent> nextBatch = nextBatch(systemEventsQuery);

            if (this.pendingSession != null) {
                // The pending event is added before the emptiness check, so a batch holding it
                // always has items and the file-only cleanup below is skipped.
                nextBatch.getItems().add(this.pendingSession);
            }

            // Such files are removed so they are not fetched again, and the run reports success.
            if (!nextBatch.hasItems() && nextBatch.getFiles().size() > 0) { // no events but there is a file
                for (File file : nextBatch.getFiles()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }

                return new TaskResult<>(true, null);
            }

            while (nextBatch.hasItems()) {
                try {
                    database.insertSystemEvents(sessionRecord.getId(), nextBatch.getItems());
                    // A failed file deletion does not stop the upload, but it turns the final
                    // result to false because allSucceeded stays false once cleared.
                    allSucceeded &= systemEventsQuery.deleteFiles(nextBatch.getFiles());
                    nextBatch = nextBatch(systemEventsQuery);
                } catch (SendException sendException) {
                    if (!(sendException instanceof FatalSendException)) {
                        sendException.printStackTrace();
                    }
                    return new TaskResult<>(false, sendException);
                }
            }

            return new TaskResult<>(allSucceeded);

        } catch (Throwable throwable) {
            // FatalSendException and AbortException are returned silently; any other throwable is
            // printed before being returned.
            if (!(throwable instanceof FatalSendException) && !(throwable instanceof AbortException)) {
                throwable.printStackTrace();
            }

            return new TaskResult<>(false, throwable);
        }
    }
}
