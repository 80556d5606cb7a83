/*
 * Opens the second view's date editor, prefilled with the presenter's current alert date; throws
 * if that alert is null.
 */
package cz.elleza.screens.alerts

import cz.elleza.R

internal class EditAlertPresenterInitClickEventsClosure5x1(
    private val presenter: EditAlertPresenter
) : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p2.showDateEditor(
            14,
            R.string.alert_date,
            presenter.alertEntitySub.value!!.date)
    }
}
