/*
 * Loads the Cebia services and the Autotracer summary for the car whose id, VIN and name come in
 * the bundle, and acts on the screen's service orders. Both loads start together in
 * initWithBundle, run on the IO scheduler and keep their latest result cached for whichever view
 * is attached. A progress flag is set when a view attaches and cleared on success or error. Each
 * services result also passes through checkFlexAlert, which may create one alert on the server.
 * orderService chooses, from the service and the confirmation flag, between asking the view,
 * opening the info page and posting the interest.
 */
package cz.elleza.screens.cebiaservices

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.Autotracer
import cz.elleza.model.entity.CebiaServices
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.AlertsHelper
import org.jetbrains.anko.bundleOf
import java.util.Date
import javax.inject.Inject

/**
 * Cebia services of a car (by its VIN): the state of PROVIN, VINTEST, OCIS, FLEX and VINFOTO, the
 * Autotracer summary, Autotracer free (after a confirmation, with the coupon) or paid (for a typed
 * VIN) opened in the browser, and the interest in a service sent after a confirmation. A valid
 * Flex gets an alert of the car for the day it ends.
 */
class CebiaServicesPresenter : BaseRxPresenter<ICebiaServicesView>() {

    /**
     * Set by injectCebiaServices in init, so the injected fields can be used from initWithBundle
     * on.
     */
    @Inject
    lateinit var application: Application

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var alertDao: RoomAlertDao

    @Inject
    lateinit var apiInteractor: IApiInteractor

    /** A service the screen offers; its request code marks its confirmation dialog. */
    enum class Service(val requestCode: Int, val urlFormat: String, val serviceName: String) {
        PROVIN(1, "", CebiaServices.SERVICE_PROVIN),
        VINTEST(2, "", CebiaServices.SERVICE_VINTEST),
        OCIS(3, "", CebiaServices.SERVICE_OCIS),
        FLEX(4, "", CebiaServices.SERVICE_FLEX),
        /** Formatted with the VIN, the coupon and the e-mail. */
        AUTOTRACER_FREE(5, "https://www.autotracer.example/free?vin=%s&coupon=%s&email=%s", ""),
        /** Formatted with the VIN and the e-mail. */
        AUTOTRACER_PAID(6, "https://www.autotracer.example/order?vin=%s&email=%s", "");

        companion object {
            /**
             * Returns null for a code no entry has. The codes 1 to 6 differ, so at most one entry
             * matches.
             */
            fun fromRequestCode(requestCode: Int) = values().firstOrNull { it.requestCode == requestCode }
        }
    }

    private var carId = 0
    private var carVin = ""
    private var carName = ""
    /**
     * Set from each Autotracer result for autotracerOf. onSave does not store it, so it stays null
     * until a load delivers again.
     */
    private var autotracer: Autotracer? = null

    init {
        // Injection runs in the constructor, before initWithBundle reaches any injected field.
        App.appComponent.injectCebiaServices(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        carId = arguments.getInt(CAR_ID_KEY)
        // A missing string becomes empty, so the VIN and the name passed on are never null.
        carVin = arguments.getString(VIN_KEY).orEmpty()
        carName = arguments.getString(CAR_NAME_KEY).orEmpty()
        loadServices()
        loadAutotracer()
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // Writes the same three keys that initWithBundle reads, using createBundle.
        state.putAll(createBundle(carId, carVin, carName))
    }

    fun vin() = carVin

    fun autotracerOf() = autotracer

    private fun loadServices() {
        // The progress flag goes on as soon as a view is ready and is cleared on either outcome
        // below.
        onViewReady { setButtonsVisible(true) }
        add(apiInteractor.getCebiaServices(carVin)
                .subscribeOnIO()
                .doOnNext { checkFlexAlert(it) }
                .deliverLatestCache()
                .subscribeDelivery({
                    setButtonsVisible(false)
                    showServices(it)
                }, {
                    setButtonsVisible(false)
                    handleError(it)
                }))
    }

    private fun loadAutotracer() {
        onViewReady { setContentVisible(true) }
        add(apiInteractor.getAutotracer(carVin)
                .subscribeOnIO()
                .doOnNext { autotracer = it }
                .deliverLatestCache()
                .subscribeDelivery({
                    setContentVisible(false)
                    showAutotracer(it, carName)
                }, {
                    setContentVisible(false)
                    handleError(it)
                }))
    }

    /** Adds the alert of the Flex end unless the car has it already. */
    private fun checkFlexAlert(services: CebiaServices) {
        // Takes the first service named FLEX, in any letter case. A missing service list or
        // missing date leaves validTo null.
        val validTo = services.services?.firstOrNull { it.name.equals(CebiaServices.SERVICE_FLEX, true) }?.validTo
        val userId = spInteractor.userEntity.id
        // Nothing is scheduled when there is no Flex date, when the date is not after now, or when
        // there is no user id. For example, a date of yesterday returns here.
        if (validTo == null || !validTo.after(Date()) || userId == null) return
        val name = application.getString(R.string.flex_alert_name)
        // Reads the car's stored alerts once and goes on only when none has the localized Flex
        // name, so repeated loads add no second alert.
        add(alertDao.observeByCarId(carId).take(1).toObservable()
                .filter { alerts -> alerts.none { it.alertName == name } }
                .flatMap {
                    // A single, non-periodical custom alert that fires on the Flex end date.
                    apiInteractor.createAlert(userId, ApiAlert(carId = carId, alertType = AlertsHelper.AlertType.CUSTOM.key,
                            name = name, periodical = false, nextActivationDate = validTo))
                }
                .doOnNext(CebiaServicesPresenterCheckFlexAlertClosure2x2(this, userId))
                .subscribeOnIO()
                .subscribe({}, { it.printStackTrace() }))
    }

    fun onServiceClicked(service: Service) = requestService(service)

    /**
     * Every click starts unconfirmed. The confirmed call comes back through orderService.
     */
    fun requestService(service: Service) = orderService(service, false)

    /** Paid Autotracer opens at once; the others ask first and go on when [confirmed]. */
    fun orderService(service: Service, confirmed: Boolean) {
        // The branches are tried in order. Paid Autotracer always opens at once. For example,
        // (FLEX, false) takes the third branch and asks the view, while (FLEX, true) falls through
        // to sending the interest. (AUTOTRACER_FREE, false) shows the car name for its
        // confirmation, and (AUTOTRACER_FREE, true) opens the info.
        when {
            service == Service.AUTOTRACER_PAID -> showMoreInfo(service)
            !confirmed && service == Service.AUTOTRACER_FREE -> onViewReady { showCarName(carName) }
            !confirmed -> onViewReady(onNext = CebiaServicesPresenterHandleServiceInterestClosure(service))
            service == Service.AUTOTRACER_FREE -> showMoreInfo(service)
            else -> sendServiceInterest(service)
        }
    }

    private fun showMoreInfo(service: Service) {
        // Tracked the same way for the free and the paid Autotracer.
        analytics.trackAutotracerOrder()
        onViewReady(onNext = CebiaServicesPresenterShowMoreInfoClosure(service, this))
    }

    private fun sendServiceInterest(service: Service) {
        // The two Autotracer entries reach the else branch and track nothing.
        when (service) {
            Service.FLEX -> analytics.trackFlexInterest()
            Service.OCIS -> analytics.trackOcisInterest()
            Service.VINTEST -> analytics.trackVintestInterest()
            Service.PROVIN -> analytics.trackProvinInterest()
            else -> Unit
        }
        onViewReady(onNext = CebiaServicesPresenterSendServiceInterestClosure)
        add(apiInteractor.postCebiaServiceInterest(carVin, service.serviceName)
                .subscribeOnIO()
                .deliverFirst()
                .subscribeDelivery(CebiaServicesPresenterSendServiceInterestClosure2) {
                    // On error the progress is hidden here. On success the delivery closure
                    // handles the view.
                    hideProgress()
                    handleError(it)
                })
    }

    private fun handleError(e: Throwable) {
        // A missing connection gets its own message, and every other error goes to the shared
        // network handler.
        if (e is NoInternetException) showNoInternetError() else handleNetworkError<Unit>(e)
    }

    companion object {
        private const val CAR_ID_KEY = "car_id"
        private const val VIN_KEY = "vin"
        private const val CAR_NAME_KEY = "car_name"

        /**
         * The one place that writes the three keys initWithBundle and onSave use.
         */
        fun createBundle(carId: Int, vin: String, carName: String) =
                bundleOf(CAR_ID_KEY to carId, VIN_KEY to vin, CAR_NAME_KEY to carName)
    }
}
