/*
 * Keeps the car details passed in the fragment arguments. When the email link is tapped, it
 * combines them with the user's email into a ValuationEmailDetails for the view.
 */
package cz.elleza.screens.valuation.error

import android.os.Bundle

import cz.elleza.App
import cz.elleza.model.entity.ValuationErrorCarDetails
import cz.elleza.screens.base.BaseRxPresenter

class ValuationErrorPresenter : BaseRxPresenter<IValuationErrorView>() {

    private lateinit var valuationErrorCarDetails: ValuationErrorCarDetails

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // The arguments must hold a parcelable under VALUATION_ERROR_CAR_DETAILS_KEY, or the !!
        // throws.
        valuationErrorCarDetails = arguments.getParcelable(VALUATION_ERROR_CAR_DETAILS_KEY)!!
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        App.appComponent.injectValuationError(this)
    }

    fun onEmailLinkClicked() {
        // A missing email, VIN or tacho becomes an empty string, and tacho is turned into text
        // with toString before sendEmail is called.
        onViewReady { _ ->
            val valuationEmailDetails = ValuationEmailDetails(spInteractor.getUserEntity().email ?: "",
                    valuationErrorCarDetails.vin ?: "", valuationErrorCarDetails.tacho?.toString() ?: "")

            sendEmail(valuationEmailDetails)
        }
    }

    companion object {
        val TAG = ValuationErrorPresenter::class.java.name

        const val VALUATION_ERROR_CAR_DETAILS_KEY = "valuation_error_car_details"
    }
}
