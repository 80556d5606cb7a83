/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.tasks.upload;

/** The outcome of an upload task, with the error that ended it, if any. */
public class TaskResult<T> {
    private final T value;
    private final Throwable error;

    public TaskResult(T value) {
        this(value, null);
    }

    public TaskResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public T getValue() {
        return value;
    }
}
