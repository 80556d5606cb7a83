package com.alrenex.versioupdatehandler

import io.reactivex.Single

/** Fetches the lowest app version code that may still be used. */
interface VersionFetcher {
    fun fetchMinVersion(): Single<Long>
}
