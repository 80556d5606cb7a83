/*
 * Runs a login screen: it mirrors the view's email and password streams into a BehaviorSubject,
 * validates that state when the confirm button fires, and only then signs in on an IO thread.
 * initWithBundle must run before onTakeView, because the input callback, validation and the
 * request all read loginSubject.value with a non-null assertion. A successful sign-in stores the
 * user and routes to the profile or to registration. Any failure hides progress before its error
 * branch runs, and password recovery uses the same progress and result steps.
 */
package cz.elleza.screens.login

import android.app.Application
import android.os.Bundle
import android.util.Patterns
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.api.errorresponse.RecoverPasswordError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.DataManager
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.Bug
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException
import javax.inject.Inject

class LoginPresenter : BaseRxPresenter<ILoginView>() {

    companion object {
        val TAG = LoginPresenter::class.java.name

    }

    /**
     * Holds the latest typed credentials; it stays uninitialised until initWithBundle assigns it.
     */
    lateinit var loginSubject: BehaviorSubject<LoginEntity>

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var ctx: Application

    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Injection runs in the initialiser, so the injected fields are set before any view callback
     * can use them.
     */
    init {
        App.appComponent.injectLogin(this)
    }

    override fun onTakeView(view: ILoginView) {
        super.onTakeView(view)
        // combineLatest emits only once both streams have produced a value, and each pair replaces
        // the subject's value through copy.
        Observables.combineLatest(view.getEmailChanges(), view.getPasswordChanges()) { email, password ->
            loginSubject.onNext(loginSubject.value!!.copy(email, password))
        }.compose(bindToView()).subscribe({}) //to handle events
        view.getLoginClicks().compose(bindToView())
                .doOnNext {
                    Bug.logUi(TAG, "Confirm clicked")
                    // Validation waits until a view is attached and then receives that view.
                    onViewReady {
                        validateLogin(it)
                    }
                }
                .subscribe({})
    }

    /**
     * Every check runs before deciding, so an empty email and an empty password set both errors
     * and send no request. The address pattern is tested only when the email is non-empty.
     */
    fun validateLogin(view: ILoginView) {
        view.clearErrors()
        val login = loginSubject.value!!
        var valid = true
        if (login.email.isNullOrEmpty()) {
            view.setEmailError(ctx.getString(R.string.choose_email))
            valid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(login.email).matches()) {
            view.setEmailError(ctx.getString(R.string.sign_up_email_invalid_error))
            valid = false
        }
        if (login.password.isNullOrEmpty()) {
            view.setPasswordError(ctx.getString(R.string.set_password))
            valid = false
        }
        if (valid) {
            sendRequest()
        }
    }

    fun sendRequest() {
        val login = loginSubject.value!!
        onViewReady {
            it.showProgress()
        }
        // Email and password are asserted non-null, so callers must check them first, as
        // validateLogin does.
        apiInteractor.signIn(login.email!!, login.password!!).subscribeOnIO().doOnNext {
            Bug.logUi(TAG, "Signed in to server")
            // The user is stored in doOnNext before observeOnMainThread, so storing finishes
            // before the screen changes.
            spInteractor.putUserEntity(UserEntity.getFromServer(it.user!!), true)
        }.observeOnMainThread().subscribe({
            val userInfo = it.user!!
            // Finished accounts clear cached user data and open the profile. Unfinished ones
            // restart registration at step 1.
            if (userInfo.registrationFinished) {
                dataManager.clearUserData()
                onViewReady {
                    it.hideProgress()
                    it.openProfile()
                }
            } else {
                spInteractor.registrationStep = 1
                onViewReady {
                    it.hideProgress()
                    it.openRegistration()
                }
            }
        }, {
            it.printStackTrace()
            onViewReady {
                it.hideProgress()
            }
            // A 401 gets its own handler. Other HTTP codes go to handleNetworkError, and other
            // errors only print and hide progress.
            if (it is HttpException) {
                if (it.code() == 401) {
                    onViewReady(onNext = LoginPresenterSendRequestClosure4x2(this))
                } else {
                    handleNetworkError(it)
                }
            } else if (it is NoInternetException) {
                showNoInternetError()
            }
        })
    }


    fun onForgottenPasswordConfirmed(email: String?) {
        // A null email sends no request and shows the choose-email message instead.
        if (email != null) {
            onViewReady {
                showProgress()
            }
            apiInteractor.recoverPassword(email).subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({
                        onViewReady {
                            hideProgress()
                            showGenericInfo()
                        }
                    }, {
                        onViewReady {
                            hideProgress()
                        }
                        if (it is HttpException) {
                            // Only a non-null result from handleNetworkError shows the email
                            // message from the error body.
                            handleNetworkError(it, RecoverPasswordError::class.java)?.let { error ->
                                onViewReady {
                                    showLoginError(getErrorText(error.message?.email))
                                }
                            }

                        } else if (it is NoInternetException) {
                            showNoInternetError()
                        }
                    })
        } else {
            onViewReady {
                showLoginError(ctx.getString(R.string.choose_email))
            }
        }
    }

    fun onPasswordForget() {
        onViewReady {
            showForgotPasswordDialog()
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        // Each call replaces the subject with a fresh default LoginEntity, dropping any earlier
        // input.
        loginSubject = BehaviorSubject.createDefault(LoginEntity())
    }

}
