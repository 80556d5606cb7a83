/*
 * Routes a tapped detail row to a screen on the second view argument. It reads the presenter's
 * current car detail when invoked, not when the closure was built. HOME_SERVICE opens no screen;
 * it asks the presenter to load home service data for the captured user.
 */
package cz.elleza.screens.cardetail

import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.cardetail.CardetailPresenter.DetailType
import cz.elleza.screens.cardetail.CardetailPresenter.DetailType.*

internal class CardetailPresenterOnDetailClickClosure(private val type: DetailType, private val presenter: CardetailPresenter, private val entity: UserEntity) : Function2<ICardetailView, ICardetailView, Unit> {
            override fun invoke(p1: ICardetailView, it: ICardetailView) { when(type) {
                // Each equipment pair becomes a CarEquipment made from its first and second
                // values.
                EQUIPMENT -> it.showEquipments(presenter.currentCarDetail()!!.car.equipments!!.map { CarEquipment(it.first, it.second) })
                TECHNICAL -> it.showTechDetails(presenter.currentCarId(), CarTechDetails.getFromDBEntity(presenter.currentCarDetail()!!.carTechDetail!!), VinAttributes(presenter.currentCarDetail()!!))
                COSTS -> it.showCarEditor(presenter.currentCarId())
                // Without a VIN the services row falls back to the plain car detail screen;
                // otherwise it opens the VIN-based view with the car id, VIN and name.
                SERVICES -> when { presenter.currentCarDetail()!!.carTechDetail?.vin == null -> it.showCarDetail(presenter.currentCarDetail()!!)
                    else -> it.showCarFromVin(presenter.currentCarDetail()!!.car.id, presenter.currentCarDetail()!!.carTechDetail!!.vin!!, presenter.currentCarDetail()!!.car.name!!) }
                SUPPORT -> it.showCarShare(presenter.currentCarId())
                INSURANCE -> it.showTechSupportPrompt(presenter.currentCarId())
                // A car with no name opens the name editor with an empty string.
                ALERTS -> it.showCarNameEdit(presenter.currentCarId(), presenter.currentCarDetail()!!.car.name ?: "")
                HOME_SERVICE -> presenter.loadHomeService(entity)
                DOCUMENTS -> it.showCarSaved(presenter.currentCarId())
                ESSOX -> it.navigateBack()
                else -> { }
            } }
        }
