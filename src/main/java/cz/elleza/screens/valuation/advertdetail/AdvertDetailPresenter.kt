/*
 * Reads a VIN, an advert and a manufacturer id from the screen arguments, then looks the
 * manufacturer up in the Room DAO off the main thread. On the main thread it hands the VIN,
 * manufacturer and advert to the controller, then asks the view to show content. The lazily built
 * controller calls back into the presenter to open the image gallery.
 */
package cz.elleza.screens.valuation.advertdetail

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMain
import cz.alrenex.extensions.rx.subscribeOnIo
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.entity.Advert
import cz.elleza.model.entity.AdvertImage
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.optFirstFromObservable
import javax.inject.Inject

class AdvertDetailPresenter : BaseRxPresenter<IAdvertDetailView>() {

    override fun onCreate(savedState: Bundle?) {

        // Injection fills carManufacturerDao, which initWithBundle reads, so it must happen before
        // that call.
        App.appComponent.injectAdvertDetail(this)
        super.onCreate(savedState)
    }

    @Inject
    lateinit var carManufacturerDao: RoomCarManufacturerDao

    var advert: Advert? = null

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        controller.vin = arguments.getString("VIN")
        advert = arguments.getParcelable("advert")

        // A missing manufacturer_id throws here, before any query starts.
        val manufacturerId = arguments.getString("manufacturer_id")!!

        add(carManufacturerDao.observeCarManufacturer(manufacturerId).toObservable()
            .optFirstFromObservable()
            .subscribeOnIo()
            .observeOnMain()
            .deliverLatestCache()
            .subscribeDelivery(
                { optManufacturer ->
                    controller.manufacturer = optManufacturer.orNull()?.toCarManufacturer()
                    controller.advert = advert
                    showContent()
                },
                { throwable ->
                    throwable.printStackTrace()
                }))
    }

    val controller: AdvertDetailController by lazy {
        AdvertDetailController(
            { imageUrl -> onViewReady { showGallery(listOf(imageUrl)) } },
            ::openGallery
        )
    }

    /**
     * True only when an advert is set and its image list has entries.
     */
    val hasImages: Boolean get() = !advert?.imageUrls.isNullOrEmpty()


    fun openGallery() {
        onViewReady { showGallery(advert?.imageUrls.orEmpty().map(AdvertImage::imageurl)) }
    }

    companion object {
        @JvmField val tag = AdvertDetailPresenter::class.java.name!!
    }
}
