package com.alrenex.versioupdatehandler

import com.alrenex.versioupdatehandler.model.VersionStatus
import io.reactivex.Single

/** Compares the app's version code with the minimum that [fetcher] gives. */
class VersionStatusResolver(private val fetcher: VersionFetcher) {

    fun resolve(currentVersion: Int): Single<VersionStatus> = fetcher.fetchMinVersion().map { minVersion ->
        if (currentVersion < minVersion) VersionStatus.UPDATE_REQUIRED else VersionStatus.UP_TO_DATE
    }
}
