/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads one kind of stored item of a session; each item is kept under a file name, oldest first. */
public class Query2<T> {
    private final Map<File, T> stored = new LinkedHashMap<>();

    public synchronized boolean hasAny() {
        return !stored.isEmpty();
    }

    /** At most the given number of the oldest items. */
    public synchronized QueryResult<T> fetch(int max) {
        List<T> items = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (Map.Entry<File, T> entry : stored.entrySet()) {
            if (items.size() == max) break;
            files.add(entry.getKey());
            items.add(entry.getValue());
        }
        return new QueryResult<>(items, files);
    }

    public QueryResult<T> fetchBatch(int max) {
        return fetch(max);
    }

    public QueryResult<T> fetchAll() {
        return fetch(Integer.MAX_VALUE);
    }

    public QueryResult<T> fetchAllItems() {
        return fetchAll();
    }

    /** Drops the items kept under these files. */
    public synchronized boolean deleteFiles(List<File> files) {
        for (File file : files) {
            stored.remove(file);
        }
        return true;
    }
}
