package cz.elleza.screens.alerts

import cz.elleza.R
import cz.elleza.utils.AlertsHelper

internal class EditAlertPresenterInitClickEventsClosure7x1(
    private val presenter: EditAlertPresenter
) : (IEditAlertView, IEditAlertView)->Unit {
    override fun invoke(p1: IEditAlertView, p2: IEditAlertView) {
        //Create initial frequency list.
        val initialFrequencies = AlertsHelper
            .findAlertType(presenter.alertEntitySub.value!!.alertType!!)!!
            .frequencyKeys()
            .map { AlertsHelper.frequencyTitleRes(it) }
            .toMutableList()
        //If current element is HIGHWAY_SIGN or CUSTOM,
        //add an extra frequency option at the start of the list.
        if (presenter.alertEntitySub.value?.alertType
            == AlertsHelper.AlertType.CUSTOM.typeKey()) {

            initialFrequencies.add(0, R.string.alert_frequency_extra)
        }
        else if (presenter.alertEntitySub.value?.alertType
            == AlertsHelper.AlertType.HIGHWAY_SIGN.typeKey()) {

            initialFrequencies.add(0, R.string.alert_frequency_extra)
        }
        //Show frequency list.
        p2.showFrequencyList(initialFrequencies)
    }
}
