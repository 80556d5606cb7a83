/*
 * Builds the second registration screen's view tree with the Anko DSL. The tree is a scrolling
 * vertical form with an info label, two numeric text inputs for age and zip, a two-option radio
 * group and a confirm button. createView builds everything inside ctx.UI and returns the root
 * view. While building, it stores the inputs, the radio group and the button in lateinit
 * properties so the caller can read values and attach listeners. Reading those properties before
 * createView has run throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.registration

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.elleza.R
import cz.elleza.screens.layout.styleHintLabel
import cz.elleza.screens.layout.styleInputField
import cz.elleza.screens.layout.styleRadioButtonAlt
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.numberInputType
import cz.elleza.utils.regularTypeface
import cz.elleza.views.TextInputField

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class RegistrationSecondFieldsLayout(val ctx: Context) {

    /**
     * Each lateinit field is assigned only inside createView, and calling createView again points
     * them at the newly built views.
     */
    lateinit var btnConfirm: Button
    /**
     * The .apply receiver is a TextInputField, so this assignment compiles only because
     * TextInputField is a TextInputLayout subtype.
     */
    lateinit var editAge: TextInputLayout
    lateinit var editZip: TextInputLayout
    lateinit var radioSex: RadioGroup

    /**
     * ctx.UI wraps the DSL in an AnkoContext, and the trailing .view returns its single root, the
     * scrollView.
     */
    fun createView(): View = ctx.UI {
        scrollView {
            // Stretches the inner layout to at least the viewport height when the content is
            // shorter, so the weighted space below has room to push the button to the bottom.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.registration_background)

            verticalLayout {
                padding = dimen(R.dimen.registration_padding)

                textView {
                    gravity = Gravity.CENTER
                    styleHintLabel()
                    text = getStringRes(R.string.registration_second_info)
                    textColor = getColorFromRes(R.color.registration_info_text)
                    textSize = 13f
                    // Adds no fixed extra spacing and multiplies the line height by 1.3.
                    setLineSpacing(0f, 1.3f)
                    typeface = regularTypeface()
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(5)
                    leftMargin = dip(10)
                    rightMargin = dip(10)
                    bottomMargin = dip(20)
                }

                ankoView({ TextInputField(it) }, theme = 0) {
                    // Android saves and restores view state by id, so the age and zip fields need
                    // distinct ids to keep their typed text separate across recreation.
                    id = 3
                    styleInputField()
                    // The edit text is added as the child of the surrounding layout, which
                    // supplies its floating hint and styling.
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        styleTextInputEdit()
                        inputType = numberInputType()
                    }
                    hint = getStringRes(R.string.registration_age_hint)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    bottomMargin = dip(5)
                }.apply { editAge = this }

                ankoView({ TextInputField(it) }, theme = 0) {
                    id = 4
                    styleInputField()
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        styleTextInputEdit()
                        inputType = numberInputType()
                    }
                    hint = getStringRes(R.string.registration_zip_hint)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    bottomMargin = dip(5)
                }.apply { editZip = this }

                linearLayout {
                    textView {
                        text = getStringRes(R.string.registration_sex_label)
                        styleHintLabel()
                    }.lparams {
                        // With zero widths, weights 1 and 2 split the row one third to the label
                        // and two thirds to the group. For example, a 300px row gives 100px and
                        // 200px.
                        width = 0
                        height = wrapContent
                        weight = 1f
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    radioGroup {
                        // Pushes both radio buttons to the right end of the group's two-thirds
                        // share.
                        gravity = Gravity.RIGHT
                        orientation = LinearLayout.HORIZONTAL

                        ankoView({ AppCompatRadioButton(it) }, theme = 0) {
                            // RadioGroup.getCheckedRadioButtonId reports these resource ids, or -1
                            // while neither is checked, and nothing here pre-checks either option.
                            id = R.id.radioMale
                            styleRadioButtonAlt()
                            textResource = R.string.registration_sex_first
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            // Keeps a 40dp gap between the two options.
                            rightMargin = dip(40)
                        }

                        ankoView({ AppCompatRadioButton(it) }, theme = 0) {
                            id = R.id.radioFemale
                            styleRadioButtonAlt()
                            textResource = R.string.registration_sex_second
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                        }

                    }.lparams {
                        width = 0
                        height = wrapContent
                        weight = 2f
                    }.apply { radioSex = this }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(10)
                    bottomMargin = dip(40)
                }


                // The weighted space takes whatever height is left over, which places the button
                // at the bottom of a tall screen. It shrinks to nothing when the form overflows
                // and scrolls.
                space().lparams {
                    weight = 1f
                    bottomMargin = dip(20)
                }

                button {
                    styleTintedButton()
                    textResource = R.string.registration_confirm
                }
                        .lparams {
                            width = matchParent
                            height = wrapContent
                            gravity = Gravity.CENTER_HORIZONTAL
                        }.apply { btnConfirm = this }
            }
        }
    }.view
}
