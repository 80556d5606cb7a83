/*
 * Stand-in for the Bugfender SDK internals that the first commit's com/bugfender/sdk/* tasks use
 * (no registry here serves the SDK): simple in-memory behaviour, only the members those tasks call.
 */
package com.bugfender.sdk.internal.core.util;

import java.util.Random;
import java.util.UUID;

public final class UuidHelper {
    private UuidHelper() {
    }

    /** The same seed always gives the same id. */
    public static UUID fromSeed(long seed) {
        Random random = new Random(seed);
        return new UUID(random.nextLong(), random.nextLong());
    }
}
