/*
 * Drives a place-detail screen. It reads the place id, name, car id, current home id, mode and
 * contact fields from an arguments bundle, and writes the same keys back in onSave. Each time a
 * view attaches, it either fetches the place detail from the API or, when there is no place id,
 * shows the stored contacts. The fetched detail is kept in placeDetail, and
 * onSetHomeServiceClicked sends it to the API as the car's home service. After that call, the
 * cached car row is saved again with hasHomeService set.
 */
package cz.elleza.screens.tips.places

import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.response.PlaceDetail
import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.firstFromObservable
import cz.elleza.utils.getOptionalInt

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class PlaceDetailPresenter : BaseRxPresenter<IPlaceDetailView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var carDao: RoomCarDao

    var placeId: String? = null
    lateinit var name: String
    var carId: Int? = null
    var currentHomeId: String? = null
    /**
     * This default is replaced in initWithBundle, which requires the tips_mode key.
     */
    var mode: String = "gas_station"

    var phone: String? = null
    var email: String? = null
    var address: String? = null

    /**
     * Stays null until getPlaceDetail succeeds, and onSetHomeServiceClicked does nothing while it
     * is null.
     */
    var placeDetail: PlaceDetail? = null

    companion object {
        @Suppress("unused")
        @JvmField
        val className: String = PlaceDetailPresenter::class.java.name

        /**
         * Builds the arguments that initWithBundle reads. Mode is always car_repair here, and a
         * null placeId or name throws at the !! before the bundle exists. The current home key is
         * left out when null, so it reads back as null.
         */
        fun createArguments(place: PlaceResult, carId: Int, currentHomeId: String?): Bundle {
            val bundle = bundleOf(
                "tip_place_id" to place.placeId!!,
                "tip_name" to place.name!!,
                "tips_mode" to "car_repair",
                "tip_car_id" to carId)

            if (currentHomeId != null) bundle.putString("tip_current_home", currentHomeId)

            return bundle
        }
    }

    fun onSetHomeServiceClicked() {
        val carId = this.carId
        val detail = this.placeDetail
        val user = spInteractor.userEntity

        // Exits silently if no car was passed or if the detail has not loaded yet.
        if (carId == null || detail == null) return

        onViewReady {
            it.showProgress()
            // Updates the home service remotely, then reads the car row once and inserts it again
            // with hasHomeService true, so the local copy agrees with the server. user.id!! throws
            // if the user has no id.
            add(pairWithView(apiInteractor.updateCarHomeService(user.id!!, carId,
                    HomeServiceApiEntity(
                            placeId = detail.placeId,
                            name = detail.name,
                            phone = detail.formattedPhoneNumber,
                            web = detail.website
                    ))
                    .andThen(carDao.observeCarById(carId).take(1).toObservable().firstFromObservable())
                    .doOnNext { carDao.insert(it.update(hasHomeService = true)) })
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({ result ->
                        currentHomeId = detail.placeId
                        // This place is now the home service, so the home marker is shown before
                        // moving to the car screen.
                        result.first.view?.setHomeVisible(true)
                        result.first.view?.hideProgress()
                        result.first.view?.navigateToCar(carId)
                    }, { e ->
                        handleNetworkError<Unit>(e)
                        onViewReady { it.hideProgress() }
                    }))
        }
    }

    override fun onTakeView(view: IPlaceDetailView) {
        super.onTakeView(view)

        view.showName(name)
        // This is also true when both ids are null.
        view.setHomeVisible(placeId == currentHomeId)

        val placeId = this.placeId
        // Without a place id there is nothing to fetch, so only the contact fields from the
        // arguments are shown.
        if (placeId != null) {
            onViewReady {
                it.showProgress()

                add(pairWithView(apiInteractor.getPlaceDetail(placeId))
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ result ->
                            // show place detail
                            placeDetail = result.second.result
                            result.first.view?.showPlaceDetail(result.second.result)
                            result.first.view?.hideProgress()
                        }, { e ->
                            handleNetworkError<Unit>(e)
                            onViewReady { it.hideProgress() }
                        }))
            }
        } else {
            onViewReady {
                it.showContacts(phone, email, address)
            }
        }
    }

    fun onUpdateHomeServiceClicked() {
        val carId = this.carId
        if (carId != null) {
            onViewReady {
                it.showCarDetail(carId)
            }
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        placeId = arguments.getString("tip_place_id")
        // Name and mode are required, and a bundle that lacks either one throws here.
        name = arguments.getString("tip_name")!!
        carId = arguments.getOptionalInt("tip_car_id")
        currentHomeId = arguments.getString("tip_current_home")
        mode = arguments.getString("tips_mode")!!
        phone = arguments.getString("tip_phone")
        email = arguments.getString("tip_email")
        address = arguments.getString("tip_address")
    }

    override fun onCreate(savedState: Bundle?) {
        // Injection runs before super.onCreate, so apiInteractor and carDao are already set when
        // any base creation logic runs.
        App.appComponent.injectPlaceDetail(this)
        super.onCreate(savedState)
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)

        state.putString("tip_place_id", placeId)
        state.putString("tip_name", name)

        // The car id key is left out when null rather than written as a default number.
        carId?.let { state.putInt("tip_car_id", it) }

        state.putString("tip_current_home", currentHomeId)
        state.putString("tips_mode", mode)
        state.putString("tip_phone", phone)
        state.putString("tip_email", email)
        state.putString("tip_address", address)
    }
}
