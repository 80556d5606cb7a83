/*
 * Shows loading on the second view, then calls scrollToImage with null rather than an index. The
 * first view is not used.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterOnCarImagePrimaryClickedClosure2 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.showLoading()
        carView.scrollToImage(null)
    }

}
