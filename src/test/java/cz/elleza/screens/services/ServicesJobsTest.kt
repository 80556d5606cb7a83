/*
 * Exercises the car services reached from a signed-in user's screens. These are an insurance and
 * loan page, a car's services list with expanding sections and outside links, choosing a home
 * garage from a location-sorted list, a search or a form, and calling technical support. Most
 * tests start from carDetail, which seeds a car with the class's VIN and opens its detail. They
 * move between fragments with followTo and wait on server records or shown text before asserting.
 * Outside links are checked through the next activity Robolectric recorded as started.
 */
package cz.elleza.screens.services

import android.Manifest
import android.app.Activity
import android.location.Location
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.followTo
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapInDialog
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.type
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.cebiaservices.CebiaServicesFragment
import cz.elleza.screens.garage.seedCar
import cz.elleza.screens.homeservice.NewHomeServiceFragment
import cz.elleza.screens.homeservice.ServicesListFragment
import cz.elleza.screens.homeservice.search.SearchServiceFragment
import cz.elleza.screens.insurancerequest.InsuranceRequestFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.tips.places.PlaceDetailFragment
import cz.elleza.screens.tips.techsupport.TechSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * The qualifier gives every test in the class a 360dp-wide, 1600dp-tall screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class ServicesJobsTest {
    /**
     * This VIN is given to the seeded car. The server must record the same VIN with a service
     * interest.
     */
    private val vin = "TMBJB6PJ0N1234567"

    /** Signs in with a Škoda with a VIN on the server and opens its detail from the garage. */
    private fun carDetail(): Pair<Activity, CardetailFragment> {
        // The car has to be on the server before the garage opens, or it would not be listed for
        // the detail to open.
        seedCar(vin = vin)
        val detail = cz.elleza.screens.garage.carDetail()
        // single fails if the detail screen holds no CardetailFragment, or more than one.
        return detail to fragments(detail).filterIsInstance<CardetailFragment>().single()
    }

    /** The car has no home service yet: its row opens the list of nearby garages. */
    private fun homeServiceList(): Pair<Activity, ServicesListFragment> {
        val (detail, fragment) = carDetail()
        // Without a home service, this row leads to the services list fragment, which followTo
        // waits for.
        fragment.layout.layoutHomeService.performClick()
        val list = followTo(detail, ServicesListFragment::class.java)
        return list to fragments(list).first { it is ServicesListFragment } as ServicesListFragment
    }

    @Test
    fun essoxOffersTheInsuranceRequestAndTheLoanPage() {
        val main = signIn() as ProfileActivity
        // Tab index 3 is the one that shows the insurance button.
        main.selectTab(3)
        waitFor { showsText(main, string(R.string.essox_insurance_button)) }
        tapText(main, string(R.string.essox_insurance_button))
        followTo(main, InsuranceRequestFragment::class.java)
        tapText(main, string(R.string.essox_cash_button))
        // The insurance button opens a fragment in the app. The cash button starts an outside
        // activity whose data URI must contain the loan page's host.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("pujcka.essox.cz"))
    }

    @Test
    fun cebiaServicesExpandOpenAutotracerAndSendTheInterestForTheVin() {
        val (detail, car) = carDetail()
        car.layout.layoutServices.performClick()
        val cebia = followTo(detail, CebiaServicesFragment::class.java)
        val fragment = fragments(cebia).first { it is CebiaServicesFragment } as CebiaServicesFragment
        // Waiting for the free section to show means the server's offer has been applied before
        // any header or button is clicked.
        waitFor { fragment.layout.autotracerFreeLayout.isShown }
        // Clicking the header expands its section so its button can be clicked.
        fragment.layout.headerProvin.performClick()
        fragment.layout.provinButton.performClick()
        tapInDialog(cebia, string(R.string.autotracer_free_title_text))
        // Confirming in the dialog must send the server an interest carrying the car's VIN and the
        // service name Provin.
        waitFor { app.server.serviceInterests.any { it["vin"] == vin && it["service"] == "Provin" } }
        tapText(cebia, string(R.string.autotracerFreeButton))
        tapInDialog(cebia, string(R.string.autotracer_free_yes))
        // Confirming the free offer must start an activity whose URI carries a coupon parameter.
        assertTrue(shadowOf(cebia).nextStartedActivity.dataString!!.contains("coupon=ATR-"))
        // The paid check uses the VIN typed into its own field, not the car's VIN.
        fragment.layout.paidAutotracerVinText.editText!!.setText("WVWZZZ1JZXW000001")
        tapText(cebia, string(R.string.autotracerPaidButton))
        assertTrue(shadowOf(cebia).nextStartedActivity.dataString!!.contains("vin=WVWZZZ1JZXW000001"))
    }

    @Test
    fun cebiaServicesShowOnlyTheOnesTheServerOffers() {
        @Suppress("UNCHECKED_CAST")
        (app.server.market["cebiaServices"] as MutableList<Map<String, Any?>>).removeAll { it["name"] == "Ocis" }
        val (detail, car) = carDetail()
        car.layout.layoutServices.performClick()
        val cebia = followTo(detail, CebiaServicesFragment::class.java)
        val fragment = fragments(cebia).first { it is CebiaServicesFragment } as CebiaServicesFragment
        // Another section appearing first shows that the list has loaded. The hidden check then
        // cannot pass just because nothing has been laid out yet.
        waitFor { fragment.layout.dataProvin.isShown }
        assertTrue(!fragment.layout.dataOcis.isShown)
    }

    @Test
    fun nearestGaragesComeFirstAndOneBecomesTheHomeService() {
        val (list, fragment) = homeServiceList()
        // The list first shows a dialog about location use. Its primary action leads on to the
        // permission request.
        tapInDialog(list, string(R.string.location_permissions_primary_action))
        val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app).grantPermissions(*location)
        // Permissions are granted on the app's shadow, and the fragment's result callback is then
        // called directly with request code 10. Grant results of 0 equal
        // PackageManager.PERMISSION_GRANTED.
        fragment.onRequestPermissionsResult(10, location, intArrayOf(0, 0))
        // Robolectric runs no Google Play services: the fix their fused provider reports is handed on as it would be
        fragment.presenter.onCurrentLocationChange(Location("fused").apply { latitude = 50.0735; longitude = 14.4700 })
        val nearest = listOf("Autoservis Novák", "Autoelektro Dvořák", "Pneuservis Holešovice", "Škoda servis Smíchov")
        // Filtering the shown texts to the four names keeps their screen order. The equality
        // therefore checks that the list is sorted nearest first from the given fix.
        waitFor { texts(list).filter { it in nearest } == nearest }
        tapText(list, "Autoelektro Dvořák")
        val place = followTo(list, PlaceDetailFragment::class.java)
        tapText(place, string(R.string.service_set_home))
        // Setting a place as home must store its place id among the user's home services on the
        // server.
        waitFor { registeredUser().homeService.values.any { it["placeId"] == "pl-praha-autoelektro-dvorak" } }
    }

    @Test
    fun searchedGarageBecomesTheHomeServiceAndOpensFromTheCar() {
        val (list, fragment) = homeServiceList()
        // The search action reaches the fragment directly as a menu item with the search id.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.actionSearch))
        val search = followTo(list, SearchServiceFragment::class.java)
        type(search, 0, "Novák")
        waitFor { showsText(search, "Autoservis Novák") }
        tapText(search, "Autoservis Novák")
        val place = followTo(search, PlaceDetailFragment::class.java)
        waitFor { showsText(place, "Korunní 1208/74") }
        tapText(place, string(R.string.service_set_home))
        waitFor { registeredUser().homeService.isNotEmpty() }
        // After saving, the app goes back to the car detail. There the home-service row now opens
        // the saved place, labelled for update instead of set.
        val (detail, car) = followTo(place, CardetailFragment::class.java).let { it to fragments(it).filterIsInstance<CardetailFragment>().single() }
        waitFor { showsText(detail, string(R.string.tech_details)) }
        car.layout.layoutHomeService.performClick()
        val home = followTo(detail, PlaceDetailFragment::class.java)
        waitFor { showsText(home, "Korunní 1208/74") && showsText(home, string(R.string.service_update_home)) }
    }

    @Test
    fun homeServiceEnteredByHand() {
        val (list, _) = homeServiceList()
        tapText(list, string(R.string.addNewHomeService))
        val form = followTo(list, NewHomeServiceFragment::class.java)
        type(form, 0, "Autodílna U Lípy")
        // Only the fields at index 0 and 2 are filled. The server must store the home service with
        // just that name and e-mail.
        type(form, 2, "dilna@lipa.example")
        tapText(form, string(R.string.save))
        waitFor { registeredUser().homeService.values.any { it["name"] == "Autodílna U Lípy" && it["email"] == "dilna@lipa.example" } }
    }

    @Test
    fun callsTheMakersTechnicalSupport() {
        val (detail, car) = carDetail()
        car.layout.layoutSupport.performClick()
        val support = followTo(detail, TechSupportFragment::class.java)
        waitFor { showsText(support, "800 600 000") }
        tapText(support, "800 600 000")
        // The support number must be dialled through a tel: URI with its spaces removed.
        assertEquals("tel:800600000", shadowOf(support).nextStartedActivity.dataString)
    }
}
