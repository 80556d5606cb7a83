/*
 * Binds an Epoxy model to a layout with a VIN field, a tachometer-kilometre field and a button for
 * choosing a garage car. Each bind installs text listeners before writing the model's stored
 * values into the fields, then shows the model's field errors. Typed input goes back out through
 * the vinChanged and tachoChanged callbacks.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.widget.EditText
import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.insurancerequest.InsuranceErrorEntity
import cz.elleza.utils.replaceTextChangedListener

open class VinAndTachoKmModel(val vinValue: String?,
                         val tachoKmValue: Int?,
                         val errorData: InsuranceErrorEntity?,
                         val selectCarClick: () -> Unit,
                         val vinChanged: (String) -> Unit,
                         val tachoChanged: (Int?) -> Unit) : EpoxyViewLayoutModel<VinAndTachoKmLayout>() {

    /**
     * Listeners are set before the text on purpose: setText fires afterTextChanged, so the VIN
     * counter shows the bound value and both callbacks get it straight away.
     */
    override fun bindLayout(layout: VinAndTachoKmLayout) {
        layout.btnInsertGarageCar.setOnClickListener {
            selectCarClick()
        }

        layout.textInputVin.editText.replaceTextChangedListener {
            afterTextChanged { vinInput ->
                // typed length out of the 17 characters of a VIN
                val printValue = "${vinInput?.length ?: 0}/17 ${layout.txtVinCharacters.context.getString(R.string.vin_characters)}"

                layout.txtVinCharacters.text = printValue

                vinChanged(vinInput.toString())
            }
        }

        layout.textInputTachoKm.editText?.replaceTextChangedListener {
            afterTextChanged { tachoInput ->
                tachoChanged(tachoInput.toString().toIntOrNull())
            }
        }


        layout.textInputVin.editText.setTextAndSelectEnd(vinValue)
        layout.textInputTachoKm.editText!!.setTextAndSelectEnd(tachoKmValue?.toString())

        // A null errorData sets both errors to null, which clears any error left from an earlier
        // bind.
        layout.textInputVin.error = errorData?.vinError
        layout.textInputTachoKm.error = errorData?.tachoKmError
    }

    override fun createLayout(parent: ViewGroup): VinAndTachoKmLayout {
        return VinAndTachoKmLayout(parent)
    }

    /**
     * Puts the cursor after the last character; a null txt leaves the field empty with the cursor
     * at 0.
     */
    private fun EditText.setTextAndSelectEnd(txt: String?) {
        setText(txt)
        this.setSelection(this.text.length)
    }
}
