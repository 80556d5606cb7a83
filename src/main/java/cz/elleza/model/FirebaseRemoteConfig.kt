/*
 * Wraps Firebase Remote Config behind RemoteConfig: construction installs XML defaults, starts a
 * fetch and activates the result once the fetch ends, so until then reads return defaults or
 * values activated earlier.
 */
package cz.elleza.model

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import cz.elleza.R
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfig : RemoteConfig {

    private val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

    init {
        val config = FirebaseRemoteConfigSettings.Builder()
            .build()

        remoteConfig.setConfigSettingsAsync(config)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig
            .fetch(CACHE_EXPIRATION)
            .addOnCompleteListener { remoteConfig.activate() }
    }

    override val postponedAppRatingDelay: Long
        get() = remoteConfig.getLong("app_rating_postponed_delay")

    companion object {
        val CACHE_EXPIRATION = TimeUnit.HOURS.toMillis(2)
    }
}
