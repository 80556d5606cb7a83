package cz.elleza.screens.caredit

import cz.elleza.model.entity.CarApiEntity

/** Once the default alerts are created, the new car itself is the result. */
internal class EditCarPresenterSendNewCarRequestClosure3x1(private val newCar: CarApiEntity) : (Unit) -> CarApiEntity {
    override fun invoke(unit: Unit): CarApiEntity = newCar
}
