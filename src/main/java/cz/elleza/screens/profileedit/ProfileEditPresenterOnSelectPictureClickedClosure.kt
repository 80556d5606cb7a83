/*
 * Opens the choose-photo dialog on the second view argument, passing null as its only argument.
 */
package cz.elleza.screens.profileedit

import kotlin.Unit

internal object ProfileEditPresenterOnSelectPictureClickedClosure : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView,it: IProfileEditView) {
        it.displayChoosePhotoDialog(null)
    }
}
