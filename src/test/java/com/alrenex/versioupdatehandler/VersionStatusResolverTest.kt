/*
 * Checks that the resolver compares an app version with the minimum version its fetcher returns: a
 * version below the minimum requires an update, and an equal or higher one counts as up to date.
 */
package com.alrenex.versioupdatehandler

import com.alrenex.versioupdatehandler.model.VersionStatus
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class VersionStatusResolverTest {

    @Test
    fun updateIsRequiredOnlyBelowTheMinimumVersion() {
        val resolver = VersionStatusResolver(object : VersionFetcher {
            override fun fetchMinVersion() = Single.just(1811L)
        })
        assertEquals(VersionStatus.UPDATE_REQUIRED, resolver.resolve(1810).blockingGet())
        // 1811 equals the fetched minimum, so the boundary itself is up to date.
        assertEquals(VersionStatus.UP_TO_DATE, resolver.resolve(1811).blockingGet())
        assertEquals(VersionStatus.UP_TO_DATE, resolver.resolve(1812).blockingGet())
    }
}
