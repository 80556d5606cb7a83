/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.util.id;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out a new seed for each id. */
public class IdSeedProvider {
    private final AtomicLong seed = new AtomicLong(System.nanoTime());

    public long nextSeed() {
        return seed.incrementAndGet();
    }
}
