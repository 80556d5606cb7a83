/*
 * Opens the receiver's date picker for the stored value type, prefilled from the presenter's
 * current cost when one applies.
 */
package cz.elleza.screens.costs.edit

class CarCostsEditPresenterRequestDateValueClosure(
    private val valueType: Int,
    private val presenter: CarCostsEditPresenter
) : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        // Only value type 2 is prefilled, from the cost's issue date
        val currentDate = when (valueType) {
            2 -> presenter.getCost()?.issuedAt
            else -> null
        }
        // The picker gets a null date when the cost is missing.
        receiver.showDatePicker(valueType, currentDate)
    }
}
