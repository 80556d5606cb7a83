/*
 * Tests the valuation flows of a signed-in user. They cover valuing a car by VIN and odometer,
 * picking among variants, valuing a garage car from its detail and drawing its price forecast,
 * running out of free valuations, repeating a history entry, opening matching adverts and
 * reporting a failed valuation by e-mail. ownCar puts a car with the class's VIN into the user's
 * garage on the server. valuate types a VIN and kilometres on the valuation tab and follows to the
 * fragment the test expects. Results are checked on screen and on the server's user record, where
 * counters and stored valuations show what the app requested.
 */
package cz.elleza.screens.valuation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.text.Spanned
import android.text.style.ClickableSpan
import cz.elleza.AppDriver.find
import cz.elleza.screens.valuation.advertdetail.AdvertDetailFragment
import cz.elleza.screens.valuation.error.ValuationErrorFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import cz.elleza.AppDriver.all
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.followTo
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.type
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import server.Obj
import server.User
import server.now
import server.obj

/** The valuation jobs, run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ValuationJobsTest {

    /**
     * The VIN carried by ownCar's car, and the one most tests type in to value it.
     */
    private val vin = "TMBJB6PJ0N1234567"

    /** A car of the user's garage with the VIN, registration date and odometer a valuation needs. */
    private fun ownCar(user: User): Obj = obj("id" to app.server.nextId(), "name" to "Moje Fabia", "carKind" to "1",
        "carManufacturer" to "1", "carModel" to "101", "vin" to vin, "registeredAt" to "2022-03-01T00:00:00.000Z", "tacho" to 40000,
        "tachoUpdatedAt" to now(), "active" to 1, "images" to ArrayList<Obj>(), "equipments" to emptyList<Obj>())
        .also { user.cars[it["id"] as Int] = it }

    /** The valuation tab with [vin] and [km] typed in and Valuate tapped; returns the screen that opens. */
    private fun valuate(vin: String, km: String, opens: Class<*>, main: Activity = signIn()): Activity {
        (main as ProfileActivity).selectTab(2)
        // The tab is ready once the Valuate button shows.
        waitFor { showsText(main, string(R.string.btn_valuate)) }
        // The lambda counts the TextWatchers on each EditText on screen. The counts taken before
        // typing must equal those after the result opens, so the flow leaves no extra watchers on
        // these fields.
        val watchers = { all(main.window.decorView, EditText::class.java).map { shadowOf(it).watchers.size } }
        val bound = watchers()
        type(main, 0, vin)
        type(main, 1, km)
        tapText(main, string(R.string.btn_valuate))
        // followTo waits for the given fragment class, which differs by the VIN typed in.
        return followTo(main, opens).also { assertEquals(bound, watchers()) }
    }

    @Test
    fun valuesACarByVinAndKmAndUsesAFreeValuation() {
        val user = registeredUser()
        ownCar(user)
        val result = valuate(vin, "40000", OtherCarValuationFragment::class.java)
        waitFor { user.valuations.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val from = ((user.valuations[0]["vehiclePrices"] as Map<String, Any>)["vehicleMarketPriceFrom"] as Number).toLong()
        // A shown text matches when its digits alone start with that number. A price displayed as
        // 245 000 Kč, for example, reduces to 245000, so spaces and currency do not matter.
        waitFor { texts(result).any { it.filter(Char::isDigit).startsWith(from.toString()) } }
        // The valuation must use exactly one free valuation.
        assertEquals(1, user.usedValuationFree)
    }

    @Test
    fun offersTheVariantsToPickFrom() {
        val selection = valuate("TMBAG7NX5M0123456", "50000", ValuationDetailsSelectionFragment::class.java)
        waitFor { showsText(selection, "Octavia Combi 2.0 TDI 110 kW Style") }
        // Answering with variants to pick from must not yet count a free valuation.
        assertEquals(0, registeredUser().usedValuationFree)
    }

    @Test
    fun getsMyCarsPriceFromItsDetail() {
        val user = registeredUser()
        val car = ownCar(user)
        val main = signIn()
        (main as ProfileActivity).selectTab(1)
        waitFor { showsText(main, "Moje Fabia") }
        tapText(main, "Moje Fabia")
        val detail = followTo(main, CardetailFragment::class.java)
        waitFor { showsText(detail, string(R.string.SPUSTIT_OCENENI)) }
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.btnActualPrice.performClick()
        val valuation = followTo(detail, MyCarValuationFragment::class.java)
        // The server writes the price into the car record, which the screen must then show.
        waitFor { car["price"] != null }
        waitFor { texts(valuation).any { it.filter(Char::isDigit).contains(car["price"].toString()) } }
        // This valuation counts against the garage counter.
        assertEquals(1, user.usedValuationGarage)
        // the forecast chart is drawn again for new prices, with day/month labels, also when the prices are equal
        val chart = fragments(valuation).filterIsInstance<MyCarValuationFragment>().single().layout.pricesChart
        // The invalidation flag is cleared first, so the assertion sees only the invalidate caused
        // by setPrices, even though all four prices are equal.
        shadowOf(chart).clearWasInvalidated()
        chart.startDate = LocalDate.of(2026, 11, 15)
        chart.setPrices(300000, 300000, 300000, 300000, "CZK")
        assertTrue(shadowOf(chart).wasInvalidated())
        val canvas = Canvas(Bitmap.createBitmap(360, 223, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val drawn = shadowOf(canvas)
        // Drawn text events 1 to 3 must be day/month labels at one, two and three month steps
        // after startDate, keeping its day. Event 0 is not checked.
        assertEquals(listOf("15/12", "15/1", "15/2"), (1..3).map { drawn.getDrawnTextEvent(it).text })
        // With no spread between the prices, every drawn circle must still get a finite y centre.
        assertTrue((0 until drawn.circlePaintHistoryCount).all { drawn.getDrawnCircle(it).centerY.isFinite() })
    }

    @Test
    fun showsTheServersAnswerWhenNoFreeValuationsAreLeft() {
        val user = registeredUser()
        ownCar(user)
        // With the free counter at 3, the server's refusal must appear in an InfoBlurDialog. The
        // counter must stay at 3 and no valuation may be stored.
        user.usedValuationFree = 3
        val result = valuate(vin, "40000", OtherCarValuationFragment::class.java)
        waitFor { fragments(result).filterIsInstance<InfoBlurDialog>().any { dialog ->
            all(dialog.dialog!!.window!!.decorView, TextView::class.java).any { it.text.contains("bezplatná ocenění") } } }
        assertEquals(3, user.usedValuationFree)
        assertEquals(0, user.valuations.size)
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun valuesAHistoryEntryAgain() {
        val user = registeredUser()
        ownCar(user)
        val main = signIn()
        valuate(vin, "40000", OtherCarValuationFragment::class.java, main)
        waitFor { user.valuations.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val entry = user.valuations[0]["valuationHistory"] as Map<String, Any>
        waitFor { showsText(main, entry["carName"] as String) }
        tapText(main, entry["carName"] as String)
        val again = followTo(main, OtherCarValuationFragment::class.java)
        @Suppress("UNCHECKED_CAST")
        val from = ((user.valuations[0]["vehiclePrices"] as Map<String, Any>)["vehicleMarketPriceFrom"] as Number).toLong()
        waitFor { texts(again).any { it.filter(Char::isDigit).startsWith(from.toString()) } }
        // Opening the history entry shows the same price without counting a second free valuation.
        assertEquals(1, user.usedValuationFree)
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun showsTheMatchingAdvertsAndOpensOne() {
        ownCar(registeredUser())
        val result = valuate(vin, "40000", OtherCarValuationFragment::class.java)
        // The header string is formatted with a count of 1.
        val header = app.getString(R.string.other_car_valuation_ivaAdverts_header, 1)
        waitFor { showsText(result, header) }
        tapText(result, header)
        waitFor { showsText(result, "1.0 TSI 70 kW Ambition") }
        // The make must appear once in the title and not be doubled.
        assertTrue(showsText(result, "Škoda Fabia") && !showsText(result, "Škoda Škoda"))
        tapText(result, "1.0 TSI 70 kW Ambition")
        val advert = followTo(result, AdvertDetailFragment::class.java)
        waitFor { showsText(advert, "Benzin") }
    }

    @Test
    fun reportsAFailedValuationByEmail() {
        val failing = "WBA3A5C51DF123456"
        // The server fails the valuation for this VIN, so the result screen moves on to the error
        // fragment.
        val result = valuate(failing, "80000", OtherCarValuationFragment::class.java)
        val error = followTo(result, ValuationErrorFragment::class.java)
        val text = find(error, TextView::class.java) { it.text.contains(ValuationErrorFragment.EMAIL_ADDRESS) }
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        var mail: Intent? = null
        // The next started activity is polled until the intent arrives, and also keeps it for the
        // checks below.
        waitFor { shadowOf(error).nextStartedActivity?.also { mail = it } != null }
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        // The mail body must include the VIN that failed.
        assertTrue(mail!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(failing))
    }
}
