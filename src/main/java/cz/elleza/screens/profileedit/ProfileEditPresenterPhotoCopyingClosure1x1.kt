/*
 * Hides the progress indicator through the second view argument; the first view argument is not
 * read.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterPhotoCopyingClosure1x1 : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.hideProgress()
    }
}
