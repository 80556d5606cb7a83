/*
 * Hides the progress indicator through the second view argument and leaves the first view argument
 * untouched.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterHandleErrorClosure : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.hideProgress()
    }
}
