/*
 * Singleton click callback that logs a "username clicked" UI event under ProfileEditFragment's
 * tag.
 */
package cz.elleza.screens.profileedit

import cz.elleza.utils.Bug

internal object ProfileEditFragmentUsernameClickedClosure : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        Bug.logUi(ProfileEditFragment.TAG, "username clicked")
    }
}
