/*
 * Builds the layout and wires its two buttons: register calls the presenter, and the Facebook
 * button starts a login owned by this fragment. The login result comes back through
 * onActivityResult, which forwards it to the presenter. The presenter then drives navigation
 * through the IMainView methods: openRegistration, showForceUpdate, or openProfile, which replaces
 * the whole task.
 */
package cz.elleza.screens.registration.forceregistration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.facebook.login.LoginManager
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.forceupdate.ForceUpdateFragment
import cz.elleza.screens.main.IMainView
import cz.elleza.screens.main.MainPresenter
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.registration.RegistrationActivity
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Shown by MainActivity to an anonymous user, who has to register before using the app: the
 * registration (RegistrationActivity) signs the anonymous user up, the Facebook sign-in links
 * the anonymous id; both run through the main screen's presenter. Back is blocked.
 */
@RequiresPresenter(MainPresenter::class)
class ForceRegistrationFragment : BaseNucleusFragment<MainPresenter>(), IMainView {

    lateinit var layout: ForceRegistrationLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout has to exist before its buttons are read, and createView is what assigns
        // them.
        layout = ForceRegistrationLayout(requireContext())
        val view = layout.createView()
        layout.btnRegister.onClick {
            presenter.onRegisterClicked()
        }
        layout.btnLoginFb.onClick {
            // Passing this fragment makes the login result arrive in this fragment's
            // onActivityResult. Only the public_profile and email read permissions are requested.
            LoginManager.getInstance().logInWithReadPermissions(this@ForceRegistrationFragment, listOf("public_profile", "email"))
        }
        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // The screen is shown without an action bar.
        actionBar?.hide()
    }

    override fun onBackPressed(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so that the presenter handles the Facebook login result.
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun openRegistration() {
        requireContext().startActivity<RegistrationActivity>()
    }

    override fun showForceUpdate() {
        BaseFragmentActivity.start(requireContext(), ForceUpdateFragment::class.java.name)
    }

    override fun openProfile() {
        val intent = Intent(context, ProfileActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts the profile as the only activity of a fresh
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
        // Also closes the hosting activity explicitly.
        requireActivity().finish()
    }
}
