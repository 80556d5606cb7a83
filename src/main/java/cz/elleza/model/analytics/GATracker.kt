/*
 * Google Analytics tracker: events become hits with the event text as both category and action,
 * and screens become screen-view hits. init must run first to create the lateinit tracker.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import cz.elleza.R

class GATracker : IAnalyticsTracker {

    lateinit var gaTracker: Tracker

    override fun init(ctx: Context) {
        val analytics = GoogleAnalytics.getInstance(ctx)
        gaTracker = analytics.newTracker(R.xml.analytics_tracker)
    }

    override fun logEvent(
        event: String,
        label: String?,
        properties: Map<String, Any?>?
    ) {
        val builder = HitBuilders.EventBuilder()
            .setCategory(event)
            .setAction(event)

        // The label is set only when present, and each property becomes a hit parameter holding
        // its string form, or null.
        label?.also { builder.setLabel(it) }
        properties?.forEach { (key, value) -> builder.set(key, value?.toString()) }

        gaTracker.send(builder.build())
    }

    override fun logScreen(activity: Activity, screenName: ScreenName) {
        gaTracker.setScreenName(screenName.name)
        gaTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun setUserProperties(id: String, properties: Map<String, Any?>?) {
        // Only the id is applied, as the user-ID parameter, so later hits carry it.
        gaTracker.set("&uid", id)
    }
}
