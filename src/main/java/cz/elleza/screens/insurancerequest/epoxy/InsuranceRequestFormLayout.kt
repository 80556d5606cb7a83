/*
 * Builds an insurance request form with Anko's view DSL as one vertical column: five labelled text
 * inputs, two checkboxes, a note and a send button. Each input is a DefaultTextInputLayout
 * wrapping one TextInputEditText, and every input gets the same setup: shared styling, a
 * focus-change subscription that receives the wrapping layout, then its own input type and hint.
 * createViewInternal assigns the public lateinit properties as it builds the views, so other code
 * can use them only after that method has run.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.focusChanges

import cz.alrenex.extensions.android.string
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleInputLayout
import cz.elleza.screens.layout.styleInputText
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.ViewExtensionsDefaultTextInputLayoutClosure4x1x2
import cz.elleza.utils.ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import cz.elleza.views.DefaultTextInputLayout

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * ViewLayout hands createViewInternal an AnkoContext bound to parent, and the view that method
 * returns is the root of the form.
 */
class InsuranceRequestFormLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * These are lateinit, so reading any of them before createViewInternal has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtName: TextInputLayout
    lateinit var txtIdNumber: TextInputLayout
    lateinit var txtZip: TextInputLayout
    lateinit var txtPhone: TextInputLayout
    lateinit var txtEmail: TextInputLayout
    lateinit var checkCarInsurance: CheckBox
    lateinit var checkAccidentInsurance: CheckBox
    lateinit var btnSendForm: Button

    /**
     * The root is a vertical LinearLayout, so the order in which views are added here is their
     * top-to-bottom order on screen.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

            // Only horizontal and top padding are set, and the space at the bottom comes from the
            // send button's vertical margin.
            horizontalPadding = dimen(R.dimen.default_spacing)
            topPadding = dimen(R.dimen.default_spacing)

            // The inputLayout label names this lambda's receiver. Inside the nested edit text
            // block, this is the TextInputEditText, so the label lets that block still reach the
            // wrapping layout as this@inputLayout.
            txtName = ankoView({ DefaultTextInputLayout(it) }, theme = R.style.InputLayoutTheme) inputLayout@{
                styleInputLayout()
                // With a theme of 0, Anko uses the surrounding context unchanged, so the edit text
                // inherits InputLayoutTheme from its parent.
                ankoView({ TextInputEditText(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        // A negative bottom margin of 6 dip pulls the space under the text upward
                        // inside the input layout, and all five inputs use the same value.
                        bottomMargin = dip(-6)
                    }
                    styleInputText()
                    // The consumer is built around the enclosing input layout rather than the edit
                    // text, so whatever it does on a focus change is done through the layout. All
                    // five inputs repeat this line unchanged.
                    this.focusChanges().subscribe(ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(ViewExtensionsDefaultTextInputLayoutClosure4x1x2(this@inputLayout)))
                    // The name input asks the keyboard to capitalise sentences. The ID number
                    // input sets no input type and keeps the edit text default.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                hint = string(R.string.insurance_request_form_name)
            }.lparams(width = matchParent) { bottomMargin = dimen(R.dimen.default_spacing) }

            txtIdNumber = ankoView({ DefaultTextInputLayout(it) }, theme = R.style.InputLayoutTheme) inputLayout@{
                styleInputLayout()
                ankoView({ TextInputEditText(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(-6)
                    }
                    styleInputText()
                    this.focusChanges().subscribe(ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(ViewExtensionsDefaultTextInputLayoutClosure4x1x2(this@inputLayout)))
                }
                hint = string(R.string.insurance_request_form_id_number)
            }.lparams(width = matchParent) { bottomMargin = dimen(R.dimen.default_spacing) }

            txtZip = ankoView({ DefaultTextInputLayout(it) }, theme = R.style.InputLayoutTheme) inputLayout@{
                styleInputLayout()
                ankoView({ TextInputEditText(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(-6)
                    }
                    styleInputText()
                    this.focusChanges().subscribe(ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(ViewExtensionsDefaultTextInputLayoutClosure4x1x2(this@inputLayout)))
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
                hint = string(R.string.insurance_request_form_zip)
            }.lparams(width = matchParent) { bottomMargin = dimen(R.dimen.default_spacing) }

            txtPhone = ankoView({ DefaultTextInputLayout(it) }, theme = R.style.InputLayoutTheme) inputLayout@{
                styleInputLayout()
                ankoView({ TextInputEditText(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(-6)
                    }
                    styleInputText()
                    this.focusChanges().subscribe(ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(ViewExtensionsDefaultTextInputLayoutClosure4x1x2(this@inputLayout)))
                    inputType = InputType.TYPE_CLASS_PHONE
                    // The phone input starts with a country prefix already typed, so its hint
                    // shows in the collapsed position from the start.
                    setText("+420")
                }
                hint = string(R.string.insurance_request_form_phone)
            }.lparams(width = matchParent) { bottomMargin = dimen(R.dimen.default_spacing) }
            // The inputs above leave default_spacing below them, but the email layout ends with a
            // fixed 30 dip gap before the checkboxes.
            txtEmail = ankoView({ DefaultTextInputLayout(it) }, theme = R.style.InputLayoutTheme) inputLayout@{
                styleInputLayout()
                ankoView({ TextInputEditText(it) }, theme = 0) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(-6)
                    }
                    styleInputText()
                    this.focusChanges().subscribe(ViewExtensionsSamIIoReactivexFunctionsConsumerClosure0(ViewExtensionsDefaultTextInputLayoutClosure4x1x2(this@inputLayout)))
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                hint = string(R.string.insurance_request_form_email)
            }.lparams(width = matchParent) { bottomMargin = dip(30) }

            // Both checkboxes use AppCompatCheckBox under CheckBoxTheme with the regular typeface
            // at 14sp. Their bottom margins differ: 24 dip here and 27 dip for the accident
            // checkbox.
            checkCarInsurance = ankoView({ AppCompatCheckBox(it) }, theme = R.style.CheckBoxTheme) {
                textResource = R.string.insurance_all_car_title
                typeface = regularTypeface()
                textSize = 14f
            }.lparams { bottomMargin = dip(24) }
            checkAccidentInsurance = ankoView({ AppCompatCheckBox(it) }, theme = R.style.CheckBoxTheme) {
                textResource = R.string.insurance_accident_title
                typeface = regularTypeface()
                textSize = 14f
            }.lparams { bottomMargin = dip(27) }
            textView {
                typeface = regularTypeface()
                // The note's colour is text_color passed through colorWithAlpha with 30, and its
                // text size is 12sp, smaller than the 14sp checkboxes.
                textColor = colorWithAlpha(R.color.text_color, 30)
                textSize = 12f
                setLineSpacing(0f, 1.2f)
                textResource = R.string.insurance_request_info
            }

            // verticalMargin sets both the top and bottom margins, so the button has 33 dip above
            // it and 33 dip below it at the end of the column.
            btnSendForm = button(R.string.insurance_send_button_text) {
                styleTintedButton()
            }.lparams(width = matchParent) { verticalMargin = dip(33) }
        }
    }
}
