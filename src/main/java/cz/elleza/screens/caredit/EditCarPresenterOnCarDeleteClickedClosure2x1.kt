/*
 * Asks the second view to show its photo picker and does not use the first view.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterOnCarDeleteClickedClosure2x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.showPhotoPicker()
    }

}
