/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.storage;

import java.io.File;
import java.util.List;

/** Items read from the store, with the files they were kept under. */
public class QueryResult<T> {
    private final List<T> items;
    private final List<File> files;

    public QueryResult(List<T> items, List<File> files) {
        this.items = items;
        this.files = files;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    public List<File> getFiles() {
        return files;
    }
}
