/*
 * Two-view callback that ignores its first argument, then hides progress and navigates back on the
 * second view.
 */
package cz.elleza.screens.profileedit

internal object ProfileEditPresenterSaveResultClosure4x1: (IProfileEditView, IProfileEditView) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") p1: IProfileEditView, p2: IProfileEditView) {
        p2.hideProgress()
        p2.navigateBack()
    }
}
