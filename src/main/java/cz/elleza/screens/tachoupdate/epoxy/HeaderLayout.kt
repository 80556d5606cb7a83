/*
 * Builds the whole tacho update header with Anko's view DSL as one vertical column: a car row with
 * logo, name and variant, a divider, an odometer entry block with the update button and a date
 * line, another divider, then a valuation title and info text. All exposed views are assigned
 * inside createViewInternal, so the lateinit fields hold views only after it has run, and reading
 * one earlier throws UninitializedPropertyAccessException. The layout sets no data or listeners
 * itself; content and click handling go through the exposed fields.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.views.TextInputField

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class HeaderLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Set during createViewInternal; the logo is drawn as a 44 by 44 dip circle with a 2 dip
     * border.
     */
    lateinit var imgManufacturerLogo: CircleImageView
    lateinit var txtCarName: TextView
    lateinit var txtCarVariant: TextView
    /**
     * The odometer edit text, nested inside tachoInputField; it accepts digits only and at most
     * six characters.
     */
    lateinit var editTacho: TextInputEditText
    lateinit var txtTachoDate: TextView
    lateinit var txtValuationInfo: TextView
    lateinit var btnUpdate: Button
    /**
     * The wrapper that holds editTacho and carries its hint; it is given the fixed id 1.
     */
    lateinit var tachoInputField: TextInputField

    /**
     * Declared as an extension on _LinearLayout so that it can be called from inside the DSL
     * blocks, where it appends a full-width divider one dip high.
     */
    fun _LinearLayout.addDivider() {
        view {
            // The divider colour is textPrimary passed through colorWithAlpha with the argument
            // 13.
            backgroundColor = colorWithAlpha(R.color.textPrimary, 13)
        }.lparams(matchParent, dip(1))
    }

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            // Header
            linearLayout {
                topPadding = dip(32)
                bottomPadding = dimen(R.dimen.headerSpacing)
                backgroundResource = R.color.headerBackground

                // A theme of 0 makes ankoView build the view with the current context and no theme
                // wrapper.
                imgManufacturerLogo = ankoView({ CircleImageView(it) }, theme = 0) {
                    setBorderColorResource(R.color.logoBorder)
                    setFillColorResource(R.color.logoFill)
                    borderWidth = dip(2)
                    padding = dip(6)
                }.lparams(dip(44), dip(44)) {
                    gravity = Gravity.CENTER_VERTICAL
                    rightMargin = dimen(R.dimen.headerSpacing)
                }

                verticalLayout {
                    txtCarName = textView {
                        typeface = boldTypeface()
                        textColor = getColorFromRes(R.color.textPrimary)
                        textSize = 22f
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent)

                    txtCarVariant = textView {
                        typeface = regularTypeface()
                        textColor = colorWithAlpha(R.color.textSecondary, 87)
                        textSize = 14f
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent)
                }.lparams(0, wrapContent) {
                    weight = 1f
                    gravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(matchParent, wrapContent)

            // Separates the car row from the odometer section; a second call further down closes
            // that section.
            addDivider()

            // Odpočet tachometru
            verticalLayout {
                padding = dip(24)

                tachoInputField = ankoView({ TextInputField(it) }, theme = 0) {
                    id = 1 // ID 1 = TextInputField
                    styleInputFieldHighlighted()

                    // Built inside the TextInputField block, so the edit text becomes a child of
                    // the field rather than of the column.
                    editTacho = ankoView({ TextInputEditText(it) }, theme = 0) {
                        styleTextInputEdit()
                        inputType = InputType.TYPE_CLASS_NUMBER
                        // A LengthFilter of 6 limits the odometer reading to 999999 at most;
                        // together with the number input type it blocks signs and decimal points.
                        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                        // IME_ACTION_DONE puts a Done key on the keyboard instead of moving focus
                        // to the next field.
                        imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    // The hint is set on the wrapping field after the edit text has been added to
                    // it.
                    hint = getStringRes(R.string.tachoInputHint)
                }.lparams(matchParent, wrapContent) {
                    bottomMargin = dip(12)
                }


                btnUpdate = button {
                    styleTintedButton()
                    setText(R.string.updateButton)
                }.lparams(matchParent, wrapContent) {
                    bottomMargin = dip(12)
                }

                // Centres the fixed label and the bold date value as one line under the button.
                linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    textView(R.string.tachoDateLabel) {
                        typeface = regularTypeface()
                        textSize = 14f
                        textColor = getColorFromRes(R.color.tachoDateText)
                    }.lparams(wrapContent, wrapContent) {
                        rightMargin = dip(8)
                    }

                    txtTachoDate = textView {
                        typeface = boldTypeface()
                        textSize = 14f
                        // The padding spaces out a compound drawable, if one is set on the date
                        // text later.
                        compoundDrawablePadding = dip(6)
                        textColor = getColorFromRes(R.color.tachoDateText)
                    }
                }
            }

            addDivider()

            // Txt valuation
            verticalLayout {
                topPadding = dip(30)
                bottomPadding = dip(16)

                textView(R.string.valuationTitle) {
                    typeface = semiboldTypeface()
                    textColor = getColorFromRes(R.color.textPrimary)
                    textSize = 20f
                    // Adds 4 dip, converted to pixels, between lines, with the spacing multiplier
                    // left at 1.
                    setLineSpacing(dip(4).toFloat(), 1f)
                }.lparams(matchParent, wrapContent) {
                    bottomMargin = dip(12)
                }

                // Only the width is passed, so the height stays at the DSL default of wrapContent.
                txtValuationInfo = textView {
                    textColor = getColorFromRes(R.color.textSecondary)
                    typeface = regularTypeface()
                }.lparams(matchParent)
            }
        }
    }
}
