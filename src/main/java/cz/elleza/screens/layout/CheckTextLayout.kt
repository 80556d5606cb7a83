/*
 * Builds a horizontal row with a checkbox and a text label, where tapping the label toggles the
 * checkbox. The label first shows the constructor text. setClickableText can replace it with
 * styled text in which one substring is coloured and opens its own action. Both views are set only
 * inside createViewInternal, so setClickableText needs the view to have been created first.
 */
package cz.elleza.screens.layout

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.sdk21.coroutines.onClick

class CheckTextLayout(parent: ViewGroup, private val text: String? = null) : ViewLayout(parent) {

    /**
     * lateinit: reading either view before createViewInternal runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkBox: CheckBox
    lateinit var textView: TextView

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return with(ankoContext) {
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                verticalPadding = dip(12)

                checkBox = checkBox {
                    buttonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_box_selector)
                }.lparams {
                    rightMargin = dip(16)
                }

                textView = textView {
                    textColor = colorOf(R.color.black_85)
                    typeface = regularTypeface()
                    textSize = 14f

                    text = this@CheckTextLayout.text

                    onClick {
                        checkBox.toggle()
                    }
                }
            }
        }
    }

    fun setClickableText(text: CharSequence, highlight: String, onClick: () -> Unit) {

        val startIndex = text.indexOf(highlight)
        val endIndex = startIndex + highlight.length

        val builder = SpannableStringBuilder(text)

        // INCLUSIVE_EXCLUSIVE means text inserted at the span start joins the span, but text
        // inserted at its end does not.
        builder.setSpan(
            ForegroundColorSpan(context.colorOf(R.color.colorPrimary)),
            startIndex, endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Cancels the label's pending click, so tapping the link runs only onClick and
                    // does not also toggle the checkbox.
                    widget.cancelPendingInputEvents()
                    onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the link colouring from the superclass but removes the default
                    // underline.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            startIndex, endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
    }
}
