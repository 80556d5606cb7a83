package cz.elleza.screens.dashboard

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailFragment
import cz.elleza.screens.dashboard.todos.TodoFragment
import cz.elleza.screens.dashboard.todos.TodoHistoryFragment
import cz.elleza.screens.essoxservices.EssoxServicesFragment
import cz.elleza.screens.garage.GarageFragment
import cz.elleza.screens.other.OtherFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.valuation.OtherCarValuationStartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.iso
import server.now
import server.obj
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DashboardJobsTest {

    private fun signInWithCar(): ProfileActivity {
        val user = registeredUser()
        val id = app.server.nextId()
        user.cars[id] = obj("id" to id, "name" to "Octavia", "active" to 1, "images" to ArrayList<Any>(), "equipments" to emptyList<Any>(),
            "tacho" to 1000, "tachoUpdatedAt" to now())
        return (signIn(user) as ProfileActivity).also { it.selectTab(0) }
    }

    private fun shown(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun assertShows(activity: Activity, text: String) = assertTrue("$text in ${texts(activity)}", showsText(activity, text))

    @Test
    fun c5c6TodoIsResolvedAndMovesToHistory() {
        val user = registeredUser()
        val id = app.server.nextId()
        user.alerts[id] = obj("id" to id, "alertType" to "DRIVING_LIC_VALIDITY", "name" to "Řidičák", "enabled" to true,
            "periodical" to false, "nextActivationDate" to iso(Instant.now().plus(5, ChronoUnit.DAYS)))
        val main = signInWithCar()
        waitFor { showsText(main, string(R.string.todo_info_open_button)) }
        tapText(main, string(R.string.todo_info_open_button))
        val todos = follow(main)
        assertTrue(fragments(todos).any { it is TodoFragment })
        waitFor { showsText(todos, "Řidičák") }
        tapText(todos, "Řidičák")
        val confirm = fragments(todos).filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { user.todos.values.single()["done"] == true }
        tapText(todos, string(R.string.todos_history))
        val history = follow(todos)
        assertTrue(fragments(history).any { it is TodoHistoryFragment })
        waitFor { showsText(history, "Řidičák") }
        assertEquals(1, user.todos.size)
    }
}
