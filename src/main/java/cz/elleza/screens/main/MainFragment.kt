/*
 * Main landing screen, bound through Nucleus to MainPresenter. It offers mail login, Facebook
 * login and registration buttons built by MainLayout, and it carries out the navigation the
 * presenter requests through IMainView. The layout object is created in onCreate and its view is
 * built in onCreateView, which also wires the clicks, because the button fields exist only after
 * createView. Activity results, including those of the Facebook login flow, are forwarded to the
 * presenter.
 */
package cz.elleza.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.facebook.login.LoginManager
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.forceupdate.ForceUpdateFragment
import cz.elleza.screens.login.LoginFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.registration.RegistrationActivity
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.startActivity

@RequiresPresenter(MainPresenter::class)
class MainFragment : BaseNucleusFragment<MainPresenter>(), IMainView {

    companion object {
        private val TAG = MainFragment::class.java.name
        fun getTag(): String = TAG
    }

    lateinit var layout: MainLayout

    override fun openRegistration() {
        context?.let { it.startActivity<RegistrationActivity>() }
    }

    override fun showForceUpdate() {
        // Requires an attached fragment, because context!! throws otherwise.
        BaseFragmentActivity.start(context!!, ForceUpdateFragment::class.java.name)
    }

    override fun openProfile() {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context!!.startActivity(intent)
        // Clearing the task and finishing the host leaves the profile as the only screen.
        activity!!.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the presenter, and requestCode is not filtered here.
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent status bar lets the full-screen background draw behind it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        // Must run before onCreateView calls createView, because reading the lateinit layout
        // earlier throws.
        layout = MainLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = layout.createView()
        layout.btnLoginMail.onClick {
            // The toolbar_type argument travels with the started LoginFragment screen.
            val bundle = bundleOf("toolbar_type" to 2)
            BaseFragmentActivity.startWithArgs(context!!, LoginFragment::class.java.name, bundle)
        }
        layout.btnLoginFb.onClick {
            logInWithFacebook()
        }
        layout.btnRegister.onClick {
            presenter.onRegisterClicked()
        }
        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // The toolbar is hidden, so only the layout's own header shows.
        actionBar?.hide()
    }

    private fun logInWithFacebook() {
        // Requests the public_profile and email read permissions. The outcome comes back through
        // onActivityResult above.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }
}
