/*
 * Builds the list for the screen that starts a valuation of another car: an optional card with
 * remaining valuations, the VIN and odometer form, and a titled list of past valuations. The form
 * model reports each edit back through the listener interface, and this controller only stores
 * those values. setErrors and setVinAndTacho store values and then request a rebuild so that the
 * form shows them. Continue passes on whatever values are stored at the moment of the click.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart

import com.airbnb.epoxy.EpoxyController
import cz.elleza.R
import cz.elleza.model.entity.ValuationHistory
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.SectionHeaderModel_

class OtherCarValuationStartEpoxyController(
    val onSelectCarClick: () -> Unit,
    val onContinueClick: (vin: String?, tacho: Int?) -> Unit,
    val onHistoryClick: (historyItem: ValuationHistory) -> Unit,
    val onEmailSend: (name: String, sender: String?, message: String?) -> Unit
) : EpoxyController(), OtherCarValuationStartModel.ValuationStartChangesListener {
    /**
     * Typed values are kept here instead of being read back from the views, so a rebuild binds the
     * form again with what the user entered.
     */
    var vin: String? = null
    var vinError: String? = null
    var tachoKm: Int? = null
    var tachoError: String? = null

    var valuationHistory by modelBuildingProperty<List<ValuationHistory>>(this, emptyList())
    var remainingFreeValuations by modelBuildingProperty<Int?>(this, null)
    var remainingBonusValuations by modelBuildingProperty<Int?>(this, null)

    override fun buildModels() {
        // The card is added only when both counts are known; if either count is still null,
        // nothing is shown.
        remainingFreeValuations?.let {
            remainingBonusValuations?.let {
                OtherCarValuationStartRemainingValuationsModel_()
                    .id("remainingFreeValuations")
                    .remainingBonusValuations(remainingBonusValuations!!)
                    .remainingFreeValuations(remainingFreeValuations!!)
                    .addTo(this)
            }
        }
        OtherCarValuationStartModel_()
            .id("valuationStart")
            .vin(vin)
            .vinError(vinError)
            .tachoKm(tachoKm)
            .tachoError(tachoError)
            .valuationStartChangesListener(this)
            .onSelectCarClick(onSelectCarClick)
            .onContinueClick { onContinueClick(vin, tachoKm) }
            .onEmailSend(onEmailSend)
            .addTo(this)
        // The header and the items are left out together when there is no history.
        if (valuationHistory.isNotEmpty()) {
            SectionHeaderModel_()
                .id("historyTitle")
                .titleRes(R.string.valuation_history_title)
                .addTo(this)
            valuationHistory.forEach { historyItem ->
                ValuationHistoryModel_()
                    .id("historyItem", historyItem.id!!)
                    .historyItem(historyItem)
                    .onHistoryClick(onHistoryClick)
                    .addTo(this)
            }
        }
    }

    /**
     * @return position of the first [ValuationHistoryModel] item in RecycleView, -1 if no valuation history item exists
     */
    fun getHistoryPosition(): Int {
        // Searches the models from the adapter's last completed build, so history that has been
        // set but not yet built is not found.
        return adapter.copyOfModels.indexOfFirst { model -> model is ValuationHistoryModel }
    }

    /**
     * Only stores the value and requests no rebuild, because the edit text already shows it.
     */
    override fun vinChanged(vin: String?) {
        this.vin = vin
    }

    override fun tachoChanged(tacho: Int?) {
        this.tachoKm = tacho
    }

    fun setErrors(vinError: String?, tachoError: String?) {
        this.vinError = vinError
        this.tachoError = tachoError
        // A rebuild is needed so that the form binds again with the new error texts.
        requestModelBuild()
    }

    fun setVinAndTacho(vin: String?, tachoKm: Int?) {
        this.vin = vin
        this.tachoKm = tachoKm
        requestModelBuild()
    }
}
