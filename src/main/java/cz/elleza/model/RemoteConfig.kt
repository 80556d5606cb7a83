/*
 * Source of remotely configured values, here a single long delay setting that FirebaseRemoteConfig
 * implements.
 */
package cz.elleza.model

interface RemoteConfig {

    val postponedAppRatingDelay: Long
}
