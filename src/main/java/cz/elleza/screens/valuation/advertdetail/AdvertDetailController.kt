/*
 * Builds the Epoxy model list for one advert's detail screen: a header, gallery style when the
 * advert has image URLs and plain otherwise, followed by a detail row whose type depends on
 * whether a VIN is set. The click callbacks given to the constructor are passed unchanged into
 * these models.
 */
package cz.elleza.screens.valuation.advertdetail

import com.airbnb.epoxy.EpoxyController

import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.screens.valuation.epoxy.OtherCarValuationBaseHeaderEpoxyModel_
import cz.elleza.screens.valuation.epoxy.OtherCarValuationGalleryHeaderEpoxyModel_
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.modelBuildingProperty

class AdvertDetailController(private val onPreviewClick : (String) -> Unit, val onGalleryClick : () -> Unit) : EpoxyController() {

    var advert: Advert? by modelBuildingProperty(this, null)
    var manufacturer: CarManufacturer? = null
    var vin: String? = null

    override fun buildModels() {
        // Nothing is built until advert and manufacturer are both non-null; if either is null, the
        // list stays empty.
        val model = advert ?: return
        val manufacturer = manufacturer ?: return
        if (!model.imageUrls.isNullOrEmpty()) {
            // Both header branches assert that brandModel is non-null, so an advert without one
            // throws during the build.
            OtherCarValuationGalleryHeaderEpoxyModel_().id("valuationGalleryHeader")
                    .images(model.imageUrls!!.map  { it.imageurl })
                    .brandModel(model.brandModel!!)
                    .carVariant(model.modelVersion)
                    .vin(vin)
                    .manufacturer(manufacturer)
                    .onGalleryClick(onGalleryClick)
                    .addTo(this)
        } else {
            OtherCarValuationBaseHeaderEpoxyModel_().id("valuationHeader").brandModel(model.brandModel!!).variant(model.modelVersion)
                    .vin(vin).manufacturer(manufacturer).addTo(this)
        }
        // Only null is checked here, so an empty vin still selects the VIN detail row.
        if (vin != null) {
            AdvertVinDetailModel_().id("vinDetail").advert(model).onPreviewClick(onPreviewClick).addTo(this)
        } else {
            AdvertDetailModel_().id("detail").advert(model).onPreviewClick(onPreviewClick).addTo(this)
        }
    }
}
