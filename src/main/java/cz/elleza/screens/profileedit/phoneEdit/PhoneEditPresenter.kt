/*
 * Lets the user edit their phone number as a dialling code and a number, and saves it through the
 * API. initWithBundle creates the subject that holds the current code and number and reads the
 * entity being edited. onTakeView pushes each combined code and number input into that subject and
 * checks the fields on every confirm click. Only when both fields are filled does sendRequest send
 * code plus number, then update the stored user and move the view on to registration.
 * initWithBundle must run before onTakeView, because onTakeView uses the lateinit regSubject.
 */
package cz.elleza.screens.profileedit.phoneEdit

import android.app.Application
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.errorresponse.RegPhoneError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.Iso2Phone

import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

import retrofit2.HttpException

class PhoneEditPresenter(): BaseRxPresenter<IPhoneEditView>() {

    companion object {
        val tag = PhoneEditPresenter::class.java.name
    }

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var ctx: Application
    /**
     * Holds the latest code and number; both validation and the request read from it.
     */
    lateinit var regSubject: BehaviorSubject<RegPhoneEntity>
    var editEntity: UserEntity? = null
        private set

    init {
        App.appComponent.injectPhoneEdit(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        // The subject is created with a default value, so the later `regSubject.value!!` reads
        // always find an entity.
        regSubject = BehaviorSubject.createDefault(RegPhoneEntity())
        editEntity = arguments.getParcelable("field_edit_entity")
        regSubject.onNext(RegPhoneEntity())
        // Each new entity is paired with the view and bound to it on the main thread, so the shown
        // fields follow the input.
        add(pairWithView(regSubject).observeOnMainThread().subscribe {
            it.first.view?.bindPhoneEntity(it.second)
        })
    }

    override fun onTakeView(view: IPhoneEditView) {
        super.onTakeView(view)
        // an empty code falls back to the default phone prefix
        Observables.combineLatest(view.observeCodeInput(), view.observeNumberInput()) { code, number ->
            regSubject.onNext(regSubject.value!!.copy(code = if (code.isNullOrEmpty()) Iso2Phone.getPhoneCode(ctx) else code, number = number))
        }
                .compose(bindToView())
                .subscribe {}

        // Each confirm click runs validation once a view is available.
        view.confirmClicks().compose(bindToView())
                .doOnNext { onViewReady { validateFields(it) } }
                .subscribe {}
    }

    /**
     * Both checks run before anything returns, so an empty code and an empty number show two
     * errors together and send no request.
     */
    fun validateFields(view: IPhoneEditView) {
        view.clearErrors()
        var isValid = true
        val reg = regSubject.value!!

        if (reg.code.isNullOrEmpty()) {
            isValid = false
            view.showCodeError(ctx.getString(R.string.empty_number_code_error))
        }

        if (reg.number.isNullOrEmpty()) {
            isValid = false
            view.showNumberError(ctx.getString(R.string.empty_number_error))
        }
        if (isValid) {
            sendRequest()
        }
    }

    fun sendRequest() {
        val reg = regSubject.value!!
        val user = spInteractor.getUserEntity()
        onViewReady { it.showProgress() }
        // The phone is sent as a plain concatenation: code "+420" and number "123456789" give
        // "+420123456789".
        apiInteractor.updateMyData(user.id!!, UserRequest(id = user.id, phone = reg.code + reg.number)).subscribeOnIO().observeOnMainThread()
                .subscribe({ response ->
                    spInteractor.putUserEntity(spInteractor.getUserEntity().copy(phoneNumber = reg.code + reg.number))
                    val newEditedEntity = editEntity?.copy(phoneNumber = reg.code + reg.number)
                    onViewReady {
                        it.hideProgress()
                        it.proceedToRegistration()
                        newEditedEntity?.let { entity -> it.sendBundleToRegistration(bundleOf("field_edit_entity" to entity)) }
                    }
                },
                        { e ->
                            onViewReady { it.hideProgress() }
                            // Errors other than these two only hide the progress.
                            when (e) {
                                is HttpException -> handleNetworkError(e, RegPhoneError::class.java)?.let { error ->
                                    error.message?.let { message ->
                                        onViewReady { it.showNumberError(getErrorText(message.phone)) }
                                    }
                                }
                                is NoInternetException -> showNoInternetError()
                            }
                        })
    }
}
