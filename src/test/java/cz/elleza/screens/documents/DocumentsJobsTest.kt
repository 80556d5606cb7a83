/*
 * Runs the car documents flows end to end under Robolectric. Each test seeds one car, and
 * optionally some documents, into the registered user's server record. It then signs in and walks
 * from the car list through the car detail to the documents list before tapping through the list,
 * detail and edit screens. Assertions read both what a screen shows and what the server record
 * holds after a save, so each step waits until the app's asynchronous work has landed. The
 * document form is found by its fragment type, and the helpers here pass activities along the
 * flow.
 */
package cz.elleza.screens.documents

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.enter
import cz.elleza.AppDriver.find
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.followTo
import cz.elleza.AppDriver.pickPhoto
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapInDialog
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.documents.detail.DetailDocumentFragment
import cz.elleza.screens.documents.editdocument.EditDocumentFragment
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.screens.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import server.Obj
import server.now
import server.obj

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h1600dp")
class DocumentsJobsTest {
    /**
     * Evaluated on first use and then reused, so openDocuments and the assertions all read and
     * write the same user record.
     */
    private val user by lazy { registeredUser() }
    /**
     * Taken once per test instance, so the seeded car's id and every seeded document's carId
     * agree.
     */
    private val carId by lazy { app.server.nextId() }

    /** Signs in with one car on the server and opens its documents from the car detail. */
    private fun openDocuments(vararg documents: String): Activity {
        // The car gets a searchable name, an odometer reading and empty image and equipment lists.
        user.cars[carId] = obj("id" to carId, "name" to "Octavia", "active" to 1, "tacho" to 1000, "tachoUpdatedAt" to now(),
            "images" to ArrayList<Obj>(), "equipments" to emptyList<Obj>())
        // Each document takes a fresh id as its key and points back to the car through carId; with
        // no names passed, the car has no documents.
        for (name in documents) app.server.nextId().let { id ->
            user.documents[id] = obj("id" to id, "name" to name, "carId" to carId, "createdAt" to now(), "updatedAt" to now(),
                "files" to ArrayList<Obj>())
        }
        // Tab 1 lists the cars, which appear only once their list has loaded, hence the wait
        // before tapping the name.
        val profile = signIn() as ProfileActivity
        profile.selectTab(1)
        waitFor { showsText(profile, "Octavia") }
        tapText(profile, "Octavia")
        // follow returns the activity the tap started; its documents entry must be shown before it
        // can be tapped.
        val car = follow(profile)
        waitFor { showsText(car, string(R.string.documents)) }
        tapText(car, string(R.string.documents))
        return follow(car)
    }

    @Test
    fun listsTheCarsDocuments() {
        val list = openDocuments("Technický průkaz", "Zelená karta")
        // Both names must be visible at the same time, so a list that drops either one fails.
        waitFor { showsText(list, "Technický průkaz") && showsText(list, "Zelená karta") }
    }

    /** Adds a photo picked from the gallery as the user would. */
    private fun addPhoto(screen: Activity) {
        tapText(screen, string(R.string.add_attachment))
        pickPhoto(screen)
    }

    /**
     * Counts every shown text ending in .jpg, so it equals the number of attachment rows only
     * while no other text on screen has that ending.
     */
    private fun photos(activity: Activity) = texts(activity).count { it.endsWith(".jpg") }

    @Test
    fun detailShowsTheAttachmentsAndOpensThemInTheGallery() {
        val list = openDocuments("Technický průkaz")
        val document = user.documents.values.single()
        // The files are attached after the list opened but before the detail is requested, so they
        // must come from the detail's own fetch; their ids 1 and 2 follow list order.
        document["files"] = ArrayList(listOf("predni", "zadni").mapIndexed { i, side -> obj("id" to i + 1, "name" to "$side-strana.jpg",
            "carDocumentId" to document["id"], "path" to "${app.server.url}images/$side-strana.jpg") })
        waitFor { showsText(list, "Technický průkaz") }
        tapText(list, "Technický průkaz")
        val detail = followTo(list, DetailDocumentFragment::class.java)
        waitFor { showsText(detail, "predni-strana.jpg") && showsText(detail, "zadni-strana.jpg") }
        // Child 1 of the attachment list is the second file's row, so clicking its first image
        // must open the gallery on that file's path, as the last assertion checks.
        all(find(detail, RecyclerView::class.java).getChildAt(1), ImageView::class.java).first().performClick()
        // The gallery starts asynchronously, so the test waits until Robolectric has recorded a
        // started activity before taking it.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val gallery = shadowOf(detail).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals("${app.server.url}images/zadni-strana.jpg", gallery.getStringExtra("selected_image"))
    }

    /**
     * Returns the first EditDocumentFragment among the screen's fragments and throws if none is
     * attached yet.
     */
    private fun form(screen: Activity) = fragments(screen).first { it is EditDocumentFragment } as EditDocumentFragment

    @Test
    fun showsTheNameMessageForADocumentWithoutName() {
        val list = openDocuments()
        find(list, FloatingActionButton::class.java).performClick()
        val edit = followTo(list, EditDocumentFragment::class.java)
        // Saving with an empty name must show the validation message and leave the server with no
        // document at all.
        form(edit).layout.btnSave.performClick()
        waitFor { showsText(edit, "Zadejte název.") }
        assertTrue(user.documents.isEmpty())
    }

    @Test
    fun addsADocumentWithTwoPhotosRenamesItAndDeletesAPhoto() {
        val list = openDocuments()
        find(list, FloatingActionButton::class.java).performClick()
        val edit = followTo(list, EditDocumentFragment::class.java)
        val form = form(edit)
        form.layout.nameField.performClick()
        enter(form, "Servisní knížka")
        addPhoto(edit)
        Thread.sleep(1100) // the photo is named after the second it was taken in
        addPhoto(edit)
        // Both photos must appear as .jpg rows before saving; otherwise the save could go out with
        // fewer files.
        waitFor { photos(edit) == 2 }
        form.layout.btnSave.performClick()
        // True when some stored document has this name and exactly this many files, so one check
        // covers both the rename and the photo count.
        fun saved(name: String, files: Int) = user.documents.values.any { it["name"] == name && (it["files"] as List<*>).size == files }
        waitFor { saved("Servisní knížka", 2) && showsText(list, "Servisní knížka") }
        tapText(list, "Servisní knížka")
        val detail = followTo(list, DetailDocumentFragment::class.java)
        waitFor { photos(detail) == 2 }
        // The edit action goes straight to the detail fragment's menu handler. The editor then
        // appears inside the same activity, which is why the form is looked up on detail.
        fragments(detail).first { it is DetailDocumentFragment }.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        waitFor { fragments(detail).any { it is EditDocumentFragment } }
        val change = form(detail)
        change.layout.nameField.performClick()
        enter(change, "Servisní kniha")
        // Clicks the last ImageButton of the first attachment row. The photo count only drops
        // after the dialog's delete button is tapped.
        all(find(detail, RecyclerView::class.java).getChildAt(0), ImageButton::class.java).last().performClick()
        tapInDialog(detail, string(R.string.delete))
        waitFor { photos(detail) == 1 }
        // The saved document must carry the new name with one file left, and the list must show
        // that name.
        change.layout.btnSave.performClick()
        waitFor { saved("Servisní kniha", 1) && showsText(list, "Servisní kniha") }
    }
}
