/*
 * Drives the alert screens under Robolectric and checks the result in the registered user's maps
 * on the server. Tests write alerts straight into user.alerts, open screens through openCarScreen
 * and startCarScreen, click widgets, and use waitFor until the server maps and the views agree.
 * The same maps are changed again mid-test to make the server refuse the next request. This lets a
 * test check that the UI rolls back after a refusal.
 */
package cz.elleza.screens.alerts

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.AppDriver.app
import cz.elleza.screens.base.dialog.ConfirmDialog
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers
import server.User
import server.obj
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.elleza.AppDriver
import cz.elleza.AppDriver.enter
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.costs.openCarScreen
import cz.elleza.screens.costs.startCarScreen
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
    /**
     * Read through AppDriver.registeredUser() on every access, so seeding and assertions use the
     * same user object that the app signs in as.
     */
    private val user get() = AppDriver.registeredUser()

    /**
     * afterSignIn runs after sign-in and the code-list wait but before the alert screen starts, as
     * openCarScreen orders it. The name passed is the one seedCar gives the car.
     */
    private fun openAlerts(carId: Int, afterSignIn: () -> Unit = {}) =
        openCarScreen(CarAlertsFragment::class.java.name, CarAlertsPresenter.createArguments(carId, "Octavia"), afterSignIn)

    /**
     * Each alert gets its id from server.nextId, is enabled and non-periodical, and has a fixed
     * activation date string; name may be null.
     */
    private fun seedAlert(carId: Int, type: String, name: String? = null) = app.server.nextId().also { id ->
        user.alerts[id] = obj("id" to id, "carId" to carId, "alertType" to type, "name" to name, "enabled" to true,
            "periodical" to false, "nextActivationDate" to "2030-03-15T00:00:00.000Z")
    }

    /** Opens the car's only alert from its list in the editor. */
    private fun openEditor(carId: Int, name: String): Pair<Activity, EditAlertFragment> {
        // Assumes the car has a single alert, because the row clicked is always the first child of
        // the list.
        val alerts = openAlerts(carId)
        waitFor { showsText(alerts, name) }
        AppDriver.find(alerts, RecyclerView::class.java).getChildAt(0).performClick()
        // follow returns the activity started by the row click, which hosts the editor fragment.
        val editor = AppDriver.follow(alerts)
        val edit = AppDriver.fragments(editor).first { it is EditAlertFragment } as EditAlertFragment
        // Edits only start once the presenter holds the loaded alert, so the typed changes apply
        // to the existing alert and not to an empty form.
        waitFor { edit.presenter.lastSavedAlert != null }
        return editor to edit
    }

    @Test
    fun switchesAnAlertOffAndRollsBackWhenTheServerRefuses() {
        val carId = seedCar()
        val alertId = seedAlert(carId, "CUSTOM", "Lékárnička")
        // the garage and then the alert screen store the server's alerts: the screen shows the name the server has after the garage's sync
        val alerts = openAlerts(carId) {
            // Renaming happens only after the local store has alert rows, so the stored copy holds
            // the old name and the new name can appear only if the alert screen fetches again.
            waitFor { AppDriver.storedRows("alerts") > 0 }
            user.alerts[alertId]!!["name"] = "Hasicí přístroj"
        }
        fun switch() = AppDriver.find(alerts, SwitchCompat::class.java)
        // each row listens to its switch once the list has bound it
        fun listener(): Any? = ReflectionHelpers.getField(switch(), "mOnCheckedChangeListener")
        waitFor { showsText(alerts, "Hasicí přístroj") && listener() != null }
        // The listener object is kept so a later rebind of the row can be told apart by identity.
        val first = listener()
        switch().performClick()
        // Success needs all of these: the server flag is false, the row was rebound with a new
        // listener, and the switch is enabled and unchecked.
        waitFor { user.alerts[alertId]!!["enabled"] == false && listener() !== first && switch().isEnabled && !switch().isChecked }
        // The update must not move the alert to another car.
        assertEquals(carId, user.alerts[alertId]!!["carId"])
        // deleted meanwhile on another device: the server refuses the change and the switch goes back
        user.alerts.remove(alertId)
        switch().performClick()
        // The switch flips to checked at once, before the server answers.
        assertTrue(switch().isChecked)
        // After the refusal it returns to unchecked and becomes usable again.
        waitFor { !switch().isChecked && switch().isEnabled }
    }

    @Test
    fun createsTheDefaultAlertsOfACar() {
        val carId = seedCar()
        val alerts = openAlerts(carId)
        val fragment = AppDriver.fragments(alerts).first { it is CarAlertsFragment } as CarAlertsFragment
        // The button is waited for because it only appears once the screen has loaded the car's
        // alerts.
        waitFor { fragment.layout.btnBaseAlerts.isShown }
        fragment.layout.btnBaseAlerts.performClick()
        // One press creates 11 alerts for this car on the server.
        waitFor { user.alerts.values.count { it["carId"] == carId } == 11 }
        // the screen opened again lists what the server now holds
        val next = startCarScreen(alerts, CarAlertsFragment::class.java.name, CarAlertsPresenter.createArguments(carId, "Octavia"))
        val again = AppDriver.fragments(next).first { it is CarAlertsFragment } as CarAlertsFragment
        waitFor { again.layout.adapter.itemCount == 11 }
        assertTrue(user.alerts.values.map { it["alertType"] }.containsAll(listOf("PAYMENT_INSURANCE", "PAYMENT_ACCIDENT", "CARD_REPLACEMENT")))
    }

    @Test
    fun renamesAnAlert() {
        val carId = seedCar()
        val id = seedAlert(carId, "CUSTOM", "Lékárnička")
        val (editor, edit) = openEditor(carId, "Lékárnička")
        edit.layout.txtName.performClick()
        enter(edit, "Hasicí přístroj")
        edit.layout.btnSave.performClick()
        // Saving both stores the new name on the server and closes the editor.
        waitFor { user.alerts[id]!!["name"] == "Hasicí přístroj" && editor.isFinishing }
        // The rename must keep the alert's car.
        assertEquals(carId, user.alerts[id]!!["carId"])
    }

    @Test
    fun deletesAnAlert() {
        val carId = seedCar()
        seedAlert(carId, "CUSTOM", "Lékárnička")
        val (editor, edit) = openEditor(carId, "Lékárnička")
        // In this editor, the actionCancel item leads to a ConfirmDialog; pressing its positive
        // button removes the alert.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.actionCancel))
        waitFor { AppDriver.fragments(editor).any { it is ConfirmDialog } }
        (AppDriver.fragments(editor).filterIsInstance<ConfirmDialog>().single().dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting empties the server's alerts and closes the editor.
        waitFor { user.alerts.isEmpty() && editor.isFinishing }
    }

    @Test
    fun switchesOffTheSummaryNotifications() {
        val settings = openCarScreen(AlertSettingsFragment::class.java.name, Bundle())
        val fragment = AppDriver.fragments(settings).first { it is AlertSettingsFragment } as AlertSettingsFragment
        val summary = fragment.layout.summaryPushSwitchLayout.switchCompat
        // Waits for the switch to reach the checked state loaded from the user data before
        // toggling it.
        waitFor { summary.isChecked }
        summary.performClick()
        // The change must reach both the server and the locally stored user entity.
        waitFor { user.data["summaryPushAllowed"] == false && !app.spInteractor.userEntity.summaryPushAllowed }
        // another user took the nick meanwhile: the server refuses the next change and the switch goes back
        User(app.server.nextId()).also { it.data["nick"] = user.data["nick"]; app.server.users[it.id] = it }
        val alertPush = fragment.layout.alertPushSwitchLayout.switchCompat
        // With the nick taken, the server refuses the update, so the switch ends checked again and
        // the server still holds true.
        alertPush.performClick()
        waitFor { alertPush.isChecked }
        assertEquals(true, user.data["alertPushAllowed"])
    }

    @Test
    fun createsAnAlertAndAsksForItsName() {
        val carId = seedCar()
        val alerts = openAlerts(carId)
        (AppDriver.fragments(alerts).first { it is CarAlertsFragment } as CarAlertsFragment).layout.btnNewAlert.performClick()
        val editor = AppDriver.follow(alerts)
        val edit = AppDriver.fragments(editor).first { it is EditAlertFragment } as EditAlertFragment
        // Saving without a name shows the empty-name message and sends nothing, as the next
        // assertion checks.
        edit.layout.btnSave.performClick()
        waitFor { showsText(editor, string(R.string.edit_alert_empty_name)) }
        assertTrue(user.alerts.isEmpty())
        edit.layout.txtName.performClick()
        enter(edit, "Lékárnička")
        edit.layout.txtDate.performClick()
        // The date picker is a DialogFragment in the editor's child fragment manager; the code
        // below takes the last such fragment.
        waitFor { edit.childFragmentManager.fragments.any { it is DialogFragment && it.dialog is DatePickerDialog } }
        ((edit.childFragmentManager.fragments.last() as DialogFragment).dialog as DatePickerDialog).let {
            // DatePicker months are zero-based, so 2 is the third month.
            it.updateDate(2030, 2, 15)
            it.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        waitFor { true }
        edit.layout.btnSave.performClick()
        waitFor { user.alerts.size == 1 }
        val saved = user.alerts.values.single()
        assertEquals(listOf("Lékárnička", carId), listOf(saved["name"], saved["carId"]))
        // Only a prefix is compared, so any day from 10 to 19 of that month is accepted.
        assertTrue((saved["nextActivationDate"] as String).startsWith("2030-03-1"))
    }

}
