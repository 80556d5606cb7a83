/*
 * Turns on loading on the second view, then passes null to scrollToImage. The first view argument
 * is ignored.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterOnCarImageRemovalClickedClosure4 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.showLoading()
        carView.scrollToImage(null)
    }

}
