/*
 * Ignores the first view and shows the progress indicator on the second view.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitEnumsClosure : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        carView.showProgress()
    }

}
