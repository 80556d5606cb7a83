/*
 * Clears the view's input fields through the second view argument; the first view argument is not
 * read.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterInitClickEventsClosure20x1 : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.clearFields()
    }
}
