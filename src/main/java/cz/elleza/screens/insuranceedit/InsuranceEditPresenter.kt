/*
 * Drives a screen for editing one car's liability insurance and collision coverage, keeping the
 * working draft in insuranceSub and the last saved state in carInsurance. initWithBundle must run
 * before onTakeView, because it creates insuranceSub and the click handlers read
 * insuranceSub.value right away. Picker callbacks and the clear actions replace the draft with an
 * edited copy, and the view re-renders from the subject. A home click runs saveData: it sends the
 * draft to the API, updates the stored car record, then creates or updates payment and
 * card-replacement alerts through checkExistingAlerts and buildAlertsMessage. Bundle keys in the
 * companion object let onSave and initWithBundle restore the same state.
 */
package cz.elleza.screens.insuranceedit

import android.app.Application
import android.os.Bundle

import com.hadisatrio.optional.Optional

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomAlertDao
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomInsuranceCompanyDao
import cz.elleza.model.db.entities.DbAlert
import cz.elleza.model.db.entities.toInsuranceCompany
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.CarApiInsurance
import cz.elleza.model.entity.CarInsurance
import cz.elleza.model.entity.CollisionCoverage
import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.model.entity.LiabilityInsurance
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.AlertsHelper
import cz.elleza.utils.DateUtils
import cz.elleza.utils.firstFromObservable

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import javax.inject.Inject

import retrofit2.HttpException

class InsuranceEditPresenter : BaseRxPresenter<IInsuranceEditView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var ctx: Application

    /**
     * Room DAOs: companies feed the name lookups, alerts are checked after saving, and the car
     * record is rewritten on save.
     */
    @Inject
    lateinit var insuranceDao: RoomInsuranceCompanyDao
    @Inject
    lateinit var alertDao: RoomAlertDao
    @Inject
    lateinit var carDao: RoomCarDao

    /**
     * Stays 0 until initWithBundle reads CAR_ID_KEY, and that value is then used in every API and
     * DAO call for the car.
     */
    var carId: Int = 0
        private set
    /**
     * Working draft. BehaviorSubject.createDefault always holds a value, so the many value!! reads
     * hold once initWithBundle has run; before that, any access throws because the property is
     * lateinit.
     */
    lateinit var insuranceSub: BehaviorSubject<CarInsurance>
    /**
     * Baseline the draft is compared with. confirmViewClose checks it for unsaved edits, and
     * buildAlertsMessage uses it to tell whether a payment date or frequency changed.
     */
    var carInsurance: CarInsurance? = null
    /**
     * Used to turn a picked company name into an InsuranceCompany. While it is null, company picks
     * set the company to null.
     */
    var insuranceCompanies: List<InsuranceCompany>? = null

    override fun onTakeView(view: IInsuranceEditView) {
        super.onTakeView(view)

        initClickEvents(view)

        // The subject replays its current value to a new subscriber, so a reattached view first
        // shows the existing draft and then each later edit.
        add(pairWithView(insuranceSub).observeOnMainThread().subscribe { (view, insurance) ->
            view.view?.showCarInsurance(insurance)
        })
    }

    fun saveData() {
        // Builds the two API sections from the draft. A section that equals its no-argument
        // instance is sent as null instead.
        onViewReady { showProgress() }

        val insurance = insuranceSub.value!!
        var liabilityInsurance: LiabilityInsurance? = LiabilityInsurance(insurance.insCompany?.id, insurance.insDate, insurance.insPrice, insurance.insFrequency, insurance.insLimits)
        var collisionCoverage: CollisionCoverage ?= CollisionCoverage(insurance.colCompany?.id, insurance.colDate, insurance.colPrice, insurance.colFrequency, insurance.colComplicity, insurance.colExtents)

        if(liabilityInsurance == LiabilityInsurance()) {
            liabilityInsurance = null
        }
        if(collisionCoverage == CollisionCoverage()) {
            collisionCoverage = null
        }

        // Steps run in order: API save, the first stored car record, a local insert of the updated
        // car, then the alert check. An error at any step skips the rest and goes to the error
        // handler. Only HttpException and NoInternetException get their own handling there.
        apiInteractor.setCarInsurance(spInteractor.userEntity.id!!, carId, CarApiInsurance(liabilityInsurance, collisionCoverage)).subscribeOnIO()
                .flatMap {
                    // take(1) makes the insert and alert step run once per save, even if the car
                    // query emits again.
                    carDao.observeCarById(carId).toObservable().firstFromObservable().take(1)
                }
                .doOnNext {
                    // The two flags tell update which sections were sent as non-null.
                    carDao.insert(it.update(liabilityInsurance != null, collisionCoverage != null))
                }
                .flatMap {
                    checkExistingAlerts(liabilityInsurance, collisionCoverage)
                }
                .observeOnMainThread()
                .subscribe({
                    // The Optional message from buildAlertsMessage is passed to the view; it is
                    // absent when no alert was updated.
                    onViewReady(onNext = InsuranceEditPresenterSaveDataClosure5x1(it))
                }, {
                    onViewReady(onNext = InsuranceEditPresenterSaveDataClosure6x1)
                    if (it is HttpException) {
                        handleNetworkError(it)
                    } else if (it is NoInternetException) {
                        showNoInternetError()
                    }
                })
    }

    /**
     * Every stream is composed with bindToView, so the subscriptions end with the view. Most
     * clicks only forward a call to the view. The on... methods below put the picked values into
     * the draft by matching on requestId.
     */
    fun initClickEvents(view: IInsuranceEditView) {
        view.extraClicks().compose(bindToView()).subscribe {
            // Clears every liability (ins*) field in the draft and leaves the collision fields as
            // they are.
            insuranceSub.onNext(insuranceSub.value!!.copy(insCompany = null, insDate = null, insFrequency = null, insPrice = null, insLimits = null))
        }

        view.insCompanyClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure2x1) }
                .subscribe { }

        view.insDateClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure4x1(this)) }
                .subscribe { }

        view.insPriceClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure6x1(this)) }
                .subscribe { }

        view.insFrequencyClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure8x1) }
                .subscribe { }

        view.insLimitsClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure10x1) }
                .subscribe { }

        view.confirmClicks().compose(bindToView()).subscribe {
            // Clears every collision (col*) field and leaves the liability fields as they are.
            insuranceSub.onNext(insuranceSub.value!!.copy(colCompany = null, colDate = null, colFrequency = null, colPrice = null, colComplicity = null, colExtents = null))
        }

        view.colCompanyClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure13x1) }
                .subscribe { }

        view.colDateClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure15x1(this)) }
                .subscribe { }

        view.colPriceClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure17x1(this)) }
                .subscribe { }

        view.colFrequencyClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure19x1) }
                .subscribe { }

        view.complicityClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure21x1) }
                .subscribe { }

        view.extentsClicks().compose(bindToView())
                .doOnNext { onViewReady(onNext = InsuranceEditPresenterInitClickEventsClosure23x1(this)) }
                .subscribe { }

        view.homeClicks().compose(bindToView()).subscribe {
            // Leaving through home always saves, whether or not the draft changed.
            saveData()
        }
    }


    override fun initWithBundle(arguments: Bundle) {
        // If the bundle has no CAR_ID_KEY, getInt returns 0.
        carId = arguments.getInt(CAR_ID_KEY)
        insuranceCompanies = arguments.getParcelableArrayList(COMPANIES_KEY)
        carInsurance = arguments.getParcelable(ORIGINAL_INSURANCE_KEY)

        val currentInsurance: CarInsurance? = arguments.getParcelable(CURRENT_INSURANCE_KEY)
        // With no saved draft, editing starts from an empty CarInsurance.
        insuranceSub = BehaviorSubject.createDefault(currentInsurance ?: CarInsurance())


        // If any of the three values is missing, everything is reloaded. loadData then replaces
        // the draft with server data, so a restored draft is overwritten in that case.
        if(insuranceCompanies == null || carInsurance == null || currentInsurance == null) {
            loadData()
        }
    }

    //----------------
    // SAVE
    //----------------
    override fun onSave(state: Bundle?) {
        super.onSave(state)

        // The keys match initWithBundle, so a save followed by a restore gives back the same car,
        // companies, original and draft. A null state stores nothing.
        state?.putInt(CAR_ID_KEY, carId)
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        insuranceCompanies?.let { state?.putParcelableArrayList(COMPANIES_KEY, ArrayList(it)) }
        carInsurance?.let { state?.putParcelable(ORIGINAL_INSURANCE_KEY, it) }
        state?.putParcelable(CURRENT_INSURANCE_KEY, insuranceSub.value)
    }

    fun onTextEntered(requestId: Int, text: String?) {
    }

    /**
     * Only requestIds 12 and 17 change the draft; any other id is ignored. A null number clears
     * the price.
     */
    fun onNumberEntered(requestId: Int, number: Int?) {
        when (requestId) {
            12 -> insuranceSub.onNext(insuranceSub.value!!.copy(insPrice = number))
            17 -> insuranceSub.onNext(insuranceSub.value!!.copy(colPrice = number))
        }
    }

    fun onItemSelected(requestId: Int, selectedItemId: String) {
        when(requestId) {
            19 -> insuranceSub.onNext(insuranceSub.value!!.copy(colComplicity = selectedItemId))
            18 -> insuranceSub.onNext(insuranceSub.value!!.copy(colFrequency = selectedItemId))
            // Companies are matched by exact name. The first match wins, and no match sets the
            // company to null.
            15 -> insuranceSub.onNext(insuranceSub.value!!.copy(colCompany = insuranceCompanies?.find { it.name == selectedItemId}))
            10 -> insuranceSub.onNext(insuranceSub.value!!.copy(insCompany = insuranceCompanies?.find { it.name == selectedItemId}))
            13 -> insuranceSub.onNext(insuranceSub.value!!.copy(insFrequency = selectedItemId))
            14 -> insuranceSub.onNext(insuranceSub.value!!.copy(insLimits = selectedItemId))
        }
    }

    fun onExtentsSelected(selectedExtents: List<String>?) {
        // Replaces the whole extents list, and null is allowed.
        insuranceSub.onNext(insuranceSub.value!!.copy(colExtents = selectedExtents))
    }

    fun onDatePicked(requestId: Int, date: Date?) {
        when(requestId) {
            // Only requestIds 11 and 16 set a date, and a null date clears it.
            11 -> insuranceSub.onNext(insuranceSub.value!!.copy(insDate = date))
            16 -> insuranceSub.onNext(insuranceSub.value!!.copy(colDate = date))
        }
    }

    fun confirmViewClose(): Boolean {
        // Returns true, allowing the close, only when an original exists and equals the draft. If
        // carInsurance never loaded, the result is false even without edits; then the view is
        // asked to confirm.
        return if(carInsurance == null || carInsurance != insuranceSub.value) {
            onViewReady(onNext = InsuranceEditPresenterConfirmViewCloseClosure)
            false
        } else {
            true
        }
    }

    internal fun buildAlertsMessage(insuranceAlert: DbAlert?, collisionAlert: DbAlert?, greenCardAlert: DbAlert?, liabIns: LiabilityInsurance?, colIns: CollisionCoverage?): Observable<Optional<String>> {
        // This local carId shadows the property. Code that needs the car's own id writes
        // this.carId.
        val carId = spInteractor.userEntity.id!!
        // A null period skips both the create branch and the update branch for that alert type.
        val paymentInsuranceFrequencyIso = AlertsHelper.frequencyToIsoPeriod(ctx, liabIns?.payFrequency)
        val collisionPaymentFrequencyIso = AlertsHelper.frequencyToIsoPeriod(ctx, colIns?.payFrequency)

        // Starts from a single emission, and each needed request is chained onto it with flatMap.
        // The requests therefore run one after another, and the final map still emits when no
        // request is needed.
        var alertMessage: Observable<Any> = Observable.just(Unit)
        val messageBuilder = StringBuilder()

        // Baseline rebuilt from the original, only if it had a date. Example: if the original
        // liability date differs from liabIns.date and an alert exists, the alert is updated; with
        // the same date and frequency nothing happens.
        val liabilityInsurance = carInsurance?.let { if(it.insDate != null) LiabilityInsurance(it.insCompany?.id, it.insDate, it.insPrice, it.insFrequency, it.insLimits) else null }
        val collisionCoverage = carInsurance?.let { if(it.colDate != null) CollisionCoverage(it.colCompany?.id, it.colDate, it.colPrice, it.colFrequency, it.colComplicity, it.colExtents) else null }

        // A missing alert is created without adding to the message. An existing alert is updated
        // only when its frequency or date changed, and that adds a line to the message.
        if (insuranceAlert == null && liabIns != null && paymentInsuranceFrequencyIso != null && liabIns.date != null) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.createAlert(carId, AlertsHelper.buildAlert(ctx, this.carId, AlertsHelper.AlertType.PAYMENT_INSURANCE.apiType,
                        paymentInsuranceFrequencyIso, liabIns.date))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure3x1(this, carId))
            }
        } else if (insuranceAlert != null && liabIns != null && paymentInsuranceFrequencyIso != null && liabIns.date != null &&
                (liabIns.payFrequency != liabilityInsurance?.payFrequency || liabIns.date != liabilityInsurance?.date)) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.updateAlert(carId, insuranceAlert.alertId, ApiAlert(insuranceAlert.alertId, null, AlertsHelper.AlertType.PAYMENT_INSURANCE.apiType,
                        null, false, true, paymentInsuranceFrequencyIso, DateUtils.nextDueDate(liabIns.date, paymentInsuranceFrequencyIso), null, null))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure4x1(this, carId))
            }
            // The message text is added now, while the chain is being built, before the request
            // runs.
            messageBuilder.append(ctx.getString(R.string.updated_insurance_payment_alert))
                    .appendln()
        }

        // Same create-or-update rule as above, applied to collision coverage and its own baseline.
        if (collisionAlert == null && colIns != null && collisionPaymentFrequencyIso != null && colIns.date != null) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.createAlert(carId, AlertsHelper.buildAlert(ctx, this.carId, AlertsHelper.AlertType.PAYMENT_ACCIDENT.apiType,
                        collisionPaymentFrequencyIso, colIns.date))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure5x1(this, carId))
            }
        } else if (collisionAlert != null && colIns != null && collisionPaymentFrequencyIso != null && colIns.date != null &&
                (colIns.payFrequency != collisionCoverage?.payFrequency || colIns.date != collisionCoverage?.date)) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.updateAlert(carId, collisionAlert.alertId, ApiAlert(collisionAlert.alertId, null, AlertsHelper.AlertType.PAYMENT_ACCIDENT.apiType,
                        null, false, true, collisionPaymentFrequencyIso, DateUtils.nextDueDate(colIns.date, collisionPaymentFrequencyIso), null, null))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure6x1(this, carId))
            }
            messageBuilder.append(ctx.getString(R.string.updated_payment_alert)).appendln()
        }

        // The card-replacement alert depends on liability data. On update it uses the fixed
        // ISO-8601 period "P01Y" instead of the payment frequency.
        if (greenCardAlert == null && liabIns != null && paymentInsuranceFrequencyIso != null && liabIns.date != null) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.createAlert(carId, AlertsHelper.buildAlert(ctx, this.carId, AlertsHelper.AlertType.CARD_REPLACEMENT.apiType,
                        paymentInsuranceFrequencyIso, liabIns.date))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure7x1(this, carId))
            }
        } else if (greenCardAlert != null && liabIns != null && paymentInsuranceFrequencyIso != null && liabIns.date != null &&
                (liabIns.payFrequency != liabilityInsurance?.payFrequency || liabIns.date != liabilityInsurance?.date)) {
            alertMessage = alertMessage.flatMap {
                apiInteractor.updateAlert(carId, greenCardAlert.alertId, ApiAlert(greenCardAlert.alertId, null, AlertsHelper.AlertType.CARD_REPLACEMENT.apiType,
                        null, false, true, "P01Y", DateUtils.nextDueDate(liabIns.date, "P01Y"), null, null))
                        .doOnNext(InsuranceEditPresenterCheckExistingAlertsClosure8x1(this, carId))
            }
            messageBuilder.append(ctx.getString(R.string.green_card_replacement_alert_updated)).appendln()
        }

        // Runs after every queued request has emitted and turns the collected text into an
        // Optional.
        return alertMessage.map {
            if (messageBuilder.isNotEmpty())
                Optional.of(messageBuilder.toString())
            else
                Optional.absent<String>()
        }
    }

    //----------------
    // DATA
    //----------------
    fun loadData() {
        onViewReady { showProgress() }

        val user = spInteractor.userEntity
        // Companies are loaded first so fromApiEntity can resolve company ids. Each emission of
        // the companies query starts another insurance request.
        insuranceDao.observeInsuranceCompanies().toObservable()
                .doOnNext {
                    insuranceCompanies = it.map { it.toInsuranceCompany() }
                }.flatMap {
                    apiInteractor.getCarInsurance(user.id!!, carId)
                }
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe ({
                    // The loaded insurance becomes both the original and the draft, so
                    // confirmViewClose allows closing until the user edits something.
                    carInsurance = CarInsurance.fromApiEntity(it, insuranceCompanies)
                    insuranceSub.onNext(carInsurance!!)
                    onViewReady(onNext = InsuranceEditPresenterLoadDataClosure4x1)
                }, {
                    onViewReady(onNext = InsuranceEditPresenterLoadDataClosure4x1)

                    if (it is HttpException) {
                        handleNetworkError(it)
                    } else if(it is NoInternetException) {
                        showNoInternetError()
                    }
                })
    }

    fun checkExistingAlerts(liabilityInsurance: LiabilityInsurance?, collisionCoverage: CollisionCoverage?): Observable<Optional<String>> {
        // take(1) on each query makes zip emit once. buildAlertsMessage reads it[0], it[1] and
        // it[2] as the payment-insurance, accident and card-replacement alerts, which is the order
        // of these three queries.
        return Observable.zip(alertDao.observeByType(AlertsHelper.AlertType.PAYMENT_INSURANCE, carId).take(1).toObservable(),
                alertDao.observeByType(AlertsHelper.AlertType.PAYMENT_ACCIDENT, carId).take(1).toObservable(),
                alertDao.observeByType(AlertsHelper.AlertType.CARD_REPLACEMENT, carId).take(1).toObservable(),
                InsuranceEditPresenterCheckExistingAlertsInlinedZipClosure<List<DbAlert>, List<DbAlert>, List<DbAlert>, List<DbAlert?>>()).flatMap {
                    buildAlertsMessage(it[0], it[1], it[2], liabilityInsurance, collisionCoverage)
                }
    }

    companion object {
        val TAG: String = InsuranceEditPresenter::class.java.name
        /**
         * Bundle keys shared by onSave and initWithBundle.
         */
        val CAR_ID_KEY = "car_id"
        val CURRENT_INSURANCE_KEY = "current_insurance"
        val ORIGINAL_INSURANCE_KEY = "original_insurance"
        val COMPANIES_KEY = "companies"
    }

    init {
        // Runs during construction, before any of the injected fields are used.
        App.appComponent.injectInsuranceEdit(this)
    }

}
