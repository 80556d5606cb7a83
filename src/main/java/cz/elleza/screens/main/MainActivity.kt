/*
 * Entry activity that, on a fresh start, reads stored user state from SPInteractor and may
 * redirect to onboarding, forced registration, the profile or registration. Its own fragment is
 * named by MainFragment's tag. The interactor is injected in the initializer, so it is set before
 * onCreate reads it. Only the profile branch finishes this activity; the other redirects start a
 * screen on top of it.
 */
package cz.elleza.screens.main

import android.content.Intent
import android.os.Bundle
import cz.elleza.App
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.onboarding.OnboardingFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.registration.RegistrationActivity
import cz.elleza.screens.registration.forceregistration.ForceRegistrationFragment
import javax.inject.Inject
import org.jetbrains.anko.startActivity

class MainActivity : BaseFragmentActivity() {

    companion object {
        val className: String = MainActivity::class.java.name
    }

    @Inject lateinit var spInteractor: SPInteractor

    init {
        App.appComponent.injectMainActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // route the user only on a fresh start, not after recreation
        if (savedInstanceState == null) {
            // when runs only the first true case, so order sets priority. For example, a user who
            // has not visited onboarding goes there even if anonymous or registered. If no case
            // holds, as when registrationStep is 1, no redirect happens.
            when {
                !spInteractor.onboardingVisited -> {
                    BaseFragmentActivity.start(this, OnboardingFragment::class.java.name)
                    overridePendingTransition(0, 0)
                }
                spInteractor.userEntity.anonymous -> {
                    BaseFragmentActivity.start(this, ForceRegistrationFragment::class.java.name)
                }
                spInteractor.isUserRegistered -> {
                    val intent = Intent(this, ProfileActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK makes the profile the root of a fresh
                    // task, so back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(0, 0)
                }
                spInteractor.registrationStep != 1 -> {
                    startActivity<RegistrationActivity>()
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    override fun getFragmentName(): String = MainFragment.getTag()
}
