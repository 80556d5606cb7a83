/*
 * Builds the insurance request screen as an Epoxy list: a car section followed by the form model.
 * Each setter stores its data and calls requestModelBuild, so buildModels later reads the latest
 * stored values. Which car section is built depends on the stored car and manufacturer. User edits
 * leave only through the constructor callbacks; nothing here writes them back into the stored
 * data.
 */
package cz.elleza.screens.insurancerequest.epoxy

import com.airbnb.epoxy.EpoxyController

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.screens.insurancerequest.InsuranceCarEntity
import cz.elleza.screens.insurancerequest.InsuranceErrorEntity
import cz.elleza.screens.insurancerequest.InsuranceFormEntity
import cz.elleza.screens.valuation.epoxy.OtherCarValuationBaseHeaderEpoxyModel_
import cz.elleza.utils.modelBuildingProperty

class InsuranceRequestController(
    val onSelectCarClick: () -> Unit,
    val onVinChanged: (String) -> Unit,
    val onTachoChanged: (Int?) -> Unit,
    val onNameChanged: (String) -> Unit,
    val onPersonalIdChanged: (String) -> Unit,
    val onZipCodeChanged: (String) -> Unit,
    val onPhoneNumberChanged: (String) -> Unit,
    val onEmailChanged: (String) -> Unit,
    var onCarInsuranceCheckChange: (checked: Boolean) -> Unit,
    var onAccidentInsuranceCheckChange: (checked: Boolean) -> Unit,
    val onSendFormButtonClick: () -> Unit
) : EpoxyController() {

    private var formData: InsuranceFormEntity? = null
    /**
     * Passed to both the VIN input model and the form model, so errors reach whichever sections
     * are built.
     */
    var errorData: InsuranceErrorEntity? by modelBuildingProperty(this, null)

    /**
     * Hand-entered VIN and tacho values, read only when the VIN input branch is built.
     */
    private var carFormData: InsuranceCarEntity? = null

    /**
     * Car, manufacturer and model are always replaced together by setCarData.
     */
    private var car: DbCarDetail? = null
    private var manufacturer: CarManufacturer? = null
    private var carModel: CarModel? = null

    override fun buildModels() {
        // Without a known VIN and manufacturer the user enters the car data by hand
        if (car?.carTechDetail?.vin.isNullOrEmpty() || manufacturer == null) {
            // Fixed ids let Epoxy match each rebuilt model to the previous build and update rows
            // in place.
            VinAndTachoKmModel_(
                carFormData?.vin,
                carFormData?.tachoKm,
                errorData,
                onSelectCarClick,
                onVinChanged,
                onTachoChanged
            ).id("vin_and_tacho_km").addTo(this)
        } else {
            // Reached only when the VIN is non-empty and manufacturer was non-null at the check
            // above, which the !! relies on; a null carModel gives an empty model name.
            OtherCarValuationBaseHeaderEpoxyModel_()
                .id("car_info_header")
                .carModel(carModel?.carModel.orEmpty())
                .carType(car?.car?.carType)
                .vin(car?.carTechDetail?.vin)
                .manufacturer(manufacturer!!)
                .addTo(this)

            TachoAndCurrentPriceModel_(
                car
            ).id("tacho_and_current_price").addTo(this)
        }

        // Added after either branch, so the form always comes last, below the car section.
        InsuranceRequestFormModel_(
            formData,
            errorData,
            car,
            onNameChanged,
            onPersonalIdChanged,
            onZipCodeChanged,
            onPhoneNumberChanged,
            onEmailChanged,
            onCarInsuranceCheckChange,
            onAccidentInsuranceCheckChange,
            onSendFormButtonClick
        ).id("insurance_form").addTo(this)
    }

    /**
     * Passing null for the car or the manufacturer switches the next build to the VIN input
     * section.
     */
    fun setCarData(dbCarDetail: DbCarDetail?, carManufacturer: CarManufacturer?, carModel: CarModel?) {
        this.car = dbCarDetail
        this.manufacturer = carManufacturer
        this.carModel = carModel
        requestModelBuild()
    }

    fun setCarFormData(carFormData: InsuranceCarEntity?) {
        this.carFormData = carFormData
        requestModelBuild()
    }

    fun setFormData(formData: InsuranceFormEntity?) {
        this.formData = formData
        requestModelBuild()
    }
}
