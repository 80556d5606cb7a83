/*
 * Appends an uploaded file to the edited cost, stores the result as both edited and saved cost,
 * removes the finished upload and refreshes the files.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCostFile

class CarCostsEditPresenterSaveDataClosure2x3x2(
    private val presenter: CarCostsEditPresenter
) : (Pair<FileToUpload, CarCostFile>) -> Unit {
    override fun invoke(pair: Pair<FileToUpload, CarCostFile>) {
        val (upload, uploadedFile) = pair
        val updatedFiles = presenter.getCost()?.files.orEmpty() + uploadedFile
        // With no current cost, both edited and saved cost become null.
        val updated = presenter.getCost()?.copy(files = updatedFiles)
        presenter.setCost(updated)
        presenter.setSavedCost(updated)
        presenter.getFilesToUpload().remove(upload)
        presenter.refreshFiles()
    }
}
