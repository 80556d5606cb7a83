/*
 * Shows a text edit dialog for the surname, seeded from the presenter's user entity; a null entity
 * makes !! throw.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure5x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showTextEditDialog(12,R.string.profile_surname,presenter.userEntity.value!!.surname)
    }
}
