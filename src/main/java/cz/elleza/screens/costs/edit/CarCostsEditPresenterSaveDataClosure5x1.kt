/*
 * Hides the progress indicator, then closes the edit screen with the EDITED result; the second
 * view argument is unused.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.screens.costs.CostsScreenResult

internal object CarCostsEditPresenterSaveDataClosure5x1 : (ICarCostsEditView, ICarCostsEditView) -> Unit {
    override operator fun invoke(view: ICarCostsEditView, it: ICarCostsEditView) {
        view.hideProgress()
        view.closeWithResult(CostsScreenResult.EDITED)
    }
}
