package cz.alrenex.ass.api

/** A support request about the app and the device it runs on, with an optional note and data. */
data class AssRequest(
        val deviceModel: String,
        val appVersion: String,
        val deviceMake: String,
        val appName: String,
        val osVersion: String,
        val platform: String,
        val buildNumber: Int,
        val bundleId: String,
        val note: String? = null,
        val customData: Map<String, Any>? = null
)
