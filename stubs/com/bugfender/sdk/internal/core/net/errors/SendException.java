/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.net.errors;

/** Sending to the log server failed; the tasks catch it around each send. */
public class SendException extends RuntimeException {
    public SendException(String message) {
        super(message);
    }
}
