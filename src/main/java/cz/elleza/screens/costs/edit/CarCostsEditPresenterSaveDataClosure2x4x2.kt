package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCostFile

// Drops the deleted file from the cost's files and stops tracking it for deletion
internal class CarCostsEditPresenterSaveDataClosure2x4x2(private val presenter: CarCostsEditPresenter): (CarCostFile) -> Unit {

    override operator fun invoke(file: CarCostFile){
        presenter.cost = presenter.cost?.copy(files = presenter.cost?.files?.minus(file))
        presenter.notifyCostChanged(presenter.cost)
        presenter.filesToDelete.remove(file)
    }
}
