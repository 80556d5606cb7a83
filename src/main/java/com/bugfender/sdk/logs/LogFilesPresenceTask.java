/*
 * Reports whether the local store holds any system events waiting for upload, without reading or
 * sending them.
 */
package com.bugfender.sdk.logs;

import com.bugfender.sdk.internal.core.storage.LogStore;

import java.util.concurrent.Callable;

public class LogFilesPresenceTask implements Callable<Boolean> {
    public final LogStore store;

    public LogFilesPresenceTask(LogStore store) {
        this.store = store;
    }

    @Override
    public Boolean call() {
        return this.store.getSystemEvents().hasAny();
    }
}
