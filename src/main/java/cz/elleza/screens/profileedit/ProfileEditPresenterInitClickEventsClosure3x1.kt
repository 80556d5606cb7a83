/*
 * Shows a text edit dialog for the name, prefilled from the presenter's user entity, which must be
 * non-null for !! to pass.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure3x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showTextEditDialog(11,R.string.profile_name,presenter.userEntity.value!!.name)
    }
}
