/*
 * Runs a numbered registration flow and tells the view which step to show. onCreate injects
 * dependencies, restores the step from spInteractor and, on a fresh start, displays it.
 * gotoNextStep and gotoPreviousStep both pass through loadStep, which records the step and sends
 * the view a bundle holding the stored user entity. Leaving step 3 also unregisters the messaging
 * token and clears user data. Attaching a view triggers a force-update check.
 */
package cz.elleza.screens.registration

import android.os.Bundle
import com.bugfender.sdk.Bugfender
import com.google.firebase.messaging.FirebaseMessaging
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.model.repository.DataManager
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.forceupdate.ForceUpdateObserving
import javax.inject.Inject

class RegistrationPresenter : BaseRxPresenter<IRegistrationView>(), ForceUpdateObserving {

    companion object {
        val TAG: String = RegistrationPresenter::class.java.name
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Holds the current step, handled here as 1 to 4. A value without a branch below makes both
     * navigation methods do nothing.
     */
    private var registrationStep = 1

    @Inject
    lateinit var apiInteractor: IApiInteractor

    override fun onTakeView(view: IRegistrationView) {
        super.onTakeView(view)

        checkForceUpdate {
            view.openForceUpdate()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectRegistration(this)
        super.onCreate(savedState)
        registrationStep = spInteractor.registrationStep

        // This runs only on a fresh start; when state is restored, the step is not sent to the
        // view again.
        if (savedState == null) {
            loadStep(registrationStep)
        }
    }

    /**
     * Open next step of registration
     */
    fun gotoNextStep(bundle: Bundle) {
        Bugfender.d(TAG, "Go to next registration step: currentStep=$registrationStep")
        when (registrationStep) {
            1 -> {
                // Facebook registration skips step 2
                loadStep(if (spInteractor.facebookRegistration) 3 else 2)
            }
            2 -> {
                loadStep(3)
            }
            3 -> {
                // Unregistration runs asynchronously once the token arrives, so clearing data and
                // loading step 4 below do not wait for it; a failure is only logged.
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    apiInteractor.unregisterDevice(token!!)
                        .subscribeOnIO()
                        .subscribe({
                            Bugfender.d(TAG, "Device unregistered")
                        }, {
                            Bugfender.w(TAG, "Unregister device failed: ${it.stackTraceToString()}")
                            it.printStackTrace()
                        })

                }
                dataManager.clearUserData()

                loadStep(4)
            }
        }

    }

    /**
     * Close current step of registration for backward transaction
     */
    fun gotoPreviousStep() {
        Bugfender.d(TAG, "Go to previous registration step: currentStep=$registrationStep")
        when (registrationStep) {
            // From step 4, back opens the profile instead of returning to step 3; step 3 itself
            // has no back branch.
            4 -> {
                analytics.trackRegistrationBack(3)
                onViewReady {
                    it.openProfile()
                }
            }
            2 -> {
                analytics.trackRegistrationBack(1)
                loadStep(1)
            }
            1 -> {
                onViewReady {
                    analytics.trackRegistrationBack(0)
                    // Anonymous users close the screen at once; others are asked to confirm first.
                    if (spInteractor.userEntity.anonymous) {
                        it.closeScreen()
                    } else {
                        it.showConfirmDialog()
                    }
                }
            }
        }
    }

    fun loadStep(step: Int) {
        registrationStep = step
        Bugfender.d(TAG, "Loaded registrationStep $step")
        // The step number is updated at once, but navigation waits until a view is attached.
        onViewReady {
            it.navigateToStep(step, Bundle().also { bundle ->
                bundle.putParcelable("registration_entity", spInteractor.userEntity)
            })
        }
    }
}
