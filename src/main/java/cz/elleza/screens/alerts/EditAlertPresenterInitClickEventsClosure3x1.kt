/*
 * Opens the second view's name editor, prefilled with the presenter's current alert name; throws
 * if that alert is null.
 */
package cz.elleza.screens.alerts

import cz.elleza.R

internal class EditAlertPresenterInitClickEventsClosure3x1(
    private val presenter: EditAlertPresenter
) : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        p2.showNameEditor(
            13,
            R.string.alert_name,
            presenter.alertEntitySub.value!!.name)
    }
}
