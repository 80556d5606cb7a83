/*
 * Shared helpers seed a car on the server and open car screens the same way the car detail does;
 * the alert tests use them too. The test class seeds costs into the registered user's map and
 * drives the dashboard, list, detail, edit and filter screens. Results are checked both on the
 * server and as formatted text such as "1 200" on screen. Because a progress dialog may stay
 * behind, the topmost screen is always found as the last fragment that is not a DialogFragment.
 */
package cz.elleza.screens.costs

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.elleza.AppDriver
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.enter
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapInDialog
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.costs.dashboard.CarCostsDashboardFragment
import cz.elleza.screens.costs.detail.CarCostsDetailFragment
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.screens.costs.dashboard.CarCostsDashboardPresenter
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.costs.filter.CostsTypeFilterFragment
import cz.elleza.screens.costs.list.CarCostsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Obj
import server.iso
import server.obj
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A car of the registered user on the server, as the garage stores it. */
internal fun seedCar(): Int = app.server.nextId().also { id ->
    val user = AppDriver.registeredUser()
    // The car and its single owner state each take an id from nextId. images is a mutable
    // ArrayList, while equipments is an empty read-only list. A tacho of 10000 is the base that
    // fueling tachos such as 10500 are measured against.
    user.cars[id] = obj("id" to id, "name" to "Octavia", "active" to 1, "tacho" to 10000, "tachoUpdatedAt" to iso(Instant.now()), "images" to ArrayList<Obj>(),
        "equipments" to emptyList<Obj>(), "states" to listOf(obj("id" to app.server.nextId(), "carId" to id,
            "userId" to user.id, "relationType" to "owner", "startedAt" to iso(Instant.now()), "active" to 1)))
}

/** Signs in and opens a screen of the car as the car detail does. */
internal fun openCarScreen(fragment: String, arguments: android.os.Bundle, afterSignIn: () -> Unit = {}): Activity {
    // Code lists are loaded before afterSignIn runs, so a callback that changes server data acts
    // on a fully signed-in app.
    val main = AppDriver.signIn().also { AppDriver.waitForCodeLists() }
    afterSignIn()
    return startCarScreen(main, fragment, arguments)
}

/** Opens a screen of the car from [from] as the car detail does. */
internal fun startCarScreen(from: Activity, fragment: String, arguments: android.os.Bundle): Activity {
    BaseFragmentActivity.startWithArgs(from, fragment, arguments)
    // Returns only once the new activity holds a fragment whose class name equals the requested
    // one.
    return AppDriver.follow(from).also { waitFor { fragments(it).any { f -> f.javaClass.name == fragment } } }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CostsJobsTest {
    private val user get() = AppDriver.registeredUser()

    /**
     * issuedAt is now minus daysAgo whole days; by default the cost is a service in the
     * maintenance category.
     */
    private fun seedCost(carId: Int, amount: Int, daysAgo: Long, type: String = "service", category: String = "maintenance") =
        app.server.nextId().also { id ->
            user.costs[id] = obj("id" to id, "userId" to user.id, "carId" to carId, "type" to type, "costCategory" to category,
                "amount" to amount, "amountCurrency" to "CZK", "issuedAt" to iso(Instant.now().minus(daysAgo, ChronoUnit.DAYS)),
                "files" to ArrayList<Obj>())
        }

    private fun openCosts(carId: Int) = openCarScreen(CarCostsDashboardFragment::class.java.name, CarCostsDashboardPresenter.createArguments(carId))

    /**
     * Being inline and reified lets the is F check use the requested fragment class at run time.
     */
    private inline fun <reified F : Fragment> Activity.shown(): F {
        // a progress dialog may stay behind when the answer comes before it shows
        waitFor { fragments(this).lastOrNull { it !is DialogFragment } is F }
        return fragments(this).last { it !is DialogFragment } as F
    }

    /** Fills a fueling in the edit screen and saves it. */
    private fun addFueling(activity: Activity, price: String, pricePerLiter: String, tacho: String): CarCostsEditFragment {
        // The edit fragment is looked up again after each picker closes instead of reusing this
        // first reference.
        val edit = activity.shown<CarCostsEditFragment>()
        edit.layout.txtCostType.performClick()
        // Waits until a picker screen covers the form before tapping its entry by label.
        waitFor { fragments(activity).lastOrNull() !is CarCostsEditFragment }
        tapText(activity, "Tankování")
        activity.shown<CarCostsEditFragment>().layout.txtCostCategory.performClick()
        waitFor { fragments(activity).lastOrNull() !is CarCostsEditFragment }
        tapText(activity, "Benzin")
        val form = activity.shown<CarCostsEditFragment>()
        // The consumption switch is turned on before the tank and tacho fields are filled.
        form.layout.switchAverageConsumption.performClick()
        form.layout.txtTankVolume.performClick(); enter(form, "50")
        form.layout.txtTacho.performClick(); enter(form, tacho)
        form.layout.txtPrice.performClick(); enter(form, price)
        // A price of 1500 at 37.5 per litre is the 40 l that addsFuelingsThroughTheEditScreen
        // expects on the server.
        form.layout.txtPriceAverage.performClick(); enter(form, pricePerLiter)
        form.layout.btnSave.performClick()
        waitFor { true }
        return form
    }

    /** Opens the first cost of the list in its detail. */
    private fun openDetail(costs: Activity): CarCostsDetailFragment {
        // Only works for the 1200 cost the tests seed, since it waits for "1 200" before clicking
        // the first row.
        tapText(costs, string(R.string.costs_list_title))
        costs.shown<CarCostsListFragment>()
        waitFor { showsText(costs, "1 200") }
        AppDriver.find(costs, RecyclerView::class.java).getChildAt(0).performClick()
        return costs.shown()
    }

    @Test
    fun detailShowsTheCostAndOpensItsAttachment() {
        val carId = seedCar()
        val costId = seedCost(carId, 1200, 0)
        // The seeded files list is replaced with one attachment whose path lies under the server's
        // URL.
        user.costs[costId]!!["files"] = arrayListOf(obj("id" to 1, "name" to "uctenka.jpg", "costId" to costId, "path" to "${app.server.url}images/uctenka.jpg"))
        val costs = openCosts(carId)
        openDetail(costs)
        waitFor { showsText(costs, "Pravidelná údržba") && showsText(costs, "1 200") }
        // Image buttons are excluded, so the clickable image found is the attachment and not a
        // toolbar icon.
        AppDriver.find(costs, ImageView::class.java) { it !is ImageButton && it.isClickable }.performClick()
        // The started activity's intent must target GalleryActivity and carry the attachment path
        // in its "images" list.
        val gallery = shadowOf(costs).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals(listOf("${app.server.url}images/uctenka.jpg"), gallery.getStringArrayListExtra("images"))
    }

    @Test
    fun editsACostAndItsDetailShowsTheChange() {
        val carId = seedCar()
        val costId = seedCost(carId, 1200, 0)
        val costs = openCosts(carId)
        openDetail(costs)
        waitFor { showsText(costs, "1 200") }
        shadowOf(costs).clickMenuItem(R.id.action_costs_edit)
        val edit = costs.shown<CarCostsEditFragment>()
        // Waits until the loaded cost has an id, so saving updates that cost on the server instead
        // of creating a new one.
        waitFor { edit.presenter.getSavedCost()?.id != null }
        edit.layout.txtPrice.performClick(); enter(edit, "1500")
        edit.layout.btnSave.performClick()
        // The amount goes through Number, so the comparison works whatever numeric type the server
        // map stores.
        waitFor { (user.costs[costId]!!["amount"] as Number).toInt() == 1500 }
        costs.shown<CarCostsDetailFragment>()
        // The detail must show the new amount and no longer show the old one.
        waitFor { showsText(costs, "1 500") && !showsText(costs, "1 200") }
    }

    @Test
    fun deletesACost() {
        val carId = seedCar()
        seedCost(carId, 1200, 0)
        val costs = openCosts(carId)
        openDetail(costs)
        shadowOf(costs).clickMenuItem(R.id.action_costs_edit)
        val edit = costs.shown<CarCostsEditFragment>()
        waitFor { edit.presenter.getSavedCost()?.id != null }
        // The delete item only acts once the cost is loaded; the OK tap in its dialog removes it
        // on the server.
        shadowOf(costs).clickMenuItem(R.id.menuDelete)
        tapInDialog(costs, string(R.string.alert_ok))
        waitFor { user.costs.isEmpty() }
    }

    @Test
    fun addsFuelingsThroughTheEditScreen() {
        val carId = seedCar()
        val costs = openCosts(carId)
        AppDriver.find(costs, FloatingActionButton::class.java).performClick()
        addFueling(costs, "1500", "37.5", "10500")
        waitFor { user.costs.size == 1 }
        val saved = user.costs.values.single()
        assertEquals(listOf("fueling", "petrol", carId), listOf(saved["type"], saved["costCategory"], saved["carId"]))
        // The server's loadedLiters comes from price ÷ price per litre: 1500 / 37.5 = 40.
        assertEquals(40.0, (saved["loadedLiters"] as Number).toDouble(), 0.01)
        // the app asks whether another cost follows; going on starts an empty form for the same car
        tapInDialog(costs, string(R.string.dialog_continue))
        val next = costs.shown<CarCostsEditFragment>()
        waitFor { next.presenter.getCost()?.let { it.id == null && it.type == null && it.carId == carId } == true }
    }

    @Test
    fun costWithoutTypeShowsTheRequiredMessage() {
        val costs = openCosts(seedCar())
        AppDriver.find(costs, FloatingActionButton::class.java).performClick()
        val edit = costs.shown<CarCostsEditFragment>()
        edit.layout.btnSave.performClick()
        // An empty form is refused locally, with the required-field message and no cost on the
        // server.
        waitFor { showsText(costs, string(R.string.error_empty_required_field)) }
        assertTrue(user.costs.isEmpty())
    }

    @Test
    fun statisticsShowTheSumAndFollowTheDateFilter() {
        val carId = seedCar()
        // two full tanks 500 km apart: the second one's 35 l make 7 l per 100 km
        for ((id, fueling) in listOf(seedCost(carId, 1200, 0, "fueling", "petrol") to (10500 to 35),
                seedCost(carId, 800, 800, "fueling", "petrol") to (10000 to 40)))
            user.costs[id]!!.putAll(mapOf("tacho" to fueling.first, "loadedLiters" to fueling.second, "fullTankLoaded" to true))
        val costs = openCosts(carId)
        // The total is 1200 + 800 = 2000. The consumption is 35 l over 10500 − 10000 = 500 km,
        // which is 7, formatted with the default locale as the screen does.
        waitFor { showsText(costs, "2 000") && showsText(costs, "%.2f L".format(7f)) }
        tapText(costs, string(R.string.common_no_filter))
        tapText(costs, string(R.string.date_filter_this_year))
        tapText(costs, string(R.string.car_costs_activate_filter))
        // The this-year filter drops the cost from 800 days ago, so only 1200 remains and "2 000"
        // disappears.
        waitFor { costs.shown<Fragment>() is CarCostsDashboardFragment && showsText(costs, "1 200") && !showsText(costs, "2 000") }
    }

    @Test
    fun listsTheCostsOfTheCar() {
        val carId = seedCar()
        // A service of 1200 from one day ago and an expense of 300 from two days ago.
        seedCost(carId, 1200, 1)
        seedCost(carId, 300, 2, "expense", "parking")
        val costs = openCosts(carId)
        tapText(costs, string(R.string.costs_list_title))
        val list = costs.shown<CarCostsListFragment>()
        waitFor { showsText(costs, "1 200") && showsText(costs, "300") }
        list.layout.txtOtherFilters.performClick()
        costs.shown<CostsTypeFilterFragment>()
        waitFor { showsText(costs, "Výdaj") }
        // Tapping this type label leaves only the expense row: 300 stays and 1 200 goes.
        tapText(costs, "Výdaj")
        costs.shown<CarCostsListFragment>()
        waitFor { showsText(costs, "300") && !showsText(costs, "1 200") }
    }
}
