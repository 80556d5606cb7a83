/*
 * Presenter that keeps the profile edit mode and a stored bundle: initWithBundle reads them from
 * the arguments, and onSave writes them back under the same keys, so those keys must match in both
 * methods.
 */
package cz.elleza.screens.profileedit

import android.os.Bundle
import cz.elleza.App
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.registration.IRegistrationView

class ProfileEditGlobalPresenter : BaseRxPresenter<IRegistrationView>() {

    init {
        // Runs in the constructor, before initWithBundle.
        App.appComponent.injectProfileEditGlobal(this)
    }

    /**
     * Null before initWithBundle or when neither bundle holds the mode.
     */
    var editMode: ProfileEditPresenter.EditProfileMode? = null
    var lastBundle: Bundle? = null

    override fun onTakeView(view: IRegistrationView) {
        super.onTakeView(view)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // The nested activity bundle takes precedence; fall back to the top-level arguments
        editMode = arguments.getBundle(BaseFragmentActivity.ARGUMENTS_EXTRA)
                ?.getParcelable<ProfileEditPresenter.EditProfileMode>("edit_profile_mode_key")
                ?: arguments.getParcelable<ProfileEditPresenter.EditProfileMode>("edit_profile_mode_key")
        // Read only from the top-level arguments; null if absent.
        lastBundle = arguments.getBundle("last_bundle_key")
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        // Skipped when state is null, leaving nothing saved.
        state?.run {
            putParcelable("edit_profile_mode_key", editMode)
        }
        state?.run {
            putBundle("last_bundle_key", lastBundle)
        }
    }

    companion object {
        @JvmField
        val TAG: String = ProfileEditGlobalPresenter::class.java.name
    }
}
