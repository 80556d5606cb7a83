/*
 * Hides the loading indicator on the second view and leaves the first untouched.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterOnCarImageLongClickClosure : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideLoading()
    }

}
