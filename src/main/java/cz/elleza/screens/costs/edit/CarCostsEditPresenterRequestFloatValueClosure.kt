/*
 * Opens the receiver's decimal picker for a value type, prefilled from the presenter's current
 * cost.
 */
package cz.elleza.screens.costs.edit

class CarCostsEditPresenterRequestFloatValueClosure(
    private val valueType: Int,
    private val presenter: CarCostsEditPresenter
) : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        // Type 4 reads liters and type 9 the price per liter; other types, or no cost, give null.
        val currentValue = when (valueType) {
            4 -> presenter.getCost()?.currentLiters
            9 -> presenter.getCost()?.pricePerLiter
            else -> null
        }
        receiver.showFloatPicker(valueType, currentValue)
    }
}
