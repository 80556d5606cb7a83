/*
 * Pairs the captured upload with its resulting file so the next step can remove that upload.
 */
package cz.elleza.screens.costs.edit

import cz.elleza.model.entity.CarCostFile

class CarCostsEditPresenterSaveDataClosure2x3x1(
    private val upload: FileToUpload
) : (CarCostFile) -> Pair<FileToUpload, CarCostFile> {
    override fun invoke(uploadedFile: CarCostFile): Pair<FileToUpload, CarCostFile> =
        Pair(upload, uploadedFile)
}
