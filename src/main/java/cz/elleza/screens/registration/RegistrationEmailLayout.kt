/*
 * Builds the registration email-code screen in code with Anko and keeps handles to its interactive
 * views. createView assembles a scroll view holding a vertical column with a description, a
 * numeric code input, a resend label and link, a flexible spacer and a confirm button. The
 * lateinit fields are assigned only while createView runs, so they must not be read before it is
 * called, or Kotlin throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.registration

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import cz.elleza.R
import cz.elleza.screens.layout.styleHintLabel
import cz.elleza.screens.layout.styleInputField
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.numberInputType
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.views.TextInputField
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class RegistrationEmailLayout(private val ctx: Context) {

    /**
     * Set to the same root scroll view that createView returns.
     */
    lateinit var container: View
    lateinit var txtDescription: TextView
    lateinit var editCode: TextInputField
    lateinit var txtResendEmailLabel: TextView
    lateinit var txtResendEmail: TextView
    lateinit var btnConfirm: Button

    fun createView(): View {
        // Passing false as the last argument makes Anko only build and return the view, without
        // setting it as an Activity's content view.
        return AnkoContextImpl(ctx, ctx, false).apply {
            scrollView {
                // Stretches the inner column to at least the viewport height, which the weighted
                // spacer below needs in order to push the button to the bottom.
                isFillViewport = true
                backgroundColor = getColorFromRes(R.color.screen_background)
                verticalLayout {
                    padding = dimen(R.dimen.screen_padding)
                    txtDescription = textView {
                        gravity = Gravity.CENTER
                        styleHintLabel()
                        text = getStringRes(R.string.registration_email_description)
                        textColor = getColorFromRes(R.color.text_secondary)
                        textSize = 13f
                        // Adds no fixed extra space and multiplies line height by 1.3, so 13sp
                        // text gets about 17sp lines.
                        setLineSpacing(0f, 1.3f)
                        typeface = regularTypeface()
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(5)
                        leftMargin = dip(10)
                        rightMargin = dip(10)
                        bottomMargin = dip(20)
                    }
                    // Built with a constructor and attached with addView below, not through an
                    // Anko DSL builder, so it is added to the column explicitly.
                    val view = TextInputField(context).apply {
                        id = 1
                        styleInputField()
                        // Theme 0 makes Anko build the field from the given context without
                        // wrapping it in a theme.
                        ankoView({ TextInputEditText(it) }, theme = 0) {
                            hintStyle()
                            // Runs after hintStyle, so it replaces hintStyle's CENTER_VERTICAL
                            // with CENTER.
                            gravity = Gravity.CENTER
                            inputType = numberInputType()
                        }
                        hint = getStringRes(R.string.registration_email_code_hint)

                    }
                    addView(view)
                    editCode = view
                    txtResendEmailLabel = textView {
                        gravity = Gravity.CENTER
                        styleHintLabel()
                        text = getStringRes(R.string.registration_email_resend_label)
                        textColor = getColorFromRes(R.color.text_secondary)
                        textSize = 13f
                        setLineSpacing(0f, 1.3f)
                        typeface = regularTypeface()
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(30)
                        horizontalMargin = dip(12)
                    }
                    txtResendEmail = textView {
                        gravity = Gravity.CENTER
                        styleHintLabel()
                        text = getStringRes(R.string.registration_email_resend)
                        textColor = getColorFromRes(R.color.text_link)
                        typeface = regularTypeface()
                        // The 12dp padding enlarges the tappable area and the area the clickable
                        // background highlights.
                        padding = dip(12)
                        background = context.resolveThemeDrawable(R.attr.clickableBackground)
                    }.lparams(matchParent, wrapContent) {
                        horizontalMargin = dip(12)
                    }
                    (space { }.lparams(wrapContent, wrapContent) { weight = 1f
                        bottomMargin = dip(20)
                    })
                    btnConfirm = button {
                        styleTintedButton()
                        textResource = R.string.registration_email_confirm
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
            }
            // Here `view` is the context's root view, the scroll view, not the local code field
            // declared inside the column.
            container = view
        }.view
    }

    /**
     * Despite its name, styles the code field itself: 16dp horizontal and 14dp vertical padding, a
     * custom background, 22sp text and a color state list loaded from a drawable resource.
     */
    fun TextInputEditText.hintStyle() {
        setPadding(dip(16), dip(14), dip(16), dip(14))
        backgroundResource = R.drawable.code_input_background
        textSize = 22f
        typeface = regularTypeface()
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColorStateList(context, R.drawable.code_input_text_color))
    }

}
