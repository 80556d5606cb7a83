/*
 * Singleton click callback that logs a "surname clicked" UI event under ProfileEditFragment's tag.
 */
package cz.elleza.screens.profileedit

import cz.elleza.utils.Bug

internal object ProfileEditFragmentSurnameClickedClosure : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        Bug.logUi(ProfileEditFragment.TAG, "surname clicked")
    }
}
