package cz.elleza.screens.documents

import android.app.Activity
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.profile.ProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Obj
import server.now
import server.obj

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DocumentsJobsTest {
    private val user by lazy { registeredUser() }
    private val carId by lazy { app.server.nextId() }

    /** Signs in with one car on the server and opens its documents from the car detail. */
    private fun openDocuments(vararg documents: String): Activity {
        user.cars[carId] = obj("id" to carId, "name" to "Octavia", "active" to 1, "tacho" to 1000,
            "images" to ArrayList<Obj>(), "equipments" to emptyList<Obj>())
        for (name in documents) app.server.nextId().let { id ->
            user.documents[id] = obj("id" to id, "name" to name, "carId" to carId, "createdAt" to now(), "updatedAt" to now(),
                "files" to ArrayList<Obj>())
        }
        val profile = signIn() as ProfileActivity
        profile.selectTab(1)
        waitFor { showsText(profile, "Octavia") }
        tapText(profile, "Octavia")
        val car = follow(profile)
        waitFor { showsText(car, string(R.string.documents)) }
        tapText(car, string(R.string.documents))
        return follow(car)
    }

    @Test
    fun listsTheCarsDocuments() {
        val list = openDocuments("Technický průkaz", "Zelená karta")
        waitFor { showsText(list, "Technický průkaz") && showsText(list, "Zelená karta") }
    }
}
