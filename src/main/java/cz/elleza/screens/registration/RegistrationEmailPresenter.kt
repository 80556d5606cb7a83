/*
 * Drives a screen that confirms an email with a typed code, either in the registration flow
 * (flowMode 10) or in another mode that takes an unverified email from the arguments.
 * initWithBundle must run first: it creates regSubject, picks the mode, sends a verification email
 * and feeds regSubject state to the view's form. Typed codes go into regSubject, and Next checks
 * the code before sendRequest verifies it and updates the user. HTTP errors are parsed into
 * RegEmailError and shown in a dialog, and NoInternetException shows a no-internet error.
 */
package cz.elleza.screens.registration

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.errorresponse.RegEmailError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import retrofit2.HttpException

class RegistrationEmailPresenter : BaseRxPresenter<IRegistrationEmailView>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var analytics: Analytics
    /**
     * Assigned only in initWithBundle, and onTakeView's code observer reads value!!, so
     * initWithBundle has to run before any code is typed.
     */
    lateinit var regSubject: BehaviorSubject<RegEmailEntity>
    var editEntity: UserEntity? = null
        private set
    // 10 is the registration flow
    var flowMode: Int = 10
        private set
    private var unverifiedEmail: String? = null

    init {
        App.appComponent.injectRegistrationEmail(this)
    }

    override fun onTakeView(view: IRegistrationEmailView) {
        super.onTakeView(view)

        // Each typed code replaces only the code field of the current entity and keeps the other
        // fields.
        view.observeEmail().doOnNext {
            regSubject.onNext(regSubject.value!!.copy(code = it))
        }.compose(bindToView()).subscribe {  }

        view.observeSubmitClicks()
                .compose(bindToView())
                .doOnNext { onViewReady { onResendEmailClicked() } }
                .subscribe {  }

        view.observeNextClicks()
                .compose(bindToView())
                .doOnNext { onViewReady { onNextClicked(it) } }
                .subscribe {  }
    }

    fun sendEmail(showSuccess: Boolean) {
        // Registration reads the email of the stored user, and other modes use unverifiedEmail
        // from the arguments, or an empty string when it was absent.
        val email: String = when (flowMode) {
            10 -> spInteractor.getUserEntity().email.orEmpty()
            else -> unverifiedEmail.orEmpty()
        }

        // The info is shown only when showSuccess is true, so the automatic send from
        // initWithBundle is silent and Resend confirms.
        apiInteractor.requestEmailVerification(email).subscribeOnIO().observeOnMainThread().subscribe({
            onViewReady {
                hideProgress()

                if (showSuccess) {
                    showEmailInfo()
                }
            }
        }, {
            onViewReady { hideProgress() }
            when (it) {
                is HttpException -> {
                    val error = handleNetworkError(it, RegEmailError::class.java)

                    // A dialog appears only when the error body parses with a message; the email
                    // text goes through getErrorText and falls back to the generic save error.
                    if (error?.message != null) {
                        onViewReady {
                            showInfoDialog(getErrorText(error.message!!.email) ?: ctx.getString(R.string.unable_to_save_data))
                        }
                    }
                }

                is NoInternetException -> showNoInternetError()
            }
        })
    }

    fun sendRequest() {
        val entity = regSubject.value!!
        val userEntity = spInteractor.getUserEntity()

        onViewReady { showProgress() }

        // andThen subscribes updateMyData only after verifyEmail completes, so a rejected code
        // skips the update and goes straight to the error branch. code!! relies on onNextClicked
        // rejecting empty codes.
        val chain = apiInteractor.verifyEmail(entity.code!!)
                .andThen(apiInteractor.updateMyData(userEntity.id!!, UserRequest(id = userEntity.id)))
                .subscribeOnIO()
                .observeOnMainThread()

        chain.subscribe( {
            // In registration the flow moves from step 2 to step 3, and the user entity read
            // before the request is saved again. Other modes save the stored user with its email
            // replaced by the returned username.
            when (flowMode) {
                10 -> {
                    spInteractor.registrationStep = 3
                    spInteractor.putUserEntity(userEntity)
                }

                else -> spInteractor.putUserEntity(spInteractor.getUserEntity().copy(email = it.username))
            }

            onViewReady(onNext = RegistrationEmailPresenterSendRequestClosure2x1(this, it))
        }, {
            onViewReady { hideProgress() }

            when (it) {
                is HttpException -> {
                    val error = handleNetworkError(it, RegEmailError::class.java)

                    if (error?.message != null) {
                        onViewReady(onNext = RegistrationEmailPresenterSendRequestClosure3x2(this, error))
                    }
                }

                is NoInternetException -> showNoInternetError()
            }
        })
    }

    internal fun onResendEmailClicked() {
        onViewReady { showProgress() }
        sendEmail(true)
    }

    fun onNextClicked(view: IRegistrationEmailView) {
        if (flowMode == 10) {
            analytics.trackRegistrationNext(3)
        }

        view.clearEmailError()

        val entity: RegEmailEntity = regSubject.value as RegEmailEntity
        var valid = true

        // Only a null or empty code is rejected here, and any other check is left to the server.
        if (entity.code.isNullOrEmpty()) {
            view.showEmailError(ctx.getString(R.string.error_empty_confirmation_code))
            valid = false
        }

        if (valid) {
            sendRequest()
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        regSubject = BehaviorSubject.createDefault(RegEmailEntity())

        // A missing key falls back to 10, so a bundle without a mode runs the registration flow.
        flowMode = arguments.getInt("flow_mode_key", 10)

        if (flowMode == 10) {
            analytics.trackRegistrationStep(1)
            spInteractor.registrationStep = 2

            val userEntity = spInteractor.getUserEntity()
            // Fills the code in advance from the stored user's confirmCode in place of the empty
            // default entity.
            regSubject.onNext(RegEmailEntity(code = userEntity.confirmCode))
        } else {
            editEntity = arguments.getParcelable("field_edit_entity")
            unverifiedEmail = arguments.getString("unverified_email")
        }

        sendEmail(false)

        // Each regSubject state, including the current one, refills the attached view's form
        // together with the mode, so mode-specific fields render correctly.
        add(pairWithView(regSubject).observeOnMainThread().subscribe {
            it.first.view?.fillForm(it.second, flowMode)
        })
    }

    companion object {
        val TAG: String = RegistrationEmailPresenter::class.java.name
    }
}
