/*
 * Covers the profile tab's remaining entries and the push entry points. openOther signs in and
 * switches to tab 4, whose entries lead to mail intents, tips, the user profile, its editor and
 * the about pages. Each test taps through with AppDriver and follows the activity each tap starts.
 * It then checks shown text, intents Robolectric recorded, web view loads or the registered user's
 * server data. Profile edits start from openProfileEdit, tip screens from openTip, and pushes from
 * push, which launches PushReceiverActivity with an action and string extras. One test calls the
 * messaging service directly.
 */
package cz.elleza.screens.other

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import android.widget.EditText
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.enter
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.followTo
import cz.elleza.AppDriver.fragments
import cz.elleza.AppDriver.launch
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.texts
import cz.elleza.AppDriver.type
import cz.elleza.AppDriver.waitFor
import cz.elleza.AppDriver.waitForCodeLists
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.base.activity.PushReceiverActivity
import cz.elleza.screens.dashboard.articles.ArticleDetailFragment
import cz.elleza.screens.dashboard.news.NewsFragment
import cz.elleza.screens.garage.garage
import cz.elleza.screens.garage.seedCar
import cz.elleza.screens.profileedit.emailedit.EmailEditFragment
import cz.elleza.screens.profileedit.phoneEdit.PhoneEditFragment
import cz.elleza.screens.registration.RegistrationEmailFragment
import cz.elleza.screens.tips.guides.GuidesDetailFragment
import cz.elleza.screens.tips.guides.PointsFragment
import cz.elleza.screens.tips.places.PlacesMapFragment
import cz.elleza.screens.profile.MyProfileFragment
import cz.elleza.screens.profileedit.ProfileEditFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.tachoupdate.TachoUpdateFragment
import cz.elleza.screens.tips.TipsListFragment
import cz.elleza.screens.tips.travelinfo.CountriesFragment
import cz.elleza.screens.tips.travelinfo.CountryDetailFragment
import cz.elleza.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OtherJobsTest {

    /**
     * Tab 4 is ready once its tips entry shows.
     */
    private fun openOther(): ProfileActivity = (signIn() as ProfileActivity).also {
        it.selectTab(4)
        waitFor { showsText(it, string(R.string.screen_settings_item_tips)) }
    }

    /**
     * The failure message lists every shown text, so a failed check tells what was on screen
     * instead.
     */
    private fun assertShows(activity: Activity, text: String) = assertTrue("$text in ${texts(activity)}", showsText(activity, text))

    @Test
    fun feedbackAndAgreementEmails() {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_feedback))
        // Both entries start a mail intent, and only the address after the scheme is compared.
        assertEquals("feedback@mail.example", shadowOf(main).nextStartedActivity.data!!.schemeSpecificPart)
        tapText(main, string(R.string.screen_settings_item_reject_agreement))
        val reject = shadowOf(main).nextStartedActivity
        assertEquals("consent@mail.example", reject.data!!.schemeSpecificPart)
        assertTrue(reject.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("ID: ${registeredUser().id}"))
    }

    @Test
    fun tipsLeadToTheCountrySearched() {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_tips))
        val tips = follow(main)
        assertTrue(fragments(tips).any { it is TipsListFragment })
        tapText(tips, string(R.string.tips_guides_countries))
        val countries = follow(tips)
        assertTrue(fragments(countries).any { it is CountriesFragment })
        waitFor { showsText(countries, "Německo") }
        // Search opens from the menu before typing. The lower-case fragment chorv must keep the
        // matching country and hide the other, so matching ignores case.
        shadowOf(countries).clickMenuItem(R.id.actionSearch)
        waitFor { true }
        type(countries, 0, "chorv")
        assertShows(countries, "Chorvatsko")
        assertFalse(showsText(countries, "Německo"))
        tapText(countries, "Chorvatsko")
        val detail = follow(countries)
        assertTrue(fragments(detail).any { it is CountryDetailFragment })
        assertShows(detail, string(R.string.travel_info_sos))
    }

    @Test
    fun profileShowsUserAndCreatesLicenceAlert() {
        val main = openOther()
        tapText(main, string(R.string.profile))
        val profile = follow(main)
        assertTrue(fragments(profile).any { it is MyProfileFragment })
        waitFor { showsText(profile, "jana@example.cz") }
        // Opening the profile must create a driving licence validity alert on the server, which
        // the profile then lists.
        waitFor { registeredUser().alerts.values.any { it["alertType"] == "DRIVING_LIC_VALIDITY" } }
        waitFor { showsText(profile, string(R.string.alert_type_driving_lic_validity)) }
    }

    private fun openProfileEdit(): Activity {
        val main = openOther()
        tapText(main, string(R.string.profile))
        val profile = follow(main)
        waitFor { fragments(profile).any { it is MyProfileFragment } }
        (fragments(profile).first { it is MyProfileFragment } as MyProfileFragment).layout.btnSettings.performClick()
        return follow(profile)
    }

    @Test
    fun nickAndZipAreSavedAndShownOnTheProfile() {
        val edit = openProfileEdit()
        val form = fragments(edit).first { it is ProfileEditFragment }
        // Each row is tapped, then its value is entered and waited for on screen before the next
        // row; the zip code is stored under district.
        for ((row, text) in listOf(R.string.profile_username to "janinka", R.string.profile_zipcode to "60200")) {
            tapText(edit, string(row))
            enter(form, text)
            waitFor { showsText(edit, text) }
        }
        tapText(edit, string(R.string.profile_btn_save))
        waitFor { registeredUser().data["nick"] == "janinka" }
        assertEquals("60200", registeredUser().data["district"])
    }

    @Test
    fun newTokenIsRegisteredAndMessageNotifies() {
        signIn()
        val user = registeredUser()
        // Clearing devices first means the wait can only be met by the registration this token
        // triggers.
        app.server.devices.clear()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("new-token")
        // The registration is looked up by the token that FirebaseMessaging reports.
        val token = FirebaseMessaging.getInstance().token.result
        waitFor { app.server.devices[token] != null }
        // userId is read as any Number and narrowed to Int before comparison.
        assertEquals(user.id, (app.server.devices[token]!!["userId"] as Number).toInt())
        // The message carries a postId and a notification with the show-post action; exactly one
        // notification must be posted, with that title.
        service.onMessageReceived(RemoteMessage(mapOf("postId" to "1"),
            RemoteMessage.Notification("Nový článek", "Jak připravit auto na zimu", PushReceiverActivity.ACTION_SHOW_POST)))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Nový článek", shadowOf(shown).contentTitle)
    }

    @Test
    fun phoneWithoutCodeGetsTheDefaultOne() {
        val edit = openProfileEdit()
        tapText(edit, string(R.string.profile_phone))
        waitFor { fragments(edit).any { it is PhoneEditFragment } }
        type(edit, 1, "777123456")
        // Field 0 holds a country code prefilled with a leading + and the number goes into field
        // 1. The saved phone is the two joined with no separator.
        val code = all(edit.window.decorView, EditText::class.java)[0].text.toString()
        assertTrue(code.startsWith("+"))
        tapText(edit, string(R.string.confirm))
        waitFor { registeredUser().data["phone"] == code + "777123456" }
        waitFor { fragments(edit).any { it is ProfileEditFragment } }
    }

    @Test
    fun emailChangesAfterItsCodeIsVerified() {
        val user = registeredUser()
        val edit = openProfileEdit()
        tapText(edit, string(R.string.profile_email))
        waitFor { fragments(edit).any { it is EmailEditFragment } }
        type(edit, 0, "nova@example.cz")
        tapText(edit, string(R.string.save_button))
        // Saving sets an email code on the server user. The test types it into the verification
        // screen, and only then does the username change and the editor return.
        waitFor { user.emailCode != null && fragments(edit).any { it is RegistrationEmailFragment } }
        type(edit, 0, user.emailCode!!)
        tapText(edit, string(R.string.registration_email_confirm))
        waitFor { user.data["username"] == "nova@example.cz" && fragments(edit).any { it is ProfileEditFragment } }
    }

    /**
     * Opens the tips screen and the tile whose label has this string resource id, returning the
     * activity that tile starts.
     */
    private fun openTip(tile: Int): Activity {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_tips))
        val tips = follow(main)
        tapText(tips, string(tile))
        return follow(tips)
    }

    @Test
    fun fuelingOpensTheMapScreen() {
        val map = openTip(R.string.tips_fueling)
        assertTrue(fragments(map).any { it is PlacesMapFragment })
    }

    private fun guide(screen: Activity) = fragments(screen).first { it is GuidesDetailFragment } as GuidesDetailFragment

    @Test
    fun travelTileShowsItsGuide() {
        val detail = guide(openTip(R.string.tips_traveling))
        // The guide is loaded as data with a base URL, so the check reads the loaded data rather
        // than an address.
        waitFor { shadowOf(detail.webView).lastLoadDataWithBaseURL?.data?.contains("dálniční známku") == true }
    }

    @Test
    fun aboutPagesLoadTheirAddresses() {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_about))
        val about = follow(main)
        // The about activity is reused for every round, so each tile is tapped on it again after
        // the guide it opened. Each guide must load the same page with the tile's anchor after #.
        for ((tile, page) in listOf(R.string.carolinaCategoryContact to "kontakt", R.string.carolinaCategoryCarolina to "about",
                R.string.carolinaCategoryMap to "mapa")) {
            waitFor { showsText(about, string(tile)) }
            tapText(about, string(tile))
            val detail = guide(follow(about))
            waitFor { shadowOf(detail.webView).lastLoadedUrl == "https://www.autoguide.example/#$page" }
        }
    }

    @Test
    fun pointsGuideLinksToThePenaltyTable() {
        val categories = openTip(R.string.tips_guides)
        waitFor { showsText(categories, string(R.string.carGuideCatPoints)) }
        tapText(categories, string(R.string.carGuideCatPoints))
        val page = follow(categories)
        val detail = guide(page)
        waitFor { shadowOf(detail.webView).lastLoadDataWithBaseURL?.data?.contains("app://tips-points") == true }
        // handleUrl must claim the in-app link and start the points screen from the guide's
        // activity.
        assertTrue(detail.handleUrl("app://tips-points"))
        val points = follow(page)
        assertTrue(fragments(points).any { it is PointsFragment })
        waitFor { showsText(points, "Řízení pod vlivem alkoholu do 1 ‰") }
    }

    /**
     * Every extra is put as a String, so values such as a car id reach the receiver as text.
     */
    private fun push(action: String, vararg extras: Pair<String, String>): Activity = launch(PushReceiverActivity::class.java,
        Intent(app, PushReceiverActivity::class.java).setAction(action).apply { extras.forEach { putExtra(it.first, it.second) } })

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun newsPushListsNewsThatOpenAsArticles() {
        signIn()
        val news = followTo(push(PushReceiverActivity.ACTION_SHOW_NEWS), NewsFragment::class.java)
        waitFor { showsText(news, "Elektronická dálniční známka") }
        // Only some news items are listed: one known item shows and another must be absent.
        assertFalse(showsText(news, "Soutěž o sadu zimních pneumatik"))
        // The entry labelled stringId2131886510 opens an article, whose web view must load that
        // article's page.
        tapText(news, string(R.string.stringId2131886510))
        val article = followTo(news, ArticleDetailFragment::class.java)
        val detail = fragments(article).first { it is ArticleDetailFragment } as ArticleDetailFragment
        waitFor { shadowOf(detail.webView).lastLoadedUrl == "https://www.autoguide.example/clanky/auto-na-zimu" }
    }

    @Test
    fun odometerPushOpensThatCarsOdometerScreen() {
        val id = seedCar("Octavia")["id"] as Int
        val main = garage()
        waitFor { showsText(main, "Octavia") }
        waitForCodeLists()
        // The car id goes in as a string extra yet must reach the odometer fragment as an Int
        // car_id argument equal to the seeded id.
        val tacho = followTo(push(PushReceiverActivity.ACTION_UPDATE_KILOMETERS, PushReceiverActivity.PUSH_CAR_ID_KEY to "$id"), TachoUpdateFragment::class.java)
        assertEquals(id, fragments(tacho).first { it is TachoUpdateFragment }.arguments!!.getInt("car_id"))
        waitFor { showsText(tacho, "Octavia") }
    }
}
