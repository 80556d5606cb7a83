/*
 * Takes over the link tap handling of LinkMovementMethod. On finger-up it finds the character
 * under the touch. It then reports either the touched URLSpan's url with a guessed type, or the
 * whole text, to the listener. Every other touch action goes to the superclass unchanged.
 */
package cz.elleza.utils

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.MotionEvent
import android.widget.TextView

/** Hands taps on a text view's links (and on the rest of its text) to a listener instead of opening them. */
class TextViewClickMovement(private val listener: OnTextViewClickMovementListener, private val context: Context) : LinkMovementMethod() {

    enum class LinkType { PHONE, WEB_URL, EMAIL_ADDRESS, NONE }

    interface OnTextViewClickMovementListener {
        fun onLinkClick(linkText: String, linkType: LinkType)
        fun onTextClick(text: String)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout ?: return false
        // Touch coordinates are relative to the view, so the code removes the padding and adds the
        // scroll offset to get layout coordinates. For example, y 120 with top padding 20 and
        // scrollY 0 looks up the line at 100.
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
        // getSpans(offset, offset) finds the spans covering that character. When spans overlap,
        // only the first one is used.
        val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
        if (link == null) {
            listener.onTextClick(buffer.toString())
        } else {
            val url = link.url
            listener.onLinkClick(url, when {
                // Order matters: the phone and e-mail checks run before WEB_URL, whose find() also
                // matches a url anywhere inside the string.
                url.startsWith("tel:") || Patterns.PHONE.matcher(url).matches() -> LinkType.PHONE
                url.startsWith("mailto:") || Patterns.EMAIL_ADDRESS.matcher(url).matches() -> LinkType.EMAIL_ADDRESS
                Patterns.WEB_URL.matcher(url).find() -> LinkType.WEB_URL
                else -> LinkType.NONE
            })
        }
        // The up event is consumed even when no link was hit, so the superclass never opens a link
        // itself.
        return true
    }
}
