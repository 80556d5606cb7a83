/*
 * Holds a home-service form for one car, checks it, sends it to the API and flags the car locally
 * once the send succeeds. initWithBundle must run before onTakeView, because it creates
 * homeServiceSub, the subject that both the form streams and validateForm read. Each text change
 * replaces the subject's value with an edited copy, and a confirm click validates that value
 * before sendRequest posts it. The entity field keeps the last sent snapshot, and confirmViewClose
 * compares it with the current value to spot unsaved edits.
 */
package cz.elleza.screens.homeservice

import android.app.Application
import android.os.Bundle
import android.util.Patterns
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.entity.HomeServiceApiEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.firstFromObservable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class NewHomeServicePresenter : BaseRxPresenter<INewHomeServiceView>() {
    var carId: Int = 0

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var ctx: Application
    @Inject lateinit var carDao: RoomCarDao

    lateinit var homeServiceSub: BehaviorSubject<HomeServiceApiEntity>
    /**
     * The last sent snapshot starts as an entity with only the phone prefix filled. A successful
     * send replaces it.
     */
    private var entity = HomeServiceApiEntity(phone = "+420")

    init {
        App.appComponent.injectNewHomeService(this)
    }

    override fun onTakeView(view: INewHomeServiceView) {
        super.onTakeView(view)

        // combineLatest waits until each of the four streams has emitted once. Each later change
        // copies the current value, so fields outside these four keep their values.
        Observable.combineLatest(
            view.nameChanges(),
            view.phoneChanges(),
            view.emailChanges(),
            view.addressChanges(),
            Function4<String, String, String, String, Unit> { name, phone, email, address ->
                homeServiceSub.onNext(
                    homeServiceSub.value!!.copy(
                        name = name,
                        phone = phone,
                        email = email,
                        address = address
                    )
                )
            })
            .compose(bindToView())
            .subscribe {}

        view.confirmClicks()
            .compose(bindToView())
            .doOnNext { onViewReady { validateForm(it) } }
            .subscribe {}
    }

    fun validateForm(view: INewHomeServiceView) {
        view.clearErrors()

        var isOk = true
        val hs = homeServiceSub.value!!

        //valid email
        val email = hs.email
        // A null or empty email passes, and only typed text must match the pattern. Both checks
        // always run, so the email and name errors can appear together.
        if (!email.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError(ctx.getString(R.string.error_email_not_valid))
            isOk = false
        }

        //name must be filled
        if (hs.name.isNullOrEmpty()) {
            view.showNameError(ctx.getString(R.string.error_name_not_filled))
            isOk = false
        }

        if (isOk) {
            sendRequest()
        }
    }

    fun sendRequest() {
        onViewReady { it.showProgress() }

        val loggedUser = spInteractor.userEntity
        val buff = homeServiceSub.value!!
        // The car is read from the database only after the update completes, and take(1) limits
        // this to one read. The car is then stored with hasHomeService set to true.
        add(pairWithView(apiInteractor.updateCarHomeService(loggedUser.id!!, carId, buff)
            .andThen(carDao.observeCarById(carId).toObservable().firstFromObservable().take(1))
            // store the car as synced once the update went through
            .doOnNext { carDao.insert(it.update(hasHomeService = true)) })
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({
                it.first.view?.hideProgress()
                it.first.view?.showMessage()
                // Records the sent form as the snapshot, so closing afterwards needs no
                // confirmation.
                entity = buff
            }, {
                handleNetworkError<Unit>(it)
                onViewReady { it.hideProgress() }
            }))
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        carId = arguments.getInt("car_id")

        homeServiceSub = BehaviorSubject.createDefault(entity)

        add(pairWithView(homeServiceSub).observeOnMainThread()
            .subscribe {
                it.first.view?.fillForm(it.second)
            })
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        // Only the car id goes into the saved state. On restore, the form starts again from
        // entity.
        state?.apply { putInt("car_id", carId) }
    }

    // returns true when nothing was edited, otherwise asks the view to confirm closing
    fun confirmViewClose(): Boolean {
        var canClose = false

        // If the name is edited and then typed back to the same text, the values compare equal
        // again and the screen closes without asking.
        if (entity == homeServiceSub.value) {
            canClose = true
        } else {
            // False is returned at once, so the caller must close on the dialog's answer, not on
            // this result.
            onViewReady { it.showConfirmDialog() }
        }

        return canClose
    }

    companion object {
        val className = NewHomeServicePresenter::class.java.name
    }
}
