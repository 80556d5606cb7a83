/*
 * Renders the presenter's current user entity in the view via showUserEntity; userEntity must hold
 * a value or !! throws.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal class ProfileEditPresenterInitClickEventsClosure7x1(private val presenter: ProfileEditPresenter) : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showUserEntity(presenter.userEntity.value!!)
    }
}
