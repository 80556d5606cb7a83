/*
 * Opens a text edit dialog for the zip code, prefilled with the zip code from the presenter's user
 * entity, which must be non-null.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure15x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showTextEditDialog(17,R.string.profile_zip_code,presenter.userEntity.value!!.zipCode)
    }
}
