/*
 * Keeps the image position given at construction and scrolls the second view to that position each
 * time it is invoked.
 */
package cz.elleza.screens.caredit

internal class EditCarPresenterOnCarImageSingleClickClosure(private val position: Int) : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.scrollToImage(position)
    }

}
