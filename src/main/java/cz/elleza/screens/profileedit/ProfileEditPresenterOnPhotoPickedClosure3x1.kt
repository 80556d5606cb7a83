/*
 * Tells the user, through an info dialog on the second view argument, that the picked picture is
 * too small.
 */
package cz.elleza.screens.profileedit

import cz.elleza.R
import kotlin.Unit

internal object ProfileEditPresenterOnPhotoPickedClosure3x1 : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.showInfoDialog(R.string.picture_too_small)
    }
}
