/*
 * Opens a date edit dialog for the birthday, seeded with the birth date held by the presenter's
 * user entity.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure13x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        // The number 16 differs from the numbers the other dialog closures here pass, and a null
        // userEntity value makes !! throw.
        it.showDateEditDialog(16,R.string.edit_birthday,presenter.userEntity.value!!.birthDate)
    }
}
