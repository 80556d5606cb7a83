/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.storage;

/** Reading the local log store failed. */
public class StorageException extends RuntimeException {
    public StorageException(String message) {
        super(message);
    }
}
