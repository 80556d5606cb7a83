/*
 * Binds the VIN and odometer form of the valuation start screen. Button clicks go to the callback
 * fields, and each text edit goes to the changes listener. The callbacks and the listener are
 * lateinit and must be assigned before binding, typing or clicking.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart

import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.valuation.OtherCarValuationStartLayout
import cz.elleza.utils.showEmailError
import org.jetbrains.anko.sdk21.coroutines.onClick
import cz.elleza.utils.replaceTextChangedListener

open class OtherCarValuationStartModel : EpoxyViewLayoutModel<OtherCarValuationStartLayout>() {

    var vin: String? = null
    var vinError: String? = null
    var tachoKm: Int? = null
    var tachoError: String? = null

    override fun createLayout(parent: ViewGroup): OtherCarValuationStartLayout = OtherCarValuationStartLayout(parent)

    override fun bindLayout(layout: OtherCarValuationStartLayout) {
        layout.insertGarageCarButton.onClick { onSelectCarClick() }
        layout.continueButton.onClick { onContinueClick() }
        // Text is set before the change listeners below are attached, so those listeners do not
        // react to this programmatic text.
        layout.vin.editText.setText(vin)
        // onEmailSend is read at bind time, so it must already be assigned here.
        layout.vin.showEmailError(vinError, onEmailSend)
        layout.tachoKm.editText!!.setText(tachoKm?.toString())
        layout.tachoKm.setError(tachoError)
        layout.vin.editText.replaceTextChangedListener {
            afterTextChanged {
                // The counter changes only on edits; for example, five characters show 5/17
                // followed by the label.
                layout.vinCharacters.setText((it?.length ?: 0).toString() + "/17 " + layout.vinCharacters.context.getString(R.string.label_title_vin))
                valuationStartChangesListener.vinChanged(it?.toString())
            }
        }
        layout.tachoKm.editText!!.replaceTextChangedListener {
            afterTextChanged {
                // Empty, non-numeric or out-of-range input gives null; for example, "12a" gives
                // null.
                valuationStartChangesListener.tachoChanged(it.toString().toIntOrNull())
            }
        }
    }

    /**
     * This listener is read when the text changes, so it has to be set before the user types.
     */
    lateinit var valuationStartChangesListener: ValuationStartChangesListener

    lateinit var onSelectCarClick: () -> Unit

    lateinit var onContinueClick: () -> Unit

    lateinit var onEmailSend: (name: String, sender: String?, message: String?) -> Unit

    interface ValuationStartChangesListener {
        fun vinChanged(vin: String?)
        fun tachoChanged(tacho: Int?)
    }
}
