/*
 * Restores the content display by calling showContent on the second view argument; the first view
 * argument is not read.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterConfirmViewCloseClosure  : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showContent()
    }
}
