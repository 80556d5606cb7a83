/*
 * Hosts the profile editing flow in one fragment container and switches between the profile edit,
 * email edit, phone edit and registration email fragments by their class-name tags. Each switch
 * clears the back stack and replaces the fragment, so back navigation is decided from the current
 * tag, not from the stack. The arguments for each switch are stored in the presenter's lastBundle,
 * and closeScreen reuses them to rebuild the earlier screen.
 */
package cz.elleza.screens.profileedit

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cz.elleza.R
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.activity.BaseNucleusActivity
import cz.elleza.screens.base.fragment.IBaseFragment
import cz.elleza.screens.profileedit.emailedit.EmailEditFragment
import cz.elleza.screens.profileedit.phoneEdit.PhoneEditFragment
import cz.elleza.screens.registration.IRegistrationView
import cz.elleza.screens.registration.RegistrationEmailFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ProfileEditGlobalPresenter::class)
class ProfileEditActivity : BaseNucleusActivity<ProfileEditGlobalPresenter>(), IRegistrationView {
    override fun getFragmentName(): String {
        return ProfileEditFragment::class.java.name
    }

    /**
     * These IRegistrationView callbacks do nothing here.
     */
    override fun proceedWithResult() {}
    override fun showConfirmDialog() {}
    override fun openForceUpdate() {}
    override fun openProfile() {}
    override fun navigateToStep(step: Int, bundle: Bundle?) {}

    /**
     * Writes flow mode 11 and the presenter's editMode into the bundle and stores it as lastBundle
     * before the fragment switch, so that closeScreen later sees the same arguments.
     */
    override fun saveState(bundle: Bundle) {
        bundle.putInt("flow_mode_key", 11)
        bundle.putParcelable("edit_profile_mode_key", presenter.editMode)
        presenter.lastBundle = bundle
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Email edit moves forward to registration email, while phone edit and registration email
        // return to profile edit; any other tag, or an empty container, leaves the screen as it
        // is.
        when (currentFragment?.tag) {
            EmailEditFragment::class.java.name -> {
                showFragment(RegistrationEmailFragment::class.java.name, bundle)
            }
            PhoneEditFragment::class.java.name -> {
                showFragment(ProfileEditFragment::class.java.name, bundle)
            }
            RegistrationEmailFragment::class.java.name -> {
                showFragment(ProfileEditFragment::class.java.name, bundle)
            }
        }
    }

    /**
     * The cast requires every hosted fragment to implement IBaseFragment; a fragment that returns
     * true has handled back, otherwise closeScreen steps back according to the tag.
     */
    override fun onBackPressed() {
        if (currentFragment != null && (currentFragment as IBaseFragment).onBackPressed()) {
            return
        }
        closeScreen()
    }

    override fun closeScreen() {
        var currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Falls back to an empty bundle when no arguments have been stored yet.
        val args = presenter.lastBundle ?: Bundle()
        // Profile edit finishes the activity, phone and email edit return to profile edit, and
        // registration email returns to email edit; other tags do nothing.
        when (currentFragment?.tag) {
            ProfileEditFragment::class.java.name -> finish()
            PhoneEditFragment::class.java.name -> showFragment(ProfileEditFragment::class.java.name, args)
            EmailEditFragment::class.java.name -> showFragment(ProfileEditFragment::class.java.name, args)
            RegistrationEmailFragment::class.java.name -> showFragment(EmailEditFragment::class.java.name, args)
        }
    }

    /**
     * Stores the arguments as lastBundle before showing the fragment, so a later closeScreen or
     * saveState keeps the same entity and mode.
     */
    fun openEmailEdit(userEntity: UserEntity) {
        val args = bundleOf(
                "flow_mode_key" to 11,
                "field_edit_entity" to userEntity,
                "edit_profile_mode_key" to presenter.editMode)
        presenter.lastBundle = args
        showFragment(EmailEditFragment::class.java.name, args)
    }

    /**
     * Unlike openEmailEdit, these arguments carry no flow mode key.
     */
    fun openPhoneEdit(userEntity: UserEntity) {
        val args = bundleOf(
                "field_edit_entity" to userEntity,
                "edit_profile_mode_key" to presenter.editMode)
        presenter.lastBundle = args
        showFragment(PhoneEditFragment::class.java.name, args)
    }

    /**
     * Compares the tag of the container's current fragment; returns false when the container is
     * empty.
     */
    fun isFragmentShown(tag: String): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        return currentFragment != null && currentFragment.tag == tag
    }

    /**
     * Does nothing when the tag is already shown, so the current fragment keeps its arguments;
     * otherwise it pops the whole back stack before replacing the fragment with one created from
     * the tag.
     */
    fun showFragment(tag: String, args: Bundle) {
        if (!isFragmentShown(tag)) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragment = createFragment(tag)
            fragment.arguments = args
            replaceFragment(fragment, tag, false)
        }
    }
}
