/*
 * Ignores the first view and asks the second view to hide the keyboard.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure5x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.hideKeyboard()
    }

}
