/*
 * Sends each IAnalyticsTracker call to every tracker in the list, in list order, so callers see
 * one tracker while all services receive the same events, screens and user data.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.content.Context

class CompositeTracker(
    val services: List<IAnalyticsTracker>
) : IAnalyticsTracker {

    override fun init(ctx: Context) {
        // An empty list makes every call do nothing.
        services.forEach { it.init(ctx) }
    }

    override fun logEvent(
        event: String,
        label: String?,
        properties: Map<String, Any?>?
    ) {
        services.forEach { it.logEvent(event, label, properties) }
    }

    override fun logScreen(activity: Activity, screenName: ScreenName) {
        services.forEach { it.logScreen(activity, screenName) }
    }

    override fun setUserProperties(id: String, properties: Map<String, Any?>?) {
        services.forEach { it.setUserProperties(id, properties) }
    }

}
