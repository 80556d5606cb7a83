package cz.elleza.screens.other

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.follow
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
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.screens.base.activity.PushReceiverActivity
import cz.elleza.screens.base.dialog.StringFieldDialog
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
import server.obj

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OtherJobsTest {

    private fun openOther(): ProfileActivity = (signIn() as ProfileActivity).also {
        it.selectTab(4)
        waitFor { showsText(it, string(R.string.screen_settings_item_tips)) }
    }

    private fun assertShows(activity: Activity, text: String) = assertTrue("$text in ${texts(activity)}", showsText(activity, text))

    @Test
    fun j1FeedbackAndAgreementEmails() {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_feedback))
        assertEquals("feedback@mail.example", shadowOf(main).nextStartedActivity.data!!.schemeSpecificPart)
        tapText(main, string(R.string.screen_settings_item_reject_agreement))
        val reject = shadowOf(main).nextStartedActivity
        assertEquals("consent@mail.example", reject.data!!.schemeSpecificPart)
        assertTrue(reject.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("ID: ${registeredUser().id}"))
    }

    @Test
    fun j2j6TipsLeadToTheCountrySearched() {
        val main = openOther()
        tapText(main, string(R.string.screen_settings_item_tips))
        val tips = follow(main)
        assertTrue(fragments(tips).any { it is TipsListFragment })
        tapText(tips, string(R.string.tips_guides_countries))
        val countries = follow(tips)
        assertTrue(fragments(countries).any { it is CountriesFragment })
        waitFor { showsText(countries, "Německo") }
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
    fun k1ProfileShowsUserAndCreatesLicenceAlert() {
        val main = openOther()
        tapText(main, string(R.string.profile))
        val profile = follow(main)
        assertTrue(fragments(profile).any { it is MyProfileFragment })
        waitFor { showsText(profile, "jana@example.cz") }
        waitFor { registeredUser().alerts.values.any { it["alertType"] == "DRIVING_LIC_VALIDITY" } }
        waitFor { showsText(profile, string(R.string.alert_type_driving_lic_validity)) }
    }

    @Test
    fun k2NickAndZipAreSavedAndShownOnTheProfile() {
        val main = openOther()
        tapText(main, string(R.string.profile))
        val profile = follow(main)
        waitFor { fragments(profile).any { it is MyProfileFragment } }
        (fragments(profile).first { it is MyProfileFragment } as MyProfileFragment).layout.btnSettings.performClick()
        val edit = follow(profile)
        val form = fragments(edit).first { it is ProfileEditFragment }
        for ((row, text) in listOf(R.string.profile_username to "janinka", R.string.profile_zipcode to "60200")) {
            tapText(edit, string(row))
            val dialog = form.childFragmentManager.fragments.filterIsInstance<StringFieldDialog>().last()
            all(dialog.dialog!!.window!!.decorView, EditText::class.java)[0].setText(text)
            (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { showsText(edit, text) }
        }
        tapText(edit, string(R.string.profile_btn_save))
        waitFor { registeredUser().data["nick"] == "janinka" }
        assertEquals("60200", registeredUser().data["district"])
    }

    @Test
    fun l1NewTokenIsRegisteredAndMessageNotifies() {
        signIn()
        val user = registeredUser()
        app.server.devices.clear()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("new-token")
        val token = FirebaseMessaging.getInstance().token.result
        waitFor { app.server.devices[token] != null }
        assertEquals(user.id, (app.server.devices[token]!!["userId"] as Number).toInt())
        service.onMessageReceived(RemoteMessage(mapOf("postId" to "1"),
            RemoteMessage.Notification("Nový článek", "Jak připravit auto na zimu", PushReceiverActivity.ACTION_SHOW_POST)))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Nový článek", shadowOf(shown).contentTitle)
    }
}
