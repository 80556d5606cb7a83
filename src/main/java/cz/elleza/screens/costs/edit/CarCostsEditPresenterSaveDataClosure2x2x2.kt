/*
 * Swaps a returned file into the saved and edited costs by id, unmarks its removal and refreshes
 * the files.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCostFile

class CarCostsEditPresenterSaveDataClosure2x2x2(
    private val presenter: CarCostsEditPresenter
) : (CarCostFile) -> Unit {
    override fun invoke(file: CarCostFile) {
        val fileIdx = presenter.getSavedCost()?.files?.indexOfFirst { it.id == file.id }
        // The copies are skipped only when the saved list exists but lacks this id (index -1); a
        // null index still runs them.
        if (fileIdx == null || fileIdx != -1) {
            presenter.setSavedCost(presenter.getSavedCost()
                ?.copy(files = presenter.getSavedCost()
                    ?.files?.map { if (it.id == file.id) file else it }))
            presenter.setCost(presenter.getCost()?.copy(files = presenter.getCost()
                ?.files?.map { if (it.id == file.id) file else it }))
        }
        presenter.getRemovedFileIds().remove(file.id)
        presenter.refreshFiles()
    }
}
