/*
 * Shows the paired car insurance on the view wrapped in the pair's OptionalView, and does nothing
 * when that view is absent.
 */
package cz.elleza.screens.insuranceedit

import cz.elleza.model.entity.CarInsurance
import nucleus5.view.OptionalView

internal object InsuranceEditPresenterOnTakeViewClosure : (Pair<OptionalView<IInsuranceEditView>, CarInsurance>) -> Unit {
  override fun invoke(pair: Pair<OptionalView<IInsuranceEditView>, CarInsurance>) {
    pair.first.view?.showCarInsurance(pair.second)
  }
}
