/*
 * Opens showTextInputDialog rather than the showTextEditDialog the other text fields use, for the
 * password, prefilled with the entity's stored password.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure9x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showTextInputDialog(14,R.string.profile_password,presenter.userEntity.value!!.password)
    }
}
