package cz.elleza.screens.alerts

import android.app.DatePickerDialog
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.elleza.AppDriver
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.costs.openCarScreen
import cz.elleza.screens.costs.seedCar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AlertsJobsTest {
    private val user get() = AppDriver.registeredUser()

    private fun openAlerts(carId: Int) = openCarScreen(CarAlertsFragment::class.java.name, CarAlertsPresenter.createArguments(carId, "Octavia"))

    @Test
    fun g3CreatesAnAlertAndAsksForItsName() {
        val carId = seedCar()
        val alerts = openAlerts(carId)
        (AppDriver.fragments(alerts).first { it is CarAlertsFragment } as CarAlertsFragment).layout.btnNewAlert.performClick()
        val editor = AppDriver.follow(alerts)
        val edit = AppDriver.fragments(editor).first { it is EditAlertFragment } as EditAlertFragment
        edit.layout.btnSave.performClick()
        waitFor { showsText(editor, string(R.string.edit_alert_empty_name)) }
        assertTrue(user.alerts.isEmpty())
        edit.layout.txtName.performClick()
        waitFor { edit.childFragmentManager.fragments.any { it is DialogFragment } }
        (edit.childFragmentManager.fragments.last() as DialogFragment).dialog!!.let { dialog ->
            AppDriver.all(dialog.window!!.decorView, EditText::class.java).first().setText("Lékárnička")
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        edit.layout.txtDate.performClick()
        waitFor { edit.childFragmentManager.fragments.any { it is DialogFragment && it.dialog is DatePickerDialog } }
        ((edit.childFragmentManager.fragments.last() as DialogFragment).dialog as DatePickerDialog).let {
            it.updateDate(2030, 2, 15)
            it.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        waitFor { true }
        edit.layout.btnSave.performClick()
        waitFor { user.alerts.size == 1 }
        val saved = user.alerts.values.single()
        assertEquals(listOf("Lékárnička", carId), listOf(saved["name"], saved["carId"]))
        assertTrue((saved["nextActivationDate"] as String).startsWith("2030-03-1"))
    }

}
