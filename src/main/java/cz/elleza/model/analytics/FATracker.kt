/*
 * Firebase Analytics tracker that rewrites free-text event names into identifier-style names
 * through simplify and sends properties as a Bundle. init must be called first, because it assigns
 * the lateinit client.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import cz.elleza.utils.removeDiacritics
import org.jetbrains.anko.bundleOf

class FATracker : IAnalyticsTracker {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun init(ctx: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
    }

    override fun logEvent(event: String, label: String?, properties: Map<String, Any?>?) {
        val name = simplify(event)
        // Without properties an empty bundle is sent; otherwise null values are dropped first, so
        // the !! below cannot fail.
        if (properties == null) {
            firebaseAnalytics.logEvent(name, bundleOf())
        } else {
            val bundle = properties
                .filterValues { it != null }
                .map { it.key to it.value!! }
                .toTypedArray()
            firebaseAnalytics.logEvent(name, bundleOf(*bundle))
        }
    }

    override fun logScreen(activity: Activity, screenName: ScreenName) {
        val name = screenName.name
        firebaseAnalytics.setCurrentScreen(activity, name, name)
    }

    override fun setUserProperties(id: String, properties: Map<String, Any?>?) {
        firebaseAnalytics.setUserId(id)
        properties?.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(key, value.toString())
        }
    }

    // Turns an event name into an upper-case, underscore-separated name of at most 40 characters
    internal fun simplify(complexName: String): String {
        val onlyCleanChars = complexName.filter { c ->
            Character.isLetterOrDigit(c) || " -_".contains(c)
        }
        // Runs of spaces, dashes or underscores collapse to one underscore, and a leading one is
        // removed. Truncating before dropping a trailing one stops a cut at position 40 from
        // ending in an underscore.
        return onlyCleanChars
            .replace("[ \\-_]+".toRegex(), "_")
            .removeDiacritics()
            .toUpperCase()
            .removePrefix("_")
            .take(40)
            .removeSuffix("_")
    }
}
