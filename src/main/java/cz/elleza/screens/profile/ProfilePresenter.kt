/*
 * Drives the profile screen: on init it reads the optional "tab" argument, fetches and stores the
 * signed-in user, picks the starting screen, registers the device's Firebase messaging token,
 * checks the EULA against the server version and starts watching the user's car list. Each Rx
 * subscription is handed to add(), and view updates go through onViewReady so they run against an
 * attached view. Shared state lives in spInteractor: the stored user entity holds the confirmed
 * EULA version, and the app rating status drives the rating prompt. agreeToEula sends whatever
 * eulaVersion holds, which is null until the EULA request has succeeded.
 */
package cz.elleza.screens.profile

import android.os.Bundle
import android.util.Log

import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.FirebaseMessaging
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.forceupdate.ForceUpdateObserving
import cz.elleza.utils.getOptionalInt

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ProfilePresenter : BaseRxPresenter<IProfileView>(), ForceUpdateObserving {

    @Inject
    lateinit var carRepository: CarRepository
    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * Server EULA version from the last successful getEula response; agreeToEula sends it as-is
     * and stores it as the confirmed version.
     */
    var eulaVersion: String? = null
    /**
     * Comes from the optional "tab" argument; when set, it decides the default screen instead of
     * the car list.
     */
    private var tabIndex: Int? = null
    /**
     * carCount and defaultCar are rewritten on every car list emission in handleCars; defaultCar
     * is the first car, or null for an empty list.
     */
    var carCount = 0
    var defaultCar: DbCarListView? = null
    /**
     * Starts true and only turns false once the EULA response shows no confirmation or a different
     * confirmed version.
     */
    var eulaAccepted = true

    companion object {
        /**
         * Used as the tag for every Bugfender log line here.
         */
        val className: String = ProfilePresenter::class.java.name
    }

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectProfile(this)
        super.onCreate(savedState)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        tabIndex = arguments.getOptionalInt("tab")

        // Without a stored user id the user fetch and car watch are skipped, but registerDevice
        // still runs with null.
        val userId = spInteractor.userEntity.id
        userId?.let { fetchUser(it) }
        showDefaultScreen()
        registerDevice(userId)

        // The EULA request shows progress on subscribe, runs on IO and reports on the main thread;
        // both callbacks hide the progress again.
        add(subscribeDelivery(deliverFirst(apiInteractor.getEula()
            .doOnSubscribe {
                onViewReady {
                    showProgress()
                }
            }
            .subscribeOnIO()
            .observeOnMainThread()), { eula ->
                eulaVersion = eula.version
                hideProgress()
                // The confirmed EULA has to match the current version
                val eulaConfirmed = spInteractor.userEntity.eulaConfirmed
                // Example: a stored confirmation "2" with server version "3" reaches the last
                // branch and shows the EULA again, a stored "3" marks it accepted, and no stored
                // confirmation asks for first-time confirmation.
                if (eulaConfirmed == null) {
                    eulaAccepted = false
                    showEulaConfirmation(eula.link)
                } else if (eulaConfirmed == eula.version) {
                    eulaAccepted = true
                } else {
                    eulaAccepted = false
                    showEula(eula.link)
                }
            }, {
                hideProgress()
                // If the EULA check fails and the user has never confirmed any version, the user
                // is logged out instead of being shown an error.
                if (spInteractor.userEntity.eulaConfirmed == null) {
                    logout()
                } else {
                    hideProgress()
                    if (it is NoInternetException) showNoInternetError() else handleNetworkError(
                        it
                    )
                }
            }))

        userId?.let {
            handleCars(it)
        }
    }

    fun disableAppRating() {
        spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.DISABLED
    }

    fun postponeAppRating() {
        spInteractor.resetAppOpensSinceLastRating()
        spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.POSTPONED
    }

    fun checkAppRating() {
        // The status moves to NOT_RATED at once, so a later resume fails this check and does not
        // schedule the prompt again; the edit screen opens after 500 ms.
        if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.SHOULD_RATE) {
            spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.NOT_RATED
            add(Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    onViewReady {
                        showEditScreen()
                    }
                })
        }
    }

    fun rateApp(rating: Int) {
        spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.RATED
        // Ratings below 4, e.g. 3, open the rating screen with that value; 4 and above return to
        // the profile.
        if (rating < 4)
            onViewReady {
                showRating(rating)
            }
        else onViewReady {
            showProfile()
        }
    }

    fun agreeToEula() {
        // With no stored user id nothing is sent.
        spInteractor.userEntity.id?.let {
            add(
                subscribeDelivery(
                    deliverFirst(
                        apiInteractor.updateMyData(
                            it,
                            UserRequest(eulaVersion = eulaVersion)
                        )
                            .doOnSubscribe {
                                onViewReady {
                                    showProgress()
                                }
                            }.subscribeOnIO().observeOnMainThread()
                    ), {
                        // The local entity gets the confirmed version only after the server
                        // accepts the update, so the next EULA check matches and marks it
                        // accepted.
                        eulaAccepted = true
                        spInteractor.putUserEntity(
                            spInteractor.userEntity.copy(eulaConfirmed = eulaVersion)
                        )
                        hideProgress()
                        onDefaultScreenRequested()
                    }) {
                    hideProgress()
                    if (it is NoInternetException) showNoInternetError() else handleNetworkError(
                        it
                    )
                })
        }
    }

    fun fetchUser(userId: Int) {
        add(apiInteractor.userDetail(userId)
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({
                // The fetched user replaces the stored entity; a null marketing agreement then
                // shows the profile error.
                spInteractor.putUserEntity(UserEntity.getFromServer(it), true)
                if (it.privacyPolicyMarketingAgreement == null) {
                    onViewReady {
                        showProfileError()
                    }
                }
            }, {
                // A failed fetch is only logged, and the stored entity stays as it was.
                Bugfender.e(
                    className,
                    "Fetch user from API failed: ${Log.getStackTraceString(it)}"
                )
            }))
    }

    fun handleCars(userId: Int) {
        // Each car list emission updates carCount and defaultCar, then maps and filters the cars
        // into a list; distinctUntilChanged drops a list equal to the previous one, so the view is
        // only updated on change.
        add(carRepository.observeCarList(userId).observeOnMainThread().flatMapSingle {
            carCount = it.size
            defaultCar = it.firstOrNull()
            Observable.fromIterable(it)
                .map(ProfilePresenterHandleCarsClosure1x1)
                .filter(ProfilePresenterHandleCarsClosure1x2)
                .toList()
        }.distinctUntilChanged()
            .subscribe({ list ->
                onViewReady {
                    ProfilePresenterHandleCarsClosure2x1(list).invoke(this, it)
                }
            }, {
                it.printStackTrace()
            })
        )
    }

    fun showDefaultScreen() {
        // A tab argument takes priority; only without one is the first car list emission handed to
        // the two closures.
        tabIndex?.let { tab ->
            onViewReady {
                ProfilePresenterShowDefaultScreenClosure3(tab).invoke(this, it)
            }
        } ?: run {
            spInteractor.userEntity.id?.let { userId ->
                add(subscribeDelivery(
                    deliverFirst(carRepository.observeCarList(userId).observeOnMainThread()),
                    ProfilePresenterShowDefaultScreenClosure, ProfilePresenterShowDefaultScreenClosure2
                ))
            }
        }
    }

    fun registerDevice(userId: Int?) {
        // The server call is made only after Firebase returns a token, and a null userId is passed
        // through unchanged.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            add(apiInteractor.registerDevice(it, userId).subscribeOnIO()
                .subscribe({
                    Bugfender.d(
                        className,
                        "Device registration successful"
                    )
                }, ProfilePresenterRegisterDeviceClosure1x2))
        }
    }

    fun logout() {
        Bugfender.d(className, "User logout")
        logoutManager.logout()
        onViewReady {
            ProfilePresenterLogoutClosure(this, it)
        }
    }

    // App calls this when the app comes back to the foreground on this screen
    fun onAppResumed() = checkAppRating()

    /**
     * Called after the EULA is agreed to, so the default screen is chosen again.
     */
    internal fun onDefaultScreenRequested() {
        showDefaultScreen()
    }

    override fun onTakeView(view: IProfileView) {
        super.onTakeView(view)
        // The force update check runs each time a view is attached.
        checkForceUpdate(ProfilePresenterOnTakeViewClosure(view))
    }
}
