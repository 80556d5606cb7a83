/*
 * Singleton gender-change callback: invoke forwards the value to gender, which logs a UI event
 * under the fragment's tag.
 */
package cz.elleza.screens.profileedit

import cz.elleza.utils.Bug

internal object ProfileEditFragmentGenderChangedClosure : (Int?) -> Unit {

    override fun invoke(value: Int?) {
        gender(value)
    }

    fun gender(value: Int?) {
        Bug.logUi(ProfileEditFragment.TAG, "gender changed")
    }
}
