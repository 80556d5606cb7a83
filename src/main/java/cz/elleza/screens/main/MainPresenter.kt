/*
 * Drives the main screen by turning a Facebook login into a server login, then opening either
 * registration or the profile depending on whether registration is finished. onCreate must run
 * first, so the callback manager exists and is registered before the host forwards activity
 * results through handleActivityResult. Those results then reach onSuccess, onError or onCancel.
 * User state lives in spInteractor, which onSuccess updates before its subscriber reads it. On
 * creation, tech support entries are copied from assets into the database.
 */
package cz.elleza.screens.main

import android.content.Intent
import android.os.Bundle

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.db.dao.RoomTechSupportDao
import cz.elleza.model.entity.TechSupport
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.entity.toDbTechSupport
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.DataManager
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.forceupdate.ForceUpdateObserving

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.HttpException

class MainPresenter : BaseRxPresenter<IMainView>(), FacebookCallback<LoginResult>, ForceUpdateObserving {

    @Inject lateinit var apiInteractor: IApiInteractor
    @Inject lateinit var assInteractor: AssetsInteractor
    @Inject lateinit var techSupportDao: RoomTechSupportDao
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var dataManager: DataManager
    private var callbackManager: CallbackManager? = null

    /**
     * Injection fills the lateinit fields here, so they are set before onCreate or any callback
     * uses them.
     */
    init {
        App.appComponent.injectMain(this)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Until this assignment the field is null, so handleActivityResult does nothing before
        // onCreate.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, this)
        loadTechSupport()
    }

    override fun onTakeView(view: IMainView) {
        super.onTakeView(view)
        // This is registered on every view attach and shows the force-update screen on the view
        // passed in.
        checkForceUpdate {
            view.showForceUpdate()
        }
    }

    override fun onError(error: FacebookException) {
        error.printStackTrace()
        // Only this exact message counts as offline. Any other Facebook failure shows the generic
        // login-failed dialog.
        if (error.message == "net::ERR_INTERNET_DISCONNECTED") {
            showNoInternetError()
        } else {
            onViewReady {
                it.showInfoDialog(R.string.dialog_fb_login_not_successfull)
            }
        }
    }

    override fun onCancel() {
    }

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken?.token
        val user = spInteractor.userEntity

        // An anonymous user's id is sent along with the token. A non-anonymous user sends null.
        apiInteractor.loginFacebook(token!!, if (user.anonymous) user.id else null)
                .subscribeOnIO()
                .doOnNext {
                    // This runs before the subscriber, so the registrationFinished check there
                    // already sees the server user.
                    spInteractor.putUserEntity(UserEntity.getFromServer(it.user!!), true)
                    if (!spInteractor.userEntity.registrationFinished) {
                        // An unfinished registration restarts at step 1 and is flagged as
                        // Facebook-driven.
                        spInteractor.registrationStep = 1
                        spInteractor.facebookRegistration = true
                    }
                }
                .observeOnMainThread()
                .subscribe({
                    if (!spInteractor.userEntity.registrationFinished) {
                        onViewReady { it.openRegistration() }
                    } else {
                        // A fully registered user's local data is cleared before the profile
                        // opens.
                        dataManager.clearUserData()
                        onViewReady { it.openProfile() }
                    }
                }, {
                    it.printStackTrace()
                    if (it is HttpException) {
                        // A 401 shows the already-linked dialog, and other HTTP codes go to
                        // handleNetworkError. Errors that are neither HTTP nor NoInternetException
                        // show the generic login-failed dialog.
                        if (it.code() == 401) {
                            onViewReady {
                                it.showInfoDialog(R.string.dialog_fb_login_already_linked)
                            }
                        } else {
                            handleNetworkError(it)
                        }
                    } else if (it is NoInternetException) {
                        showNoInternetError()
                    } else {
                        onViewReady {
                            it.showInfoDialog(R.string.dialog_fb_login_not_successfull)
                        }
                    }
                })
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun onRegisterClicked() {
        analytics.trackRegistrationBegin()
        // The Facebook flag is cleared so the flow opens as a plain registration, and an already
        // registered user's registration is cancelled first.
        spInteractor.facebookRegistration = false
        if (spInteractor.isUserRegistered) {
            spInteractor.cancelRegistration()
        }
        onViewReady {
            it.openRegistration()
        }
    }

    private fun loadTechSupport() {
        Observable.just(true)
                .subscribeOnIO()
                .map { assInteractor.techSupport }
                .doOnNext {
                    // Entries that toDbTechSupport maps to null are dropped, and the stored set is
                    // replaced as a whole. Failures are only printed.
                    techSupportDao.replaceAll(it.data.mapNotNull(TechSupport::toDbTechSupport))
                }
                .observeOnMainThread()
                .subscribe({}, Throwable::printStackTrace)
    }

    companion object {

        private val className: String = MainPresenter::class.java.name
    }
}
