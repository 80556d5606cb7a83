/*
 * View contract through which the presenter asks the screen to compose an email.
 */
package cz.elleza.screens.valuation.error

import cz.elleza.screens.base.IBaseView

interface IValuationErrorView : IBaseView {

    fun sendEmail(valuationEmailDetails: ValuationEmailDetails)
}
