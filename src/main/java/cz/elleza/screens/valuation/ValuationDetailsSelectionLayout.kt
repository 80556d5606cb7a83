/*
 * Builds a scrolling form in code with the Anko DSL: a centred car name, a card holding a
 * model-variant radio list with an error line, a registration-date field, and a continue button.
 * createViewInternal builds the tree and stores the views in lateinit fields that other code reads
 * and fills. addVariant appends options to variantsGroup, so it must run only after the view
 * exists, or the lateinit access throws. Option ids come from one counter shared by all addVariant
 * calls.
 */
package cz.elleza.screens.valuation

import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.isVisible
import cz.elleza.R
import cz.elleza.screens.layout.*
import cz.elleza.utils.*
import cz.elleza.views.TextInputField
import cz.elleza.views.textInputEdit
import cz.elleza.views.textInputField
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.support.v4.*

class ValuationDetailsSelectionLayout(parent: ViewGroup) : ViewLayout(parent) {

    // Ids start at 0 and rise by one per added option, so the first option gets id 0 and the third
    // gets id 2, matching the order of addVariant calls.
    private var nextButtonId = 0

    lateinit var continueButton: Button

    lateinit var carName: TextView

    // Wraps the subheader, error text and radio group in one view, so the whole variant section
    // sits under a single reference.
    lateinit var modelVariantLayout: ViewGroup
    lateinit var variantsGroup: RadioGroup
    // Starts hidden (isVisible = false below) and takes up no space until something shows it.
    lateinit var variantsError: TextView

    lateinit var registrationDate: TextInputField

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        val root = ankoContext.nestedScrollView {
            verticalLayout {
                padding = dimen(R.dimen.content_padding)

                carName = textView {
                    typeface = semiboldTypeface()
                    textSize = 18f
                    textColor = colorWithAlpha(R.color.text_dark, 87)
                    gravity = Gravity.CENTER
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }

                verticalLayout {
                    backgroundResource = R.drawable.card_background
                    padding = dimen(R.dimen.content_padding)
                    textView(R.string.model_variant_header) {
                        typeface = Typeface.DEFAULT
                        textColor = getColorFromRes(R.color.text_dark)
                        textSize = 14f
                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent)
                    modelVariantLayout = verticalLayout {
                        textView(R.string.model_variant_subheader) {
                            typeface = semiboldTypeface()
                            textColor = getColorFromRes(R.color.primary)
                            textSize = 16f
                        }.lparams(matchParent, wrapContent)
                        variantsError = textView {
                            typeface = Typeface.DEFAULT
                            textColor = getColorFromRes(R.color.error)
                            textSize = 12f
                            isVisible = false
                        }.lparams(matchParent, wrapContent)
                        variantsGroup = radioGroup().lparams(matchParent, wrapContent) {
                            topMargin = dimen(R.dimen.content_padding)
                        }
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(32)
                    }
                    registrationDate = textInputField {
                        styleInputFieldHighlighted()
                        textInputEdit {
                            styleTextInputEdit()
                            // With focus and long-click turned off, the field takes no typed or
                            // pasted text, so its text is only what code sets on it.
                            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                            imeOptions = EditorInfo.IME_ACTION_SEND
                            isLongClickable = false
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                        hint = context.getString(R.string.hint_registration_date)
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(32)
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dimen(R.dimen.content_padding)
                }

                continueButton = button(R.string.continue_button) {
                    styleTintedButton()
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                    bottomMargin = dimen(R.dimen.content_padding)
                }
            }.lparams(matchParent, wrapContent)
        }
        return root
    }

    fun addVariant(title: String, ivaId: String, checked: Boolean) {
        // Theme 0 builds the button without a wrapped theme context; the button's text shows the
        // title and its tag keeps ivaId, so the checked button's tag gives the chosen id.
        variantsGroup.addView(variantsGroup.getAnkoContext().ankoView({ AppCompatRadioButton(it) }, theme = 0) {
            id = nextButtonId++
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            horizontalPadding = dip(16)
            styleRadioButtonEnd()
            text = title
            tag = ivaId
            // A RadioGroup keeps one button checked, so if several calls pass checked = true, only
            // the most recently added one stays checked.
            isChecked = checked
        })
        // thin separator line below each option
        variantsGroup.addView(variantsGroup.getAnkoContext().view {
            backgroundColor = colorWithAlpha(R.color.primary, 10)
        }.apply {
            // The line is full width and 1 dip high; it gets no id and is not a radio button, so
            // it does not change which option is checked.
            layoutParams = ViewGroup.LayoutParams(matchParent, dip(1))
        })
    }
}
