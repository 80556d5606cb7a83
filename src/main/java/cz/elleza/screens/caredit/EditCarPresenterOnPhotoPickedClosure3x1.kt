/*
 * Shows an info dialog with a fixed string resource on the first view, unlike most of these
 * callbacks, which use the second view.
 */
package cz.elleza.screens.caredit

import cz.elleza.R

internal object EditCarPresenterOnPhotoPickedClosure3x1 : (IEditCarView, IEditCarView) -> Unit {

    override operator fun invoke(view: IEditCarView, carView: IEditCarView) {
        view.showInfoDialog(R.string.stringId2131886552)
    }

}
