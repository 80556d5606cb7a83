/*
 * Hides progress on the second view argument, then either shows an alert with the held message or,
 * if there is none, calls setResultAndFinish.
 */
package cz.elleza.screens.insuranceedit

import com.hadisatrio.optional.Optional

internal class InsuranceEditPresenterSaveDataClosure5x1(
  private val message: Optional<String>
) : (IInsuranceEditView, IInsuranceEditView) -> Unit {

  override fun invoke(view: IInsuranceEditView, it: IInsuranceEditView) = with(it) {
    hideProgress()
    // An absent message skips the alert and goes straight to setResultAndFinish.
    if (message.isPresent) {
      showChangeInfoAlert(message.get())
    } else {
      setResultAndFinish()
    }
  }
}
