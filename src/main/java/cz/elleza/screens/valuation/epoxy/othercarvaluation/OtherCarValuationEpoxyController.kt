/*
 * Builds the Epoxy row list for a car valuation screen from the controller's properties. The rows
 * are a header (with or without a gallery), the valuation card, a loading indicator, and three
 * collapsible advert sections, added top to bottom in that fixed order. Clicking a section header
 * flips that section's private expanded flag. Advert rows report clicks through onAdvertClick,
 * which receives the valuation's VIN only for VIN-matched adverts.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import cz.elleza.R
import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.Valuation
import cz.elleza.screens.valuation.epoxy.OtherCarValuationBaseHeaderEpoxyModel_
import cz.elleza.screens.valuation.epoxy.OtherCarValuationGalleryHeaderEpoxyModel_
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.ExpandableHeaderModel_
import cz.elleza.views.epoxy.ProgressModel

/**
 * context is used only to format the section header titles with their advert counts.
 */
class OtherCarValuationEpoxyController(
    private val context: Context,
    val onAdvertClick: (advert: Advert, vin: String?) -> Unit,
    val onGalleryClick: () -> Unit
) : EpoxyController() {

    var loading: Boolean by modelBuildingProperty(this, true)
    /**
     * Unlike loading and the advert lists, valuation, tachoKm and manufacturer are plain fields,
     * not delegated through modelBuildingProperty; buildModels reads whatever they hold when it
     * runs.
     */
    var valuation: Valuation? = null
    var tachoKm: Int? = null
    var manufacturer: CarManufacturer? = null
    var vinAdverts: List<Advert> by modelBuildingProperty(this, emptyList())
    /**
     * Private expand flags are changed only by their header's onClick lambda. Each one starts
     * false, so every section opens collapsed.
     */
    private var vinAdvertsExpanded: Boolean by modelBuildingProperty(this, false)
    var ivaAdverts: List<Advert> by modelBuildingProperty(this, emptyList())
    private var ivaAdvertsExpanded: Boolean by modelBuildingProperty(this, false)
    var otherAdverts: List<Advert> by modelBuildingProperty(this, emptyList())
    private var otherAdvertsExpanded: Boolean by modelBuildingProperty(this, false)

    // Models
    lateinit var progress: ProgressModel
    /**
     * These lateinit models must be assigned before the first buildModels call, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vinAdvertsInfo: IvaAdvertsInfoModel
    lateinit var emptyAdverts: AdvertsEmptyModel

    /**
     * No header is added unless both valuation and manufacturer are non-null. Images come only
     * from the first VIN match, and only when both the match list and that match's imageUrls are
     * non-empty; otherwise the plain header is used.
     */
    override fun buildModels() {
        // Hlavička ocenění, s galerií pokud má první VIN inzerát obrázky
        valuation?.let { valuation ->
            manufacturer?.let { manufacturer ->
                val images = valuation.advertSearch?.advertVinMatches?.takeIf { !it.isNullOrEmpty() }
                    ?.let { it[0].imageUrls }
                    ?.takeIf { !it.isNullOrEmpty() }
                val vehicleDescription = valuation.vehicleDescription!!
                if (images != null) {
                    OtherCarValuationGalleryHeaderEpoxyModel_()
                        .id("valuationGalleryHeader")
                        .images(images.map { it.imageurl })
                        .brandModel(vehicleDescription.modelName)
                        .carVariant(vehicleDescription.modelVersionName)
                        .vin(valuation.vin)
                        .manufacturer(manufacturer)
                        .onGalleryClick(onGalleryClick)
                        .addTo(this)
                } else {
                    OtherCarValuationBaseHeaderEpoxyModel_()
                        .id("valuationHeader")
                        .brandModel(vehicleDescription.modelName)
                        .variant(vehicleDescription.modelVersionName)
                        .vin(valuation.vin)
                        .manufacturer(manufacturer)
                        .addTo(this)
                }
            }
        }

        // Ocenění
        if (valuation != null && tachoKm != null) {
            // The card needs both valuation and tachoKm, so setting only one of them shows no
            // card.
            OtherCarValuationModel_()
                .id("valuation")
                .valuation(valuation!!)
                .tachoKm(tachoKm)
                .addTo(this)
        }

        // Indikátor načítání
        progress.addIf(loading, this)

        // Vin inzeráty
        if (vinAdverts.isNotEmpty()) {
            // The VIN section is omitted entirely when vinAdverts is empty.
            ExpandableHeaderModel_()
                .id("header_vinAdverts")
                .title(context.getString(R.string.other_car_valuation_vinAdverts_header, vinAdverts.size))
                .expanded(vinAdvertsExpanded)
                .onClick { vinAdvertsExpanded = !vinAdvertsExpanded }
                .addTo(this)
            // When expanded, the info row comes first, then the adverts newest first by
            // advertDate. With three adverts, indices 0 to 2 are produced, and only index 2 (size
            // minus 1) hides its divider.
            if (vinAdvertsExpanded) {
                vinAdvertsInfo.addTo(this)
                vinAdverts.sortedByDescending { it.advertDate }.forEachIndexed { index, advert ->
                    OtherCarVinAdvertModel_()
                        .id("vinAdvert", advert.id)
                        .advert(advert)
                        .onClick { onAdvertClick(it!!, valuation!!.vin) }
                        .hideDivider(index == vinAdverts.size - 1)
                        .addTo(this)
                }
            }
        }
        // Iva inzeráty
        ExpandableHeaderModel_()
            .id("header_ivaAdverts")
            .title(context.getString(R.string.other_car_valuation_ivaAdverts_header, ivaAdverts.size))
            .expanded(ivaAdvertsExpanded)
            .onClick { ivaAdvertsExpanded = !ivaAdvertsExpanded }
            .addTo(this)
        // The iva header is added even when ivaAdverts is empty, with a count of 0. Expanding it
        // then shows emptyAdverts instead of rows.
        if (ivaAdvertsExpanded) {
            ivaAdverts.forEachIndexed { index, advert ->
                OtherCarAdvertModel_()
                    .id("ivaAdvert", advert.id)
                    .carManufacturer(manufacturer)
                    .advert(advert)
                    .onClick { onAdvertClick(it!!, null) }
                    .hideDivider(index == ivaAdverts.size - 1)
                    .addTo(this)
            }
            // This is added after the loop, so it can only appear when the loop added nothing.
            emptyAdverts.addIf(ivaAdverts.isEmpty(), this)
        }
        // Ostatní inzeráty
        if (otherAdverts.isNotEmpty()) {
            // This section follows the VIN section: it is hidden when the list is empty, and when
            // expanded its rows keep list order. Like the iva rows, they pass null instead of a
            // VIN to onAdvertClick.
            ExpandableHeaderModel_()
                .id("header_otherAdverts")
                .title(context.getString(R.string.other_car_valuation_otherAdverts_header, otherAdverts.size))
                .expanded(otherAdvertsExpanded)
                .onClick { otherAdvertsExpanded = !otherAdvertsExpanded }
                .addTo(this)
            if (otherAdvertsExpanded) {
                otherAdverts.forEachIndexed { index, advert ->
                    OtherCarAdvertModel_()
                        .id("otherAdvert", advert.id)
                        .carManufacturer(manufacturer)
                        .advert(advert)
                        .onClick { onAdvertClick(it!!, null) }
                        .hideDivider(index == otherAdverts.size - 1)
                        .addTo(this)
                }
            }
        }
    }

}
