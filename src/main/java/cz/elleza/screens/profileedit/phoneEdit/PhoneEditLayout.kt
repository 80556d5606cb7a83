/*
 * Builds the phone edit screen in code with Anko: a hint label, a row holding the country code and
 * number fields, a flexible gap and a confirm button, all inside a scroll view. createView returns
 * the root view and also assigns the three public widget fields, so those fields must not be read
 * before it is called. The fragment calls createView in onCreateView and reads the fields
 * afterwards.
 */
package cz.elleza.screens.profileedit.phoneEdit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import cz.elleza.R
import cz.elleza.screens.layout.styleHintLabel
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.NumberFilter
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.phoneInputType
import cz.elleza.utils.regularTypeface
import cz.elleza.views.TextInputField
import cz.elleza.views.textInputEdit
import cz.elleza.views.textInputField
import org.jetbrains.anko.margin
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class PhoneEditLayout (private val ctx : Context){

    /**
     * Reading any of these lateinit fields before createView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editNumber: TextInputField
    lateinit var editCode: TextInputField
    lateinit var btnConfirm: Button

    fun createView(): View = with(ctx){
        UI {
        scrollView{
            // Fill viewport stretches the content to at least the screen height. This lets the
            // weighted space below push the button to the bottom when the form is short.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.screenBackground)
            verticalLayout {
                padding = dimen(R.dimen.screenPadding)

                textView {
                    gravity = Gravity.CENTER
                    styleHintLabel()
                    text = getStringRes(R.string.enterBirthNumber)
                    textColor = getColorFromRes(R.color.hintText)
                    textSize = 13f
                    // This adds no extra spacing and applies a 1.3 multiplier, so each line is 30%
                    // taller than the font's default line height.
                    setLineSpacing(0f, 1.3f)
                    typeface = regularTypeface()

                }.lparams(width = matchParent ){
                    topMargin = dip(5)
                    leftMargin = dip(10)
                    rightMargin = dip(10)
                    bottomMargin = dip(20)
                }

                linearLayout {

                    // COUNTRY CODE
                    verticalLayout {
                        editCode = textInputField {
                            // Explicit ids let Android save and restore the state of these two
                            // fields, and the two ids must stay distinct within the hierarchy.
                            id = 1
                            styleInputFieldHighlighted()
                            textInputEdit {
                                styleTextInputEdit()
                                inputType = phoneInputType()
                            }
                            hint = getStringRes(R.string.countryCode)
                        }.lparams(width = matchParent ){
                            bottomMargin = dip(20)
                        }
                    }.lparams(width = 0, height = wrapContent){
                        weight = 1f
                        margin = dip(5)
                    }

                    // NUMBER
                    verticalLayout {
                        editNumber = textInputField {
                            id = 2
                            styleInputFieldHighlighted()
                            textInputEdit {
                                styleTextInputEdit()
                                inputType = phoneInputType()
                                val filter = NumberFilter
                                // Assigning filters replaces any existing ones, so NumberFilter is
                                // the number field's only input filter; the code field sets no
                                // filter here.
                                filters = arrayOf(filter)
                            }
                            hint = getStringRes(R.string.number)
                        }.lparams(width = matchParent ){
                            bottomMargin = dip(20)
                        }
                    }.lparams(width = 0, height = wrapContent){
                        weight = 2f
                        margin = dip(5)
                    }
                }

                space{

                }.lparams {
                    // Weight 1 makes this space take up the leftover height in the vertical
                    // layout.
                    weight = 1f
                    bottomMargin = dip(20)
                }

                btnConfirm = button {
                    styleTintedButton()
                    textResource = R.string.confirm
                }.lparams (width = matchParent){
                    gravity = Gravity.CENTER_HORIZONTAL
                }

            }
        }
        }.view
    }
}
