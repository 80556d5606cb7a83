/*
 * Hosts the registration steps one at a time in a single fragment container, while
 * RegistrationPresenter decides which step comes next or before. navigateToStep maps steps 1–3 to
 * the prim-fields, email and second-fields fragments and step 4 to the profile screen.
 * showFragment empties the back stack before replacing, so only the current step is held. Back
 * presses and activity results are handed on to the presenter and the current fragment instead of
 * being handled here.
 */
package cz.elleza.screens.registration

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.FragmentManager
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.activity.BaseNucleusActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.forceupdate.ForceUpdateFragment
import cz.elleza.screens.profile.ProfileActivity
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(RegistrationPresenter::class)
class RegistrationActivity : BaseNucleusActivity<RegistrationPresenter>(), IRegistrationView {

    override fun closeScreen() {
        finish()
    }

    /**
     * Uses the current fragment as the dialog's target; the !! throws if no step fragment is
     * current.
     */
    override fun showConfirmDialog() {
        ConfirmDialog
                .createWithResId(
                        R.string.title_cancel_registration_confirmation,
                        currentFragment!!)
                .show(supportFragmentManager, InfoDialog.tag)
    }

    companion object {
        val TAG: String = RegistrationActivity::class.java.name
    }

    init {
        // Runs at construction, so the flag is set before any lifecycle callback of the base
        // class.
        finishOnEmpty = false
    }

    override fun openForceUpdate() {
        BaseFragmentActivity.start(this, ForceUpdateFragment::class.java.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handed to the current step fragment; when none is shown they stop here.
        if (currentFragment != null) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // super is not called, so the system never pops or finishes on its own; the presenter
        // picks the previous step or asks for confirmation.
        presenter.gotoPreviousStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so views created during creation use it.
        setTheme(R.style.RegistrationTheme)
        super.onCreate(savedInstanceState)
        setTitle("")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_registration, menu)
        return true
    }

    override fun proceedWithResult() {
        // Sends an empty Bundle, so no step data travels through this path to the next step.
        presenter.gotoNextStep(Bundle())
    }

    override fun saveState(bundle: Bundle) {}

    override fun navigateToStep(step: Int, bundle: Bundle?) {
        // A non-null bundle always gets flow mode 10, replacing any earlier value;
        // RegistrationEmailFragment.fillForm restyles only for 11. A null bundle gets nothing.
        bundle?.putInt("flow_mode_key", 10)
        // Step values other than 1–4 leave the screen unchanged.
        when (step) {
            1 ->
                showFragment(
                        RegistrationPrimFieldsFragment::class.java.name,
                        bundle)
            2 ->
                showFragment(
                        RegistrationEmailFragment::class.java.name,
                        bundle)
            3 ->
                showFragment(
                        RegistrationSecondFieldsFragment::class.java.name,
                        bundle)
            4 ->
                // registration completed
                openProfile()
        }
    }

    override fun openProfile() {
        val intent = Intent(this, ProfileActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes the profile the root of a fresh task, so back cannot
        // return to registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    fun isFragmentShown(tag: String): Boolean {
        // showFragment uses the fragment class name as tag, so this checks whether that step class
        // already fills the container.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        return fragment != null && fragment.tag.equals(tag)
    }

    fun showFragment(tag: String, args: Bundle?) {
        // When the step is already shown, it is kept as is and the new args are ignored.
        if (!isFragmentShown(tag)) {
            val fm = supportFragmentManager
            // remove all fragments from backstack
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            val fragment = createFragment(tag)
            fragment.arguments = args
            replaceFragment(fragment, tag, false)
        }
    }
}
