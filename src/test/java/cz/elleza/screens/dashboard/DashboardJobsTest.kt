package cz.elleza.screens.dashboard

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.view.MotionEvent
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.find
import cz.elleza.AppDriver.followTo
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
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.screens.alerts.EditAlertFragment
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailFragment
import cz.elleza.screens.dashboard.todos.TodoFragment
import cz.elleza.screens.dashboard.todos.TodoHistoryFragment
import cz.elleza.screens.essoxservices.EssoxServicesFragment
import cz.elleza.screens.garage.GarageFragment
import cz.elleza.screens.other.OtherFragment
import cz.elleza.screens.profile.AppFeedbackDialog
import cz.elleza.screens.profile.AppRatingDialog
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.valuation.OtherCarValuationStartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import server.iso
import server.now
import server.obj
import android.os.Looper
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DashboardJobsTest {

    /**
     * The car here has no owner state, unlike the one from seedCar; the cast assumes sign-in ends
     * on ProfileActivity.
     */
    private fun signInWithCar(): ProfileActivity {
        val user = registeredUser()
        val id = app.server.nextId()
        user.cars[id] = obj("id" to id, "name" to "Octavia", "active" to 1, "images" to ArrayList<Any>(), "equipments" to emptyList<Any>(),
            "tacho" to 1000, "tachoUpdatedAt" to now())
        return (signIn(user) as ProfileActivity).also { it.selectTab(0) }
    }

    /**
     * Returns the fragment now in R.id.fragment_container, which is the tab's content.
     */
    private fun shown(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * On failure, the message lists every text the activity shows.
     */
    private fun assertShows(activity: Activity, text: String) = assertTrue("$text in ${texts(activity)}", showsText(activity, text))

    @Test
    fun todoIsResolvedAndMovesToHistory() {
        val user = registeredUser()
        val id = app.server.nextId()
        // The alert has no car and comes due in five days.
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

    @Test
    fun tabsShowTheirScreensAndTheMenuAddsAnAlert() {
        val main = signInWithCar()
        main.selectTab(2)
        // The valuation tab stores a visited flag in preferences when it opens.
        waitFor { shown(main) is OtherCarValuationStartFragment && app.spInteractor.getValuationVisited() }
        // Each tab is checked in turn until its fragment class fills the container, ending back on
        // tab 0.
        for ((tab, screen) in listOf(1 to GarageFragment::class.java, 3 to EssoxServicesFragment::class.java,
                4 to OtherFragment::class.java, 0 to DashboardFragment::class.java)) {
            main.selectTab(tab)
            waitFor { screen.isInstance(shown(main)) }
        }
        // the valuation tab's info dialog comes 250 ms late, after the tab was left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The late dialog must not take the dashboard's place.
        assertTrue(shown(main) is DashboardFragment)
        main.layout.btnAddActions.performClick()
        main.layout.btnAddAlert.performClick()
        // Opening the add actions and then choosing the alert leads to an activity with
        // EditAlertFragment.
        followTo(main, EditAlertFragment::class.java)
    }

    @Test
    fun lowRatingLeadsToAFeedbackEmail() {
        val main = signInWithCar()
        // The status is set before tab 4 is selected, so the rating dialog shows there.
        app.spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
        main.selectTab(4)
        waitFor { fragments(main).any { it is AppRatingDialog } }
        val rating = (fragments(main).first { it is AppRatingDialog } as AppRatingDialog).dialog!!.window!!.decorView
        val stars = all(rating, SimpleRatingBar::class.java)[0]
        // A single ACTION_UP at 1.5 star sizes past the left padding sets the rating on the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.paddingLeft + 1.5f * stars.starSize, 1f, 0))
        all(rating, Button::class.java).first { it.text == string(R.string.stringId2131886213) }.performClick()
        waitFor { fragments(main).any { it is AppFeedbackDialog } }
        val feedback = (fragments(main).first { it is AppFeedbackDialog } as AppFeedbackDialog).dialog!!.window!!.decorView
        all(feedback, Button::class.java).first { it.text == string(R.string.app_feedback_rate) }.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // The started intent carries the mail intent inside Intent.EXTRA_INTENT, as a chooser
        // does.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail has exactly one recipient.
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // Sending feedback also marks the app as rated in preferences.
        assertEquals(SPInteractor.AppRatingStatus.RATED, app.spInteractor.appRatingStatus)
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun postOpensFromTheFeedAndIsLiked() {
        val main = signInWithCar()
        waitFor { showsText(main, "Jak připravit auto na zimu") }
        tapText(main, string(R.string.stringId2131886510))
        val article = followTo(main, ArticleDetailFragment::class.java)
        val detail = fragments(article).first { it is ArticleDetailFragment } as ArticleDetailFragment
        waitFor { shadowOf(detail.webView).lastLoadedUrl == "https://www.autoguide.example/clanky/auto-na-zimu" }
        detail.onOptionsItemSelected(RoboMenuItem(R.id.h))
        // The server's rating under key 1 must reach 100.0 after the first menu item and 0.0 after
        // the second.
        waitFor { registeredUser().ratings[1] == 100.0 }
        detail.onOptionsItemSelected(RoboMenuItem(R.id.d))
        waitFor { registeredUser().ratings[1] == 0.0 }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun vinPromptOpensTheCar() {
        val main = signInWithCar()
        // The garage tab is shown with the car before the dashboard is checked.
        main.selectTab(1)
        waitFor { showsText(main, "Octavia") }
        main.selectTab(0)
        val dashboard = shown(main) as DashboardFragment
        val vinTitle = string(R.string.alert_vin_title)
        // the cards are shuffled and the pager shows only those beside the current one
        waitFor { dashboard.presenter.controller.applicationAlerts.any { it.title == vinTitle } && all(main.window.decorView, ViewPager::class.java).isNotEmpty() }
        // Moves the pager to the VIN card's index, so that card is among the pages it lays out.
        find(main, ViewPager::class.java).currentItem = dashboard.presenter.controller.applicationAlerts.indexOfFirst { it.title == vinTitle }
        waitFor { showsText(main, vinTitle) }
        tapText(main, string(R.string.alert_vin_button))
        // The prompt's button opens the car detail, which must show the car's name.
        val car = followTo(main, CardetailFragment::class.java)
        waitFor { showsText(car, "Octavia") }
    }
}
