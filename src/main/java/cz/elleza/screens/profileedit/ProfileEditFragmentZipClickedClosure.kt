/*
 * Singleton click callback that logs a "zip clicked" UI event under ProfileEditFragment's tag.
 */
package cz.elleza.screens.profileedit

import cz.elleza.utils.Bug

internal object ProfileEditFragmentZipClickedClosure : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        Bug.logUi(ProfileEditFragment.TAG, "zip clicked")
    }
}
