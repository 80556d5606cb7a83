/*
 * Runs the garage and car detail flows against the server data held by the test app. seedCar
 * writes a car and its first odometer reading into the registered user's record. garage signs in
 * and switches to the car list tab, and carDetail opens the seeded car's detail once code lists
 * have loaded. Each test drives screens through AppDriver taps, typed text and dialogs, then
 * asserts on shown text or on the car map the app has written back. dialog finds a DialogFragment
 * among an activity's fragments and their children, and answer fills and confirms a text-field
 * dialog.
 */
package cz.elleza.screens.garage

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import cz.elleza.AppDriver.find
import cz.elleza.screens.caredit.CarImagesAdapter
import cz.elleza.screens.cashshop.CashShopFragment
import cz.elleza.screens.equipment.EquipmentFragment
import cz.elleza.screens.gallery.GalleryActivity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.fragments
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.techdetail.TechDetailFragment
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.newcar.NewCarVinFragment
import cz.elleza.screens.tachoupdate.TachoUpdateFragment
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.followTo
import cz.elleza.AppDriver.pickPhoto
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.type
import cz.elleza.AppDriver.waitFor
import cz.elleza.AppDriver.waitForCodeLists
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.utils.formatKilometers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Obj
import server.now
import server.obj

/** A car of the user's garage, with its first odometer reading. */
internal fun seedCar(name: String = "Moje Fabia", vin: String? = null): Obj = registeredUser().let { user ->
    obj("id" to app.server.nextId(), "name" to name, "vin" to vin, "carKind" to "1", "carManufacturer" to "1", "carModel" to "101",
        "tacho" to 12000, "tachoUpdatedAt" to now(), "active" to 1, "images" to ArrayList<Obj>(), "equipments" to emptyList<Obj>())
        .also { car -> user.cars[car["id"] as Int] = car
            // The first history entry repeats the car's 12000 reading and stores an empty vin when
            // none was given, so the car's tacho and its only reading both hold 12000.
            user.history[car["id"] as Int] = mutableListOf(obj("id" to app.server.nextId(), "tacho" to 12000, "vin" to (vin ?: ""),
                "carId" to car["id"], "createdAt" to now(), "updatedAt" to now())) }
}

/**
 * Returns the signed-in activity after switching it to tab 1, where the seeded cars are listed.
 */
internal fun garage(): Activity = signIn().also {
    (it as ProfileActivity).selectTab(1)
    waitFor { true }
}

/** Signs in and opens the detail of the car seeded by [seedCar] from the garage. */
internal fun carDetail(): Activity {
    // Works only for a car seeded under the default name, since it waits for and taps that text.
    val main = garage()
    waitFor { showsText(main, "Moje Fabia") }
    // The tap waits until code lists are loaded. The detail is returned only once its technical
    // details entry is shown.
    waitForCodeLists()
    tapText(main, "Moje Fabia")
    return followTo(main, CardetailFragment::class.java).also { detail -> waitFor { showsText(detail, string(R.string.tech_details)) } }
}

/** The garage and car jobs, run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class GarageJobsTest {
    /**
     * A 17-character VIN typed into field 0 of the VIN screen by the add-by-VIN and add-VIN tests.
     */
    private val vin = "TMBJB6PJ0N1234567"

    @Test
    fun listsMyCars() {
        seedCar()
        // an odometer reading without its date still shows
        seedCar("Stará Felicie").also { it.remove("tachoUpdatedAt"); it["tacho"] = 54321 }
        val main = garage()
        // The second car's reading is compared in the app's own kilometre format, so the check
        // does not depend on digit grouping or unit.
        waitFor { showsText(main, "Moje Fabia") && showsText(main, 54321.formatKilometers()) }
    }

    @Test
    fun addsACarByVin() {
        val main = garage()
        tapText(main, string(R.string.become_carolina_btn))
        val vinScreen = followTo(main, NewCarVinFragment::class.java)
        // The button labelled stringId2131886803 submits the VIN and leads to the car editor,
        // which must show the model name before saving.
        type(vinScreen, 0, vin)
        tapText(vinScreen, string(R.string.stringId2131886803))
        val edit = followTo(vinScreen, EditCarFragment::class.java)
        waitFor { showsText(edit, "Fabia") }
        tapText(edit, string(R.string.save))
        val user = registeredUser()
        waitFor { user.cars.values.any { it["vin"] == vin } }
        // No car was seeded, so the saved car is the only one and must carry model code 101.
        assertEquals("101", user.cars.values.single()["carModel"])
    }

    /** The shown dialog of [cls] of the activity or of one of its fragments. */
    private fun <D : DialogFragment> dialog(activity: Activity, cls: Class<D>): D {
        // found is set inside the condition, by the same pass that makes it true.
        var found: D? = null
        // Searches the activity's fragments plus one level of their child fragments, so a dialog
        // shown from inside a screen fragment is found; deeper nesting is not searched.
        waitFor { (fragments(activity) + fragments(activity).flatMap { it.childFragmentManager.fragments })
            .filterIsInstance(cls).firstOrNull()?.also { found = it } != null }
        return found!!
    }

    private fun answer(activity: Activity, text: String?) {
        // A null text leaves the field as it is and only presses the positive button.
        val dialog = dialog(activity, StringFieldDialog::class.java).dialog as AlertDialog
        // Only the first EditText in the dialog's window receives the text.
        text?.let { all(dialog.window!!.decorView, EditText::class.java).first().setText(it) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    /** Opens the editor of the car from its detail's name. */
    private fun editCar(detail: Activity): Activity {
        tapText(detail, "Moje Fabia")
        return followTo(detail, EditCarFragment::class.java)
    }

    private fun techDetails(detail: Activity): Activity {
        // Clicks the tech details row directly on the single CardetailFragment instead of tapping
        // a label.
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.layoutTechDetails.performClick()
        return followTo(detail, TechDetailFragment::class.java)
    }

    @Test
    fun addsACarByHand() {
        val main = garage()
        tapText(main, string(R.string.become_carolina_btn))
        val vinScreen = followTo(main, NewCarVinFragment::class.java)
        // This button leads from the VIN screen to the car editor without any VIN typed.
        tapText(vinScreen, string(R.string.stringId2131886809))
        val edit = followTo(vinScreen, EditCarFragment::class.java)
        tapText(edit, string(R.string.car_name))
        answer(edit, "Stará dodávka")
        tapText(edit, string(R.string.save))
        val user = registeredUser()
        waitFor { user.cars.values.any { it["name"] == "Stará dodávka" } }
        // Besides storing the car, the save must leave at least one alert in the user's record.
        waitFor { user.alerts.isNotEmpty() }
    }

    @Test
    fun deletesACar() {
        val car = seedCar()
        val detail = carDetail()
        val edit = editCar(detail)
        waitFor { showsText(edit, string(R.string.car_name)) }
        // The confirmation is whatever DialogFragment shows up first. Confirming it must empty the
        // car map and finish the editor.
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        (dialog(edit, DialogFragment::class.java).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { registeredUser().cars.isEmpty() }
        waitFor { edit.isFinishing }
    }

    @Test
    fun showsTheCarDetailHub() {
        seedCar()
        val detail = carDetail()
        // Keeping only digits lets the seeded reading match however it is formatted; for example,
        // "12 000 km" becomes 12000.
        assertTrue(texts(detail).any { it.filter(Char::isDigit) == "12000" })
        val tech = techDetails(detail)
        assertTrue(fragments(tech).any { it is TechDetailFragment })
    }
    @Test
    fun editsTechnicalDetails() {
        val car = seedCar()
        val detail = carDetail()
        val tech = techDetails(detail)
        tapText(tech, string(R.string.power))
        answer(tech, "85")
        shadowOf(tech).clickMenuItem(R.id.action_done)
        // The stored power may be a Long or a Double depending on how the number was parsed, so
        // either form of 85 is accepted.
        waitFor { car["power"] == 85L || car["power"] == 85.0 }
    }

    @Test
    fun editsACarsBasicData() {
        val car = seedCar()
        val detail = carDetail()
        val edit = editCar(detail)
        waitFor { showsText(edit, "Moje Fabia") }
        tapText(edit, string(R.string.car_name))
        answer(edit, "Rodinná Fabia")
        tapText(edit, string(R.string.save))
        // The new name must reach the server and also show on the detail screen behind the editor.
        waitFor { car["name"] == "Rodinná Fabia" }
        waitFor { showsText(detail, "Rodinná Fabia") }
    }

    @Test
    fun addsSetsPrimaryAndDeletesCarPhotos() {
        // This is the same list object stored in the car map, so adding to it seeds the server,
        // and the later wait reads what the save left in it.
        @Suppress("UNCHECKED_CAST") val images = seedCar()["images"] as MutableList<Obj>
        images += obj("id" to app.server.nextId(), "path" to "${app.server.url}images/old.png", "primary" to true, "order" to 0)
        val detail = carDetail()
        val edit = editCar(detail)
        val screen = fragments(edit).filterIsInstance<EditCarFragment>().single()
        val list = screen.newCarLayout.listImages
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)
        // The seeded image plus the add button make two rows, with the button at position 1, as
        // the cast below relies on.
        waitFor { list.adapter!!.itemCount == 2 && row(1) != null }
        (row(1) as CarImagesAdapter.ButtonHolder).layout.btnAddPhoto.performClick()
        pickPhoto(edit)
        waitFor { list.adapter!!.itemCount == 3 && row(1) != null }
        // After the pick there are three rows. Row 1 is long-pressed and made primary through the
        // presenter, then row 0 is long-pressed and removed.
        row(1)!!.itemView.performLongClick()
        screen.presenter.onCarImagePrimaryClicked()
        waitFor { row(0) != null }
        row(0)!!.itemView.performLongClick()
        screen.presenter.onCarImageRemovalClicked()
        waitFor { list.adapter!!.itemCount == 2 }
        tapText(edit, string(R.string.save))
        // Passes only when a single primary image remains whose path contains /files/. The seeded
        // image's path under images/ never does, so the picked photo must be the one kept.
        waitFor { images.size == 1 && images[0]["primary"] == true && (images[0]["path"] as String).contains("/files/") }
        val shown = fragments(detail).filterIsInstance<CardetailFragment>().single().presenter
        // The detail's presenter must end up holding exactly that image's path.
        waitFor { shown.currentCarDetail()?.images?.map { it.path } == listOf(images[0]["path"]) }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun updatesTheOdometerFromTheDetail() {
        val car = seedCar()
        val detail = carDetail()
        // The missing_in_system entry of the detail opens the odometer screen.
        tapText(detail, string(R.string.missing_in_system))
        val tacho = followTo(detail, TachoUpdateFragment::class.java)
        waitFor { showsText(tacho, string(R.string.edit_tacho_button)) }
        type(tacho, 0, "11000")
        tapText(tacho, string(R.string.updateButton))
        // 11000 is below the stored 12000, so the update is refused with the too-low message and
        // the car keeps 12000; 15500 then goes through.
        waitFor { showsText(tacho, string(R.string.tacho_update_error_too_low)) }
        assertEquals(12000, car["tacho"])
        type(tacho, 0, "15500")
        tapText(tacho, string(R.string.updateButton))
        waitFor { car["tacho"] == 15500 }
        waitFor { texts(tacho).any { it.filter(Char::isDigit) == "15500" } }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun correctsTheLastOdometerReading() {
        val car = seedCar()
        // A second reading of 9000 is appended after the seeded 12000 one before the detail opens.
        registeredUser().history[car["id"] as Int]!! += obj("id" to app.server.nextId(), "tacho" to 9000, "vin" to "",
            "carId" to car["id"], "createdAt" to now(), "updatedAt" to now())
        val detail = carDetail()
        tapText(detail, string(R.string.missing_in_system))
        val tacho = followTo(detail, TachoUpdateFragment::class.java)
        waitFor { showsText(tacho, string(R.string.edit_tacho_button)) }
        tapText(tacho, string(R.string.edit_tacho_button))
        // The edit button opens a text dialog. Answering 12500 must set the car's tacho to that
        // value and show it on the odometer screen.
        answer(tacho, "12500")
        waitFor { car["tacho"] == 12500 }
        waitFor { texts(tacho).any { it.filter(Char::isDigit) == "12500" } }
    }

    @Test
    fun addsAVinToACar() {
        val car = seedCar()
        val detail = carDetail()
        // From the detail, the services row leads to the VIN screen. Submitting there stores the
        // VIN on the seeded car and finishes that screen.
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.layoutServices.performClick()
        val vinScreen = followTo(detail, NewCarVinFragment::class.java)
        type(vinScreen, 0, vin)
        tapText(vinScreen, string(R.string.stringId2131886803))
        waitFor { car["vin"] == vin }
        waitFor { vinScreen.isFinishing }
    }

    @Test
    fun showsACarsEquipment() {
        // The group's value is checked only after tapping its name, so it must appear once the
        // name is tapped.
        seedCar()["equipments"] = listOf(obj("name" to "Komfort", "value" to "Klimatizace"))
        val detail = carDetail()
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.layoutEquipment.performClick()
        val equipment = followTo(detail, EquipmentFragment::class.java)
        waitFor { showsText(equipment, "Komfort") }
        tapText(equipment, "Komfort")
        waitFor { showsText(equipment, "Klimatizace") }
    }

    @Test
    fun showsTheCarsPhotosFullScreen() {
        @Suppress("UNCHECKED_CAST") val images = seedCar()["images"] as MutableList<Obj>
        // Two images, with only the first marked primary; the full-screen pager must hold both.
        for (i in 1..2) images += obj("id" to app.server.nextId(), "path" to "${app.server.url}images/car$i.png", "primary" to (i == 1), "order" to i)
        val detail = carDetail()
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.imgGallery.performClick()
        val gallery = follow(detail)
        assertTrue(gallery is GalleryActivity)
        assertEquals(2, find(gallery, ViewPager::class.java).adapter!!.count)
    }

    @Test
    fun opensTheCarFinancingPage() {
        seedCar()
        val detail = carDetail()
        // The finance button opens a web page whose loaded address must contain cashshop.
        fragments(detail).filterIsInstance<CardetailFragment>().single().layout.btnFinanceForMyCar.performClick()
        val shop = followTo(detail, CashShopFragment::class.java)
        val page = fragments(shop).filterIsInstance<CashShopFragment>().single().layout.webView
        assertTrue(shadowOf(page).lastLoadedUrl.contains("cashshop"))
    }
}
