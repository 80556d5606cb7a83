/*
 * A sealed choice between guide content given as a URL string or as HTML text.
 */
package cz.elleza.model.entity

sealed class GuidesData {
    data class Url(val url: String) : GuidesData()

    data class Html(val htmlText: String) : GuidesData()
}
