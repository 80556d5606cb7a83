/*
 * Contract that every analytics backend implements; the implementations shown need init before
 * other calls, and label and properties default to null.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.content.Context

interface IAnalyticsTracker {

    fun init(ctx: Context)
    fun logEvent(
        event: String,
        label: String? = null,
        properties: Map<String, Any?>? = null
    )

    fun logScreen(activity: Activity, screenName: ScreenName)
    fun setUserProperties(id: String, properties: Map<String, Any?>? = null)
}
