/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.remote.transport.errors;

/** The transport gave up on a request. */
public class AbortException extends RuntimeException {
    public AbortException(String message) {
        super(message);
    }
}
