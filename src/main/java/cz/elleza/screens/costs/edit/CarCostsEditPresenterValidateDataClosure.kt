/*
 * Checks a cost against required-field rules and records any failures in shared holders. Each
 * failed rule replaces one field of the error message in errorMessage with a single error text and
 * sets hasErrors to true. Passing rules leave both holders untouched, so the caller must seed
 * errorMessage with a non-null value and read both holders afterwards.
 */
package cz.elleza.screens.costs.edit

import cz.alrenex.extensions.android.string
import cz.elleza.R
import cz.elleza.model.api.errorresponse.CarCostErrorMessage
import cz.elleza.model.entity.CarCost
import cz.elleza.model.entity.CarCostFile
import cz.elleza.utils.isNullOrEmpty
import java.util.concurrent.atomic.AtomicReference

// Fills in errors for missing required values and flags that validation failed
internal class CarCostsEditPresenterValidateDataClosure(private val errorMessage: AtomicReference<CarCostErrorMessage?>,
                              private val presenter: CarCostsEditPresenter,
                              private val hasErrors: AtomicReference<Boolean?>,
                              private val cost: CarCost,
                              private val savedFiles: List<CarCostFile>,
                              private val filesToUpload: List<FileToUpload>) : (CarCost) -> Unit {

    /**
     * The argument supplies the fuel fields, while amount and files come from the constructor's
     * cost.
     */
    override fun invoke(fuelingCost: CarCost) {
        if(fuelingCost.calculateConsumption == true) {
            // Null or non-positive counts as missing; for example, a tank size of 0f or -5f gets
            // the error.
            if(fuelingCost.tankSize == null || fuelingCost.tankSize!! <= 0f)
                errorMessage.set(errorMessage.get()!!.copy(
                        tankSize = listOf(presenter.context.string(R.string.error_empty_required_field))
                )
                        .also { hasErrors.set(true) })
            // Current liters are required only when the tank was not filled fully; a null
            // fullTankLoaded counts as not full.
            if(fuelingCost.fullTankLoaded != true && (fuelingCost.currentLiters == null || fuelingCost.currentLiters!! <= 0f))
                errorMessage.set(errorMessage.get()!!.copy(
                        currentLiters = listOf(presenter.context.string(R.string.error_empty_required_field))
                )
                        .also { hasErrors.set(true) })
            if(fuelingCost.pricePerLiter == null || fuelingCost.pricePerLiter!! <= 0f)
                errorMessage.set(errorMessage.get()!!.copy(
                        pricePerLiter = listOf(presenter.context.string(R.string.error_empty_required_field))
                )
                        .also { hasErrors.set(true) })
            // A zero amount counts as missing here, but a negative amount passes.
            if(cost.amount == null || cost.amount == 0f)
                errorMessage.set(errorMessage.get()!!.copy(
                        amount = listOf(presenter.context.string(R.string.error_empty_required_field))
                )
                        .also { hasErrors.set(true) })
        } else if((cost.amount == null || cost.amount == 0f) && cost.files?.minus(savedFiles).isNullOrEmpty() && filesToUpload.isEmpty()) {
            // Without consumption, a cost needs an amount or at least one file that is neither
            // already saved nor queued for upload.
            errorMessage.set(errorMessage.get()!!.copy(
                    amount = listOf(presenter.context.string(R.string.error_no_files_added_no_amount_filled)))
                    .also { hasErrors.set(true) })
        }
    }
}
