/*
 * Binds an insurance request form layout from stored form values, validation errors and car
 * details, and passes every edit, checkbox toggle and send click to the callbacks given to the
 * constructor. bindLayout restores the field text first, then attaches focus and text listeners,
 * then applies errors and checkbox states, and finally decides whether sending is allowed. The new
 * text watchers are attached only after the text is written, so they do not receive the restored
 * values.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.annotation.SuppressLint
import android.widget.EditText
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.insurancerequest.InsuranceErrorEntity
import cz.elleza.screens.insurancerequest.InsuranceFormEntity
import cz.elleza.utils.formatPostalCode
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.millisBetween
import com.google.android.material.textfield.TextInputLayout
import android.view.ViewGroup
import java.util.Date
import org.jetbrains.anko.sdk21.coroutines.onFocusChange
import org.jetbrains.anko.sdk21.coroutines.onCheckedChange
import cz.elleza.utils.replaceTextChangedListener

@SuppressLint("KotlinNullnessAnnotation")
open class InsuranceRequestFormModel(
    val formData: InsuranceFormEntity?,
    val errorData: InsuranceErrorEntity?,
    val dbCarDetail: DbCarDetail?,
    val onNameChanged: (string: String) -> Unit,
    val onPersonalIdChanged: (string: String) -> Unit,
    val onZipCodeChanged: (string: String) -> Unit,
    val onPhoneChanged: (string: String) -> Unit,
    val onEmailChanged: (string: String) -> Unit,
    val onCarInsuranceCheckChange: (isChecked: Boolean) -> Unit,
    val onAccidentInsuranceCheckChange: (isChecked: Boolean) -> Unit,
    val onSendFormButtonClick: () -> Unit,
) : EpoxyViewLayoutModel<InsuranceRequestFormLayout>() {

    /**
     * Does nothing when the layout has no EditText. Otherwise it hands the raw and formatted
     * length limits, the formatter and this layout to the focus handler.
     */
    fun TextInputLayout.setupFocusChanges(lengthWithoutSpaces: Int, lengthWithSpaces: Int, formatter: String.() -> String) {
        editText?.let { editText ->
            editText.onFocusChange(
                handler = InsuranceRequestFormModelSetupFocusChangesClosure1x1x1(
                    editText,
                    lengthWithoutSpaces,
                    lengthWithSpaces,
                    formatter,
                    this,
                )
            )
        }
    }

    /**
     * Putting the cursor at the end lets the user keep typing after restored text instead of at
     * position zero.
     */
    fun EditText.setTextAndCursorEnd(txt: String) {
        this.setText(txt)
        setSelection(text.length)
    }

    override fun bindLayout(layout: InsuranceRequestFormLayout) {
        formData?.fullName?.let { layout.txtName.editText?.setTextAndCursorEnd(it) }
        formData?.personalId?.let { layout.txtIdNumber.editText?.setTextAndCursorEnd(it) }
        // While the field has focus, the zip code is shown without spaces so a rebind during
        // typing does not insert separators under the cursor. Otherwise it is shown in postal-code
        // format.
        formData?.zipCode?.let {
            layout.txtZip.editText?.setTextAndCursorEnd(
                txt = if (layout.txtZip.editText?.hasFocus() == true) it.replace(" ", "") else it.formatPostalCode()
            )
        }
        formData?.phoneNumber?.let {
            layout.txtPhone.editText?.setTextAndCursorEnd(
                txt = if (layout.txtPhone.editText?.hasFocus() == true) it.replace(" ", "") else it.formatSpacedNumber()
            )
        }
        formData?.email?.let { layout.txtEmail.editText?.setTextAndCursorEnd(it) }

        // Each raw limit is paired with a formatted limit: 5 and 6 for the zip code, 13 and 16 for
        // the phone number.
        layout.txtZip.setupFocusChanges(lengthWithoutSpaces = 5, lengthWithSpaces = 6) { this.formatPostalCode() }
        layout.txtPhone.setupFocusChanges(lengthWithoutSpaces = 13, lengthWithSpaces = 16) { this.formatSpacedNumber() }

        // Name and ID use handler objects that hold this model. Zip, phone and email pass the raw
        // text, including any spaces, straight to their callbacks.
        layout.txtName.editText?.replaceTextChangedListener {
            afterTextChanged(InsuranceRequestFormModelBindClosure1x8x1(this@InsuranceRequestFormModel))
        }
        layout.txtIdNumber.editText?.replaceTextChangedListener {
            afterTextChanged(InsuranceRequestFormModelBindClosure1x9x1(this@InsuranceRequestFormModel))
        }
        layout.txtZip.editText?.replaceTextChangedListener { afterTextChanged { onZipCodeChanged(it.toString()) } }
        layout.txtPhone.editText?.replaceTextChangedListener { afterTextChanged { onPhoneChanged(it.toString()) } }
        layout.txtEmail.editText?.replaceTextChangedListener { afterTextChanged { onEmailChanged(it.toString()) } }

        // A null error clears any message from a previous bind.
        layout.txtName.error = errorData?.fullNameError
        layout.txtIdNumber.error = errorData?.personalIdError
        layout.txtZip.error = errorData?.zipCodeError
        layout.txtPhone.error = errorData?.phoneNumberError
        layout.txtEmail.error = errorData?.emailError

        // With no form data, both boxes are unchecked.
        layout.checkCarInsurance.isChecked = formData?.isCarInsuranceChecked ?: false
        layout.checkAccidentInsurance.isChecked = formData?.isAccidentInsuranceChecked ?: false

        layout.checkCarInsurance.onCheckedChange { _, isChecked -> onCarInsuranceCheckChange(isChecked) }
        layout.checkAccidentInsurance.onCheckedChange { _, isChecked -> onAccidentInsuranceCheckChange(isChecked) }

        // With a VIN known, sending is disabled when the tacho reading is at least 90 days old
        // or the valuation is inactive
        layout.btnSendForm.isEnabled = !(!dbCarDetail?.carTechDetail?.vin.isNullOrEmpty() &&
            (dbCarDetail?.car?.tachoUpdatedAt?.let {
                // The threshold is 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms. This exceeds Int's
                // maximum of about 2.1 billion, so the 90L keeps the product in Long. A missing
                // tacho date makes this comparison false.
                Date().millisBetween(it) >= 90L * 24 * 60 * 60 * 1000
            } == true || dbCarDetail?.car?.valuationState == "inactive"))

        layout.btnSendForm.setOnClickListener { onSendFormButtonClick.invoke() }
    }

    /**
     * Each call builds a fresh layout inside the given parent.
     */
    override fun createLayout(parent: ViewGroup) = InsuranceRequestFormLayout(parent)
}
