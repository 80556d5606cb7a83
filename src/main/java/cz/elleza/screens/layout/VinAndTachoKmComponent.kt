/*
 * Builds a vertical form for entering a vehicle VIN and an odometer reading. The form also holds
 * an instruction, a garage button and a VIN character counter. Each widget a caller needs is kept
 * in a lateinit field assigned while createViewInternal runs, so those fields are valid only after
 * createView. The VIN field accepts at most 17 characters and the kilometer field at most 6. The
 * VIN keyboard offers Next and the kilometer keyboard offers Done.
 */
package cz.elleza.screens.layout

import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import cz.elleza.R
import cz.elleza.utils.NumberFilter
import cz.elleza.utils.VinFilter
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.monoBoldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.views.TextInputField
import cz.elleza.views.TextInputHintField
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class VinAndTachoKmComponent(parent: ViewGroup) : ViewLayout(parent) {

    lateinit var txtInstruction: TextView
    lateinit var btnInsertGarageCar: Button
    lateinit var inputVin: TextInputHintField
    lateinit var txtVinCharacters: TextView
    lateinit var inputTachoKm: TextInputField

    /**
     * Returns the vertical layout itself. Views are added in the order declared, so they appear
     * top to bottom in that order.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) = with(ankoContext) {
        verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            backgroundResource = R.drawable.bg_vin_and_tacho_km
            padding = dimen(R.dimen.default_padding)

            txtInstruction = textView(R.string.support_insert_vin) {
                typeface = semiboldTypeface()
                textColor = colorWithAlpha(R.color.text_primary, 70)
                textSize = 14f
                gravity = Gravity.CENTER
            }.lparams(matchParent, wrapContent)

            btnInsertGarageCar = button(R.string.support_dialog_button_to_garage) {
                styleSmallButton()
                horizontalPadding = dimen(R.dimen.default_padding)
            }.lparams(wrapContent, dip(32)) {
                topMargin = dimen(R.dimen.default_padding)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            textView(R.string.vin_label) {
                styleHintLabel()
                textColor = getColorFromRes(R.color.primary)
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(24)
            }

            // theme = 0 makes Anko build the field with the context unchanged, without wrapping it
            // in a theme.
            inputVin = ankoView({ TextInputHintField(it) }, theme = 0) {
                id = R.id.input_vin
                errorBackgroundResId = R.drawable.bg_input_error
                defaultBackgroundResId = R.drawable.bg_input_default
                setErrorGravity(Gravity.NO_GRAVITY)

                editText {
                    id = R.id.input_vin_text
                    styleEditText()
                    letterSpacing = 0.1f
                    // setAllCaps only changes how the text is displayed. Together with the
                    // CAP_CHARACTERS input type it asks the keyboard for capitals, but the stored
                    // text is whatever the filters let through.
                    setAllCaps(true)
                    gravity = Gravity.CENTER

                    horizontalPadding = dimen(R.dimen.default_padding)
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    typeface = monoBoldTypeface()
                    textSize = 21f

                    hintResource = R.string.vin_hint
                    hintTextColor = colorWithAlpha(R.color.primary, 20)

                    // Filters run in array order. The length filter first caps the text at 17
                    // characters, then VinFilter receives what remains.
                    filters = arrayOf(InputFilter.LengthFilter(17), VinFilter)
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(4)
            }

            txtVinCharacters = textView {
                typeface = regularTypeface()
                textColor = colorWithAlpha(R.color.text_primary, 40)
                textSize = 14f
                // The counter text is only set here, to 0 out of 17; nothing in this class updates
                // it when the VIN changes.
                text = "0/17 " + getStringRes(R.string.vin_characters)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(4)
            }

            inputTachoKm = ankoView({ TextInputField(it) }, theme = 0) {
                id = R.id.input_tacho_km
                styleInputFieldHighlighted()

                ankoView({ TextInputEditText(it) }, theme = 0) {
                    id = R.id.input_tacho_km_text
                    styleTextInputEdit()
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // NumberFilter runs before the length limit, which caps the entry at 6
                    // characters; with digits only, the largest reading is 999999.
                    filters = arrayOf(NumberFilter, InputFilter.LengthFilter(6))
                    // This is the last field, so the keyboard offers Done instead of Next.
                    imeOptions = EditorInfo.IME_ACTION_DONE
                }

                hint = getStringRes(R.string.tacho_km_hint)
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(24)
            }
        }
    }
}
