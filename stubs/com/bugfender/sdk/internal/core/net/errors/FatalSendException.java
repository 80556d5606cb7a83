/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.net.errors;

/** A send failure that retrying will not mend. */
public class FatalSendException extends SendException {
    public FatalSendException(String message) {
        super(message);
    }
}
