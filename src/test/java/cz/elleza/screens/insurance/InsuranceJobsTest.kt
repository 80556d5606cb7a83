/*
 * Exercises the car insurance screens. Each test seeds a car through the costs helpers, stores an
 * insurance record for it in the registered user's server data, and opens the insurance screen
 * with a car_id argument. openEditor moves from that screen to the editor through the menu item
 * R.id.l and returns both the editor activity and its fragment. Pickers run as separate
 * activities, and the editor only sees a choice once the test hands the picker's result code and
 * intent back with receiveResult. Assertions check shown text and what the server stored, namely
 * alerts and insurance estimate requests.
 */
package cz.elleza.screens.insurance

import cz.elleza.AppDriver
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.waitFor
import cz.elleza.TestApp
import cz.elleza.screens.costs.openCarScreen
import cz.elleza.screens.costs.seedCar
import android.widget.CheckBox
import android.widget.EditText
import cz.elleza.AppDriver.app
import cz.elleza.R
import cz.elleza.screens.insuranceedit.InsuranceEditFragment
import org.jetbrains.anko.bundleOf
import org.junit.Assert.assertEquals
import org.robolectric.fakes.RoboMenuItem
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.obj

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class InsuranceJobsTest {

    /** The editor of the car's insurance, opened from its menu. */
    private fun openEditor(carId: Int, price: String): Pair<android.app.Activity, InsuranceEditFragment> {
        // Waiting for the price first means the insurance has loaded before the menu item is
        // fired.
        val insurance = openCarScreen(CarInsuranceFragment::class.java.name, bundleOf("car_id" to carId))
        waitFor { showsText(insurance, price) }
        (AppDriver.fragments(insurance).first { it is CarInsuranceFragment } as CarInsuranceFragment).onOptionsItemSelected(RoboMenuItem(R.id.l))
        val editor = AppDriver.follow(insurance)
        waitFor { showsText(editor, "Kooperativa pojišťovna") }
        // The editor is ready once the insurer's name shows; the fragment is cast so tests can
        // reach its layout and menu handler.
        return editor to AppDriver.fragments(editor).first { it is InsuranceEditFragment } as InsuranceEditFragment
    }

    @Test
    fun showTheInsuranceAndContactTheInsurer() {
        val carId = seedCar()
        // companyId 1 selects the insurer whose name and contacts the screens must show.
        AppDriver.registeredUser().insurance[carId] = obj("liabilityInsurance" to obj("companyId" to 1,
            "date" to "2026-03-01T00:00:00.000Z", "price" to 4200, "limits" to "100/100 mil. Kč"))
        val insurance = openCarScreen(CarInsuranceFragment::class.java.name, bundleOf("car_id" to carId))
        // The price 4200 is shown with a space between thousands, as 4 200.
        waitFor { showsText(insurance, "Kooperativa pojišťovna") && showsText(insurance, "4 200") && showsText(insurance, "100/100 mil. Kč") }
        val fragment = AppDriver.fragments(insurance).first { it is CarInsuranceFragment } as CarInsuranceFragment
        fragment.layout.imgLiabilityContact.performClick()
        val contact = AppDriver.follow(insurance)
        waitFor { showsText(contact, "info@koop.cz") && showsText(contact, "https://www.koop.cz") }
        (AppDriver.fragments(contact).first { it is InsuranceContactFragment } as InsuranceContactFragment).layout.txtHelpCall.performClick()
        waitFor { true }
        // Spaces are stripped from the started activity's data before its ending is compared, so a
        // number formatted with spaces still matches.
        assertTrue(shadowOf(contact).nextStartedActivity.data.toString().replace(" ", "").endsWith("420957105105"))
    }

    @Test
    fun savingAYearlyPaymentCreatesThePaymentAlertOnItsNextDate() {
        val carId = seedCar()
        val due = LocalDate.now().plusDays(30)
        // The policy date lies two years before due, so the yearly dates are one year before due,
        // which is past, and due itself, 30 days ahead; the next payment must land on due.
        AppDriver.registeredUser().insurance[carId] = obj("liabilityInsurance" to obj("companyId" to 1,
            "date" to "${due.minusYears(2)}T00:00:00.000Z", "price" to 4200))
        val (editor, edit) = openEditor(carId, "4 200")
        edit.layout.txtInsFreq.performClick()
        val pick = AppDriver.follow(editor)
        waitFor { showsText(pick, "Ročně") }
        AppDriver.tapText(pick, "Ročně")
        // Without passing the picker's result back, the editor would never learn the chosen
        // frequency.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        waitFor { showsText(editor, "Ročně") }
        // the collision extents picker of an insurance without extents keeps its state
        edit.layout.txtColExtent.performClick()
        AppDriver.follow(editor).recreate()
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_submit))
        val alerts = AppDriver.registeredUser().alerts.values
        waitFor { alerts.any { it["alertType"] == "PAYMENT_INSURANCE" } }
        val payment = alerts.first { it["alertType"] == "PAYMENT_INSURANCE" }
        // P01Y is an ISO-8601 period of one year, matching the yearly choice.
        assertEquals(listOf(carId, "P01Y"), listOf(payment["carId"], payment["periodicalFrequency"]))
        // Only the leading date is compared, since the stored value carries a time after it.
        assertTrue((payment["nextActivationDate"] as String).startsWith(due.toString()))
    }

    @Test
    fun collisionDeductibleIsPickedFromItsShares() {
        val carId = seedCar()
        AppDriver.registeredUser().insurance[carId] = obj("liabilityInsurance" to obj("companyId" to 1,
            "date" to "2026-03-01T00:00:00.000Z", "price" to 4200))
        val (editor, edit) = openEditor(carId, "4 200")
        edit.layout.txtColCompl.performClick()
        val pick = AppDriver.follow(editor)
        // The picker lists deductible shares, from none up to 20 %. 10 % is chosen and must then
        // appear in the editor.
        waitFor { showsText(pick, "Bez spoluúčasti") && showsText(pick, "20 %") }
        AppDriver.tapText(pick, "10 %")
        shadowOf(editor).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        waitFor { showsText(editor, "10 %") }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun sendsAnInsuranceRequestWithTheEnteredFields() {
        val carId = seedCar()
        val insurance = openCarScreen(CarInsuranceFragment::class.java.name, bundleOf("car_id" to carId))
        (AppDriver.fragments(insurance).first { it is CarInsuranceFragment } as CarInsuranceFragment).layout.btnRequestInsurance.performClick()
        val request = AppDriver.follow(insurance)
        // The request form has seven text fields, and the values below are typed into them by
        // index in that order.
        waitFor { AppDriver.all(request.window.decorView, EditText::class.java).size == 7 }
        // each field keeps as many text watchers when sending binds the form again
        val watchers = { AppDriver.all(request.window.decorView, EditText::class.java).map { shadowOf(it).watchers.size } }
        val bound = watchers()
        listOf("TMBJF7NE1G0123456", "85000", "Jana Nováková", "8551011234", "11000", "+420777123456", "jana@example.cz")
            .forEachIndexed { i, text -> AppDriver.type(request, i, text) }
        AppDriver.find(request, CheckBox::class.java).performClick()
        // Sending must leave exactly one estimate on the server.
        AppDriver.tapText(request, AppDriver.string(R.string.insurance_send_button_text))
        waitFor { app.server.insuranceEstimates.isNotEmpty() }
        val sent = app.server.insuranceEstimates.single()
        assertEquals(bound, watchers())
        // km arrives as the Long 85000. The fifth and sixth typed values are not compared, while
        // thirdPartyInsurance must be true and accidentInsurance false.
        assertEquals(listOf("TMBJF7NE1G0123456", 85000L, "Jana Nováková", "8551011234", "jana@example.cz", true, false),
            listOf(sent["vin"], sent["km"], sent["name"], sent["identificationNumber"], sent["email"], sent["thirdPartyInsurance"], sent["accidentInsurance"]))
    }
}
