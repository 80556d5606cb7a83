/*
 * Stand-in for Google Analytics for Android's Tracker (com.google.android.gms.analytics), which no
 * registry here serves: keeps the fields set on it and logs each hit, with those fields, to
 * android.util.Log.
 */
package com.google.android.gms.analytics

import android.util.Log

class Tracker internal constructor() {
    private val fields = LinkedHashMap<String, String?>()

    /** A field sent with every later hit ("&uid" is the user id). */
    fun set(key: String, value: String?) {
        fields[key] = value
    }

    fun setScreenName(name: String?) = set("&cd", name)

    fun send(hit: Map<String, String?>) {
        Log.d("GoogleAnalytics", (fields + hit).toString())
    }
}
