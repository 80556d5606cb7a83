/*
 * Declares the start screen contract for valuing another car: free valuations left, empty history,
 * opening VIN input or a past valuation, deleting history rows, support mail and purchase.
 */
package cz.elleza.screens.valuation

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IOtherCarValuationStartView : IBaseView, IProgressView {

    fun showFreeValuationsRemaining(freeValuationsRemaining: Int)

    fun showEmptyHistory()

    fun openVinInput()

    /**
     * All three arguments are nullable, so implementers must cope with a missing VIN, mileage or
     * id.
     */
    fun openValuationFromHistory(vin: String?, tachoKm: Int?, historyId: Long?)

    fun deleteHistoryEntry(historyPositionInAdapter: Int)

    fun sendSupportEmail(email: String, subject: String, message: String)

    fun showPurchaseScreen()

}
