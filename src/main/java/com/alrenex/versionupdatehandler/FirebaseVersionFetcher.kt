package com.alrenex.versionupdatehandler

import com.alrenex.versioupdatehandler.VersionFetcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single
import java.util.concurrent.CancellationException

/**
 * Reads the minimum version code from remote config (key min_version_android): fetches the
 * values, at most once an hour, activates them and gives the value then in force.
 */
class FirebaseVersionFetcher : VersionFetcher {

    override fun fetchMinVersion(): Single<Long> = Single.create { emitter ->
        val config = FirebaseRemoteConfig.getInstance()
        config.fetch(CACHE_EXPIRATION_SECONDS)
                .onSuccessTask { config.activate() }
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) emitter.onSuccess(config.getLong(KEY_MIN_VERSION))
                    else emitter.tryOnError(task.exception ?: CancellationException("Fetching remote config was cancelled"))
                }
    }

    companion object {
        private const val KEY_MIN_VERSION = "min_version_android"
        private const val CACHE_EXPIRATION_SECONDS = 3600L
    }
}
