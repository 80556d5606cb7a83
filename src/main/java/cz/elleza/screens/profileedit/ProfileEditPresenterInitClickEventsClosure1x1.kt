/*
 * Opens a text edit dialog for the nickname, prefilled from the presenter's user entity; a null
 * entity makes !! throw NullPointerException.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure1x1 (private val presenter: ProfileEditPresenter): (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showTextEditDialog(10,R.string.profile_nick,presenter.userEntity.value!!.nick)
    }
}
