/*
 * Stand-in for the Resizin SDK (io.github.ackeecz.resizin.sdk), which no registry here serves. The
 * resizing service itself is not rebuilt: this builds the address of an image with the size, crop,
 * gravity, border and background asked, as query parameters on the image's own address (the app
 * gets its images' addresses from its server, which serves them whole).
 */
package io.github.ackeecz.resizin.sdk

import android.net.Uri

enum class Crop(val value: String) {
    FIT("fit")
}

enum class Gravity(val value: String) {
    CENTER("center")
}

/** The project id names the app's images on the service; here images go by their own addresses. */
class Resizin(@Suppress("UNUSED_PARAMETER") projectId: String) {

    fun url() = UrlBuilder(emptyList())

    /** Each call gives a new builder with one more option. */
    class UrlBuilder internal constructor(private val options: List<Pair<String, String>>) {

        private fun with(name: String, value: Any) = UrlBuilder(options + (name to value.toString()))

        /** In pixels. */
        fun width(width: Int) = with("width", width)

        /** In pixels. */
        fun height(height: Int) = with("height", height)

        fun crop(crop: Crop) = with("crop", crop.value)

        fun gravity(gravity: Gravity) = with("gravity", gravity.value)

        /** In pixels, on each side. */
        fun border(border: Int) = with("border", border)

        /** The colour around the image, as given (e.g. "ffffff"). */
        fun background(background: String) = with("background", background)

        /** The address of the image with these options. */
        fun generate(image: String): String =
                options.fold(Uri.parse(image).buildUpon()) { builder, (name, value) -> builder.appendQueryParameter(name, value) }
                        .build().toString()
    }
}
