/*
 * Opens the receiver's text picker for a value type, prefilled from the current data, and passes
 * allowEmpty through unchanged.
 */
package cz.elleza.screens.costs.edit

class CarCostsEditPresenterRequestStringValueClosure(
    private val valueType: Int,
    private val presenter: CarCostsEditPresenter,
    private val allowEmpty: Int?
) : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override fun invoke(receiver: ICarCostsEditView, view: ICarCostsEditView) {
        // Type 7 reads the cost's note and type 8 the attachment's name; other types give null.
        val currentValue = when (valueType) {
            7 -> presenter.getCost()?.note
            8 -> presenter.getAttachment()?.name
            else -> null
        }
        receiver.showStringPicker(valueType, currentValue, allowEmpty)
    }
}
