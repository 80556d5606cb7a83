package cz.elleza.screens.profileedit

import kotlin.Unit

private object ProfileEditPresenterPhotoCopyingClosure1x1 : (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(view: IProfileEditView, it: IProfileEditView) {
        it.hideProgress()
    }
}
