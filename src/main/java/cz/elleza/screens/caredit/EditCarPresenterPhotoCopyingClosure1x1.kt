/*
 * Hides the progress indicator on the first view rather than the second.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterPhotoCopyingClosure1x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        view.hideProgress()
    }

}
