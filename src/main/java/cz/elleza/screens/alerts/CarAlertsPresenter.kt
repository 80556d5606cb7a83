/*
 * Drives the alert list for one car: arguments give the car id and name, a one-time API fetch
 * refreshes the cached alerts in the Room DAO, and a DAO observer sorts the cached rows and pushes
 * them to the view, so every list update comes from the database. Each row's switch gets its own
 * subscription that sends the new enabled state to the API and then writes it to the DAO. These
 * subscriptions are kept by alert id so a rebound row can drop its old one. initWithBundle must
 * run before onTakeView, onSave or any click, since they read carId and carName.
 */
package cz.elleza.screens.alerts

import android.app.Application
import android.os.Bundle

import com.jakewharton.rxbinding3.widget.checkedChanges

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.entities.toAlert
import cz.elleza.model.entity.Alert
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.layout.SwitchItemLayout
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.Bug

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class CarAlertsPresenter : BaseRxPresenter<ICarAlertsView>(), AlertBindable {

    @Inject
    lateinit var ctx: Application

    var carId: Int = 0
    lateinit var carName: String
    /**
     * Toggle subscriptions keyed by alert id, filled by onAlertBind and cleared by bindAlert.
     */
    private val alertDisposables = hashMapOf<Int, Disposable>()

    @Inject
    lateinit var alertDao: RoomAlertDao

    @Inject
    lateinit var apiInteractor: IApiInteractor

    init {
        App.appComponent.injectCarAlerts(this)
    }

    /**
     * Builds eleven alerts: eight from the default helpers and three createAlert calls for the
     * insurance payment, accident payment and card replacement types. It sends them in one request
     * and inserts every returned alert into the DAO before emitting Unit; those inserts make the
     * list observer emit. Throws if the stored user has no id.
     */
    fun createDefaultCarAlerts(carId: Int): Observable<Unit> {
        val userId = spInteractor.userEntity.id!!

        return apiInteractor.createAlerts(
            userId,
            listOf(
                AlertsHelper.firstDefaultAlert(ctx, carId),
                AlertsHelper.secondDefaultAlert(ctx, carId),
                AlertsHelper.thirdDefaultAlert(ctx, carId),
                AlertsHelper.fourthDefaultAlert(ctx, carId, null),
                AlertsHelper.fifthDefaultAlert(ctx, carId),
                AlertsHelper.sixthDefaultAlert(ctx, carId),
                AlertsHelper.seventhDefaultAlert(ctx, carId),
                AlertsHelper.eighthDefaultAlert(ctx, carId),
                AlertsHelper.createAlert(ctx, carId, AlertsHelper.AlertType.PAYMENT_INSURANCE.key, null, null, false),
                AlertsHelper.createAlert(ctx, carId, AlertsHelper.AlertType.PAYMENT_ACCIDENT.key, null, null, false),
                AlertsHelper.createAlert(ctx, carId, AlertsHelper.AlertType.CARD_REPLACEMENT.key, null, null, false)
            )
        ).doOnNext { apiAlerts ->
            apiAlerts.forEach { alertDao.insert(it.toDbAlert(userId)) }
        }.map { Unit }
    }

    /**
     * Disposes and forgets the alert's switch subscription; does nothing if none is stored.
     */
    override fun bindAlert(alert: Alert) {
        if (alertDisposables.containsKey(alert.id)) {
            alertDisposables[alert.id]!!.dispose()
            alertDisposables.remove(alert.id)
        }
    }


    fun onAlertClick(alert: Alert) {
        Bug.logUi(TAG, "Alert clicked")
        onViewReady(onNext = CarAlertsPresenterOnAlertClickClosure(alert))
    }

    override fun onTakeView(view: ICarAlertsView) {
        super.onTakeView(view)
        view.onAddClicks().compose(bindToView()).subscribe {
            onViewReady(onNext = CarAlertsPresenterOnTakeViewClosure1x1(this))
        }
        // Progress is hidden by the DAO list observer once the new rows arrive; on failure only
        // showError is called here.
        view.onSelectClicks().compose(bindToView()).subscribe {
            onViewReady { it.showProgress() }
            createDefaultCarAlerts(carId).subscribeOnIO().observeOnMainThread().subscribe(
                { },
                CarAlertsPresenterOnTakeViewClosure2x3(this)
            )
        }
    }

    override fun bindAlertView(alertView: SwitchItemLayout, alert: Alert) {
        val userId = spInteractor.userEntity.id

        // checkedChanges emits the current state at once, so the filter drops values equal to
        // alert.enabled and any change while the switch is disabled by a pending request. Example:
        // enabled false, user turns it on, true passes and the switch locks until the response.
        val subscription = alertView.switchCompat.checkedChanges()
            .subscribeOn(AndroidSchedulers.mainThread())
            .filter { checked -> alertView.switchCompat.isEnabled && checked != alert.enabled }
            .doOnNext { alertView.switchCompat.isEnabled = false }
            .flatMap {
                // Sends the switch's checked state; periodical is true only when the alert has a
                // frequency.
                apiInteractor.updateAlert(
                    userId!!,
                    alert.id!!,
                    ApiAlert(
                        id = alert.id,
                        alertType = alert.alertType!!,
                        enabled = alertView.switchCompat.isChecked,
                        periodical = alert.frequency != null
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .doOnNext { alertDao.updateEnabled(alert.id!!, alertView.switchCompat.isChecked) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error ->
                        // Put the switch back into the state the alert still has
                        alertView.switchCompat.isChecked = alert.enabled
                        // Restores the switch and unlocks it, then the error is swallowed so this
                        // subscription keeps handling later toggles.
                        alertView.switchCompat.isEnabled = true
                        CarAlertsPresenterOnAlertBindSubscriptionClosure3x2(this, alertView, alert)(error)
                    }
                    .onErrorResumeNext { _: Throwable -> Observable.empty<ApiAlert>() }
            }
            .subscribeOn(Schedulers.io())
            .observeOnMainThread()
            .doOnNext { alertView.switchCompat.isEnabled = true }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiAlert ->
                apiAlert?.let {
                    // Only the NOT_RATED state is moved to SHOULD_RATE after a successful toggle;
                    // other states stay.
                    if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.NOT_RATED) {
                        spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
                    }
                }
            },
                { it.printStackTrace() }
            )
        // Stored by alert id so bindAlert can dispose it when the row is rebound.
        alertDisposables.put(alert.id!!, subscription)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        val userId = spInteractor.userEntity.id
        carId = arguments.getInt(carIdKey)
        // Throws if the bundle has no car name.
        carName = arguments.getString(carNameKey)!!

        // Replaces this user's cached alerts with the server list; on failure only the stack trace
        // is printed and the cached rows still show.
        add(apiInteractor.listAlerts(userId!!).subscribeOnIO().subscribe(
            { alerts ->
                alertDao.replaceInBatch(alerts.map { it.toDbAlert(userId) }, userId)
            },
            {
                it.printStackTrace()
            }
        ))

        add(
            alertDao.observeByCarId(carId)
                .toObservable()
                .map { list ->
                    list.sortedBy {
                        // Alerts whose type findAlertType does not know have a null order, and
                        // sortedBy puts nulls first.
                        AlertsHelper.findAlertType(it.alertType)?.order
                    }.map {
                        it.toAlert(carId, carName)
                    }
                }
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                    { pair ->
                        pair.first.view?.showCarAlerts(pair.second)
                        // Runs on every emission, which ends the progress shown by the select
                        // action.
                        pair.first.view?.hideProgress()
                    },
                    Throwable::printStackTrace
                )
        )
    }

    companion object {


        private val carIdKey = "car_id"
        private val carNameKey = "car_name"

        /**
         * Uses the same keys that initWithBundle reads and onSave writes.
         */
        fun createArguments(carId: Int, carName: String) =
            bundleOf(carIdArgKey to carId, carNameArgKey to carName)


        val carIdArgKey: String
            get() = carIdKey

        val carNameArgKey: String
            get() = carNameKey

        private val TAG = CarAlertsPresenter::class.java.name
    }

    /**
     * Writes the same keys initWithBundle reads, so a restored bundle can rebuild the screen;
     * carName must already be set.
     */
    override fun onSave(outState: Bundle?) {
        super.onSave(outState)
        outState?.putInt(carIdKey, carId)
        outState?.putString(carNameKey, carName)
    }
}
