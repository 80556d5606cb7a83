/*
 * Opens alert editing for this alert's id on the second view passed in, with no error attached.
 */
package cz.elleza.screens.profile

import cz.elleza.model.entity.Alert

import kotlin.Unit

internal class MyProfilePresenterOnAlertClickClosure(private val alert: Alert) : Function2<IMyProfileView, IMyProfileView, Unit> {
    override fun invoke(p1: IMyProfileView, p2: IMyProfileView) {
        p2.openEditAlert(alert.id, null)
    }
}
