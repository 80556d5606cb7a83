/*
 * Sends the pending attributes from the local store to the remote database under the current
 * session's key and id. Each attribute is removed locally only after its insert succeeds. The
 * first send failure stops the run and is returned with its exception, so attributes not yet sent
 * stay in the store for a later call.
 */
package com.bugfender.sdk.attributes;

import com.bugfender.sdk.internal.core.net.errors.SendException;
import com.bugfender.sdk.internal.core.prefs.AttributeStore;
import com.bugfender.sdk.internal.core.model.KeyValuePair;
import com.bugfender.sdk.internal.core.model.SessionInfo;
import com.bugfender.sdk.internal.core.remote.Database;
import com.bugfender.sdk.internal.core.tasks.upload.TaskResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class AttributesSender implements Callable<TaskResult<Boolean>> {
    public final Database database;
    public final AttributeStore<String> store;
    public final SessionInfo session;

    public AttributesSender(Database database, AttributeStore<String> store, SessionInfo session) {
        this.database = database;
        this.store = store;
        this.session = session;
    }

    @Override
    public TaskResult<Boolean> call() {
        Map<String, Object> attributes = this.store.getAll();
        for (String key : attributes.keySet()) {
            try {
                KeyValuePair<Object> attribute = new KeyValuePair<>(key, attributes.get(key));
                this.database.insertAttribute(this.session.getKey(), this.session.getId(), attribute);
                // Removal comes after the insert, so a failed send never drops the attribute from
                // the store.
                this.store.remove(key);
            } catch (SendException e) {
                return new TaskResult<>(false, e);
            }
        }

        return new TaskResult<>(true);
    }
}
