/*
 * Runs the profile screen: after injection it streams the stored user and the not-attached alerts
 * to the view, and makes sure a driving licence validity alert exists by creating it through the
 * API and saving the result in the local database. Each alert row's switch gets its own
 * subscription that sends the new enabled state to the API, showing progress and disabling the
 * switch while the request runs. These switch subscriptions are kept by alert id so that bindAlert
 * can dispose them, while longer-lived streams are handed to the presenter's add.
 */
package cz.elleza.screens.profile

import android.annotation.SuppressLint
import android.content.Context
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
import cz.elleza.screens.alerts.AlertBindable
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.layout.SwitchItemLayout
import cz.elleza.utils.AlertsHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MyProfilePresenter : BaseRxPresenter<IMyProfileView>(), AlertBindable {

    companion object{
        private val className = MyProfilePresenter::class.java.name
    }

    @Inject
    lateinit var ctx: Context
    @Inject
    lateinit var alertDao: RoomAlertDao
    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Lets a chain end with .add(); the JvmName is needed because the compiled extension has the
     * same JVM signature as the inherited add(Disposable).
     */
    @JvmName("addDisposable") private fun Disposable.add() = this@MyProfilePresenter.add(this)

    /**
     * Holds one switch subscription per alert id, written by bindAlertView and cleared by
     * bindAlert.
     */
    @SuppressLint("UseSparseArrays")
    private val disposables = HashMap<Int, Disposable>()

    init {
        // Injection runs during construction, so the lateinit fields are set before any other
        // method can read them.
        App.appComponent.injectMyProfile(this)
    }

    fun checkAlerts(){
        // The !! throws if no user id is stored, so this must only be called for a logged-in user.
        val userId = spInteractor.userEntity.id!!

        // The flatMap runs once for each emitted alert list. result starts as a single Unit, so a
        // list that already holds the alert still produces a chain that just emits Unit.
        alertDao.observeNotAttachedAlerts().toObservable()
                .subscribeOnIO()
                .flatMap { alerts ->
                    var result: Observable<Any> = Observable.just(Unit)

                    // creates the driving licence validity alert when the user has none yet
                    if(alerts.firstOrNull { it.alertType == AlertsHelper.AlertType.DRIVING_LIC_VALIDITY.value } == null){
                        // The API call is chained after the Unit, and each created alert it
                        // returns is inserted locally under the same user id.
                        result = result.flatMap { apiInteractor.createAlert(userId, AlertsHelper.createDrivingLicValidityAlert(ctx))
                                .doOnNext { alertDao.insert(it.toDbAlert(userId)) }
                        }
                    }

                    result
                }
                .subscribe({},{it.printStackTrace()})
                .add()
    }

    fun logoutClicked(){
        // Logout runs first, then navigation to the main screen waits until a view is attached.
        logoutManager.logout()
        onViewReady { it.navigateToMain() }
    }

    fun onAlertClick(alert: Alert){
        onViewReady(onNext = MyProfilePresenterOnAlertClickClosure(alert))
    }

    fun onSettingsClicked(){
        onViewReady(onNext = MyProfilePresenterOnSettingsClickedClosure)
    }

    /**
     * Disposes and forgets the switch subscription stored for this alert. An alert without an id,
     * or with no stored subscription, is left alone.
     */
    override fun bindAlert(alert: Alert) {
        alert.id?.let { id ->
            disposables[id]?.let {
                it.dispose()
                disposables.remove(id)
            }
        }
    }

    override fun onTakeView(view: IMyProfileView) {
        super.onTakeView(view)

        // bindToView ties the click stream to the attached view.
        view.observeButtonClicks()
                .compose(bindToView())
                .subscribe {
                    onViewReady(onNext = MyProfilePresenterOnTakeViewClosure1x1)
                }
    }

    override fun bindAlertView(alertView: SwitchItemLayout, alert: Alert) {
        // userId may be null here; its !! inside flatMap only fails when a switch change actually
        // reaches the API call.
        val userId = spInteractor.userEntity.id

        // The switch is disabled while a request is in flight, so the user cannot fire overlapping
        // updates for one alert.
        val subscription = alertView.switchCompat.checkedChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(MyProfilePresenterOnAlertBindSubscriptionClosure(alertView, alert))
                .doOnNext {
                    onViewReady { view -> view.showProgress() }
                    alertView.switchCompat.isEnabled = false
                }
                .flatMap { isChecked ->
                    apiInteractor.updateAlert(userId!!, alert.id!!,
                            ApiAlert(alert.id,
                                    alertType = alert.alertType!!,
                                    enabled = isChecked,
                                    periodical = alert.frequency != null))
                            .subscribeOn(Schedulers.io())
                            .doOnNext(MyProfilePresenterOnAlertBindSubscriptionClosure3x1(this, alert, isChecked))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(MyProfilePresenterOnAlertBindSubscriptionClosure3x2(this, alert, alertView))
                            .onErrorResumeNext(MyProfilePresenterOnAlertBindSubscriptionClosure3x3(this))
                }
                .subscribeOn(Schedulers.io())
                .observeOnMainThread()
                .doOnNext {
                    // Progress is hidden and the switch re-enabled on the main thread once a
                    // response comes back.
                    onViewReady { view -> view.hideProgress() }
                    alertView.switchCompat.isEnabled = true
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onViewReady { view ->
                        view.hideProgress()
                    }

                    // The first non-null update result moves the rating status from NOT_RATED to
                    // SHOULD_RATE; any other status is left unchanged.
                    if(it != null && spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.NOT_RATED){
                        spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
                    }
                },{
                    onViewReady { view ->
                        view.hideProgress()
                    }
                    it.printStackTrace()
                })

        // The !! means alerts without an id cannot be bound.
        disposables[alert.id!!] = subscription
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        // pairWithView pairs each value with the view holder, and the view is null-checked before
        // the user is shown.
        spInteractor.userEntityObservable
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ it.first.view?.showUser(it.second) }, Throwable::printStackTrace)
                .add()

        // Database alerts are converted with both extra arguments as null before they are
        // displayed.
        alertDao.observeNotAttachedAlerts()
                .toObservable()
                .map { it.map { it.toAlert(null, null) } }
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({ it.first.view?.showAlerts(it.second) }, Throwable::printStackTrace)
                .add()

        // Called after both display streams are subscribed, so an alert created here reaches the
        // view through the alert stream.
        checkAlerts()
    }
}
