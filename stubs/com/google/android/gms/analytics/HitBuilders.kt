/*
 * Stand-in for Google Analytics for Android's HitBuilders (com.google.android.gms.analytics), which
 * no registry here serves: build the parameters of one hit.
 */
package com.google.android.gms.analytics

class HitBuilders {

    class EventBuilder {
        private val hit = linkedMapOf<String, String?>("&t" to "event")

        fun setCategory(category: String?) = set("&ec", category)

        fun setAction(action: String?) = set("&ea", action)

        fun setLabel(label: String?) = set("&el", label)

        fun set(key: String, value: String?) = apply { hit[key] = value }

        fun build(): Map<String, String?> = LinkedHashMap(hit)
    }

    class ScreenViewBuilder {
        fun build(): Map<String, String?> = mapOf("&t" to "screenview")
    }
}
