/*
 * Reports whether the local store holds any queued events, as a Boolean task that reads but sends
 * nothing.
 */
package com.bugfender.sdk.eventcheck;

import com.bugfender.sdk.internal.core.storage.LogStore;

import java.util.concurrent.Callable;

public class EventsPresenceTask implements Callable<Boolean> {
    public final LogStore store;

    public EventsPresenceTask(LogStore store) {
        this.store = store;
    }

    @Override
    public Boolean call() {
        return this.store.getEvents().hasAny();
    }
}
