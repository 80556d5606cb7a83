/*
 * Opens the receiver's integer picker for a value type, prefilled from a numeric field of the
 * presenter's current cost.
 */
package cz.elleza.screens.costs.edit

class CarCostsEditPresenterRequestNumberValueClosure(
    private val valueType: Int,
    private val presenter: CarCostsEditPresenter
) : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        // Types 1, 3 and 6 read tank size, tacho and amount; the result then goes through toInt,
        // and a null stays null.
        val currentValue = when (valueType) {
            1 -> presenter.getCost()?.tankSize
            3 -> presenter.getCost()?.tacho
            6 -> presenter.getCost()?.amount
            else -> null
        }?.toInt()
        receiver.showIntegerPicker(valueType, currentValue)
    }
}
