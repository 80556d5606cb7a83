/*
 * Stand-in for Google Analytics for Android (com.google.android.gms.analytics), which no registry
 * here serves. Analytics is not rebuilt: this plain stand-in hands out trackers that write their
 * hits to android.util.Log.
 */
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    /** A tracker; configResId names the app's tracker settings, which a log has no use for. */
    fun newTracker(configResId: Int) = Tracker()

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
