/*
 * Drives the account flows end to end under Robolectric, starting from MainActivity: registration,
 * its errors and cancellation, sign-up with a Facebook token, e-mail login, password recovery,
 * onboarding, forced registration, forced update, EULA confirmation and consent updates. Each test
 * first seeds app.spInteractor or the users on app.server. It then moves from screen to screen
 * with follow, which yields the activity the current one started. Asynchronous results are awaited
 * with waitFor before the test checks the UI or the server's user records. Small private helpers
 * hold the registration steps and dialog reading that several tests share.
 */
package cz.elleza.screens.registration

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.RadioButton
import android.widget.TextView
import cz.elleza.AppDriver.all
import cz.elleza.AppDriver.app
import cz.elleza.AppDriver.find
import cz.elleza.AppDriver.follow
import cz.elleza.AppDriver.launch
import cz.elleza.AppDriver.registeredUser
import cz.elleza.AppDriver.showsText
import cz.elleza.AppDriver.signIn
import cz.elleza.AppDriver.string
import cz.elleza.AppDriver.tapText
import cz.elleza.AppDriver.type
import cz.elleza.AppDriver.waitFor
import cz.elleza.R
import cz.elleza.TestApp
import cz.elleza.AppDriver.fragments
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.forceupdate.ForceUpdateFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.main.MainFragment
import cz.elleza.screens.onboarding.OnboardingFragment
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import cz.elleza.screens.profile.ConfirmEulaDialog
import cz.elleza.screens.registration.forceregistration.ForceRegistrationFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import server.User
import cz.elleza.screens.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The account jobs, each run from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AccountJobsTest {

    // the user has allowed notifications, so the main screen does not ask for them
    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Collects the text of every TextView under the dialog's decor view. With no argument it reads
     * the dialog Robolectric recorded last, so calling it before any dialog was shown fails on the
     * !! with a NullPointerException.
     */
    private fun dialogTexts(dialog: Dialog? = ShadowDialog.getLatestDialog()) =
        all(dialog!!.window!!.decorView, TextView::class.java).map { it.text.toString() }

    /** Starts the app past the onboarding and taps [button] on the main screen; returns the screen it opens. */
    private fun fromMainScreen(button: Int): Activity {
        // The visited flag must be set before launch, or MainActivity opens the onboarding screen
        // first, as onboardingSwipesThenContinueReturnsToTheMainScreen shows by leaving it unset.
        app.spInteractor.onboardingVisited = true
        val main = launch(MainActivity::class.java)
        tapText(main, string(button))
        return follow(main)
    }

    /** Registration step 1: types the shown fields (nick, then e-mail and password), ticks the EULA, confirms. */
    private fun fillStepOne(registration: Activity, vararg fields: String, confirm: Int = R.string.reg_fields_next) {
        // Each text goes to the EditText at its index, in the order the fields are shown. One
        // value, as in the Facebook sign-up, fills only the first field; two values leave the
        // third field as it was.
        fields.forEachIndexed { i, text -> type(registration, i, text) }
        // The agreement box is ticked by setting isChecked rather than by clicking it. Setting it
        // again on a second attempt on the same screen leaves it ticked.
        find(registration, CheckBox::class.java) { it.id == R.id.registrationAgreement }.isChecked = true
        // confirm defaults to the Next label. The Facebook path passes the skip-nick label,
        // because its step one confirms with a different button.
        tapText(registration, string(confirm))
    }

    /** Registration step 3: age, ZIP and the first gender, then finish; returns the main screen. */
    private fun fillStepThree(registration: Activity): Activity {
        // Waiting for the confirm button makes sure step three is on screen before typing. type
        // addresses fields by index and would otherwise fill the previous step's fields.
        waitFor { showsText(registration, string(R.string.registration_confirm)) }
        type(registration, 0, "35")
        type(registration, 1, "60200")
        // find takes the first RadioButton, the first gender option.
        // registersInThreeStepsThenLogsOutAndInAgain expects the server to store gender male from
        // this click.
        find(registration, RadioButton::class.java).performClick()
        tapText(registration, string(R.string.registration_confirm))
        return follow(registration)
    }

    @Test
    fun registersInThreeStepsThenLogsOutAndInAgain() {
        val registration = fromMainScreen(R.string.main_register)
        fillStepOne(registration, "petr", "petr@example.cz", "heslo123")
        // single fails if the server holds no user, or more than one user, with this e-mail, so
        // the line also checks that step one created exactly one account.
        val user = app.server.users.values.single { it.email == "petr@example.cz" }
        // the code that the server e-mailed
        waitFor { user.emailCode != null && showsText(registration, string(R.string.registration_email_confirm)) }
        // The code is read from the server's user record. The !! relies on the waitFor above
        // having seen emailCode non-null.
        type(registration, 0, user.emailCode!!)
        tapText(registration, string(R.string.registration_email_confirm))
        val profile = fillStepThree(registration)
        assertTrue(profile is ProfileActivity)
        // Only these three keys are compared, so other fields the server keeps on the user do not
        // affect the check. 60200 and male come from fillStepThree.
        assertEquals(mapOf("district" to "60200", "gender" to "male", "registrationFinished" to true),
            user.data.filterKeys { it in setOf("district", "gender", "registrationFinished") })
        // log out from the profile, then log in again
        tapText(profile, string(R.string.tab_settings).uppercase())
        tapText(profile, string(R.string.profile))
        // follow yields the profile screen that the Profile entry of the settings tab opens.
        val myProfile = follow(profile)
        tapText(myProfile, string(R.string.logout))
        val mainAgain = follow(myProfile)
        // Logging out must both return to MainActivity and clear the registered flag in
        // spInteractor.
        assertTrue(mainAgain is MainActivity && !app.spInteractor.isUserRegistered)
        // Logging back in with the same server user must land on the profile again.
        assertTrue(signIn(user) is ProfileActivity)
    }

    @Test
    fun registrationShowsTheServersErrors() {
        // An existing account is seeded first. The first attempt is then expected to get both the
        // duplicate e-mail message and the taken-nick message from the server.
        registeredUser()
        val registration = fromMainScreen(R.string.main_register)
        fillStepOne(registration, "jana", "jana@example.cz", "heslo123")
        waitFor { showsText(registration, "Tento e-mail je již registrován.") }
        assertTrue(showsText(registration, "Tato přezdívka je již obsazená."))
        // The second attempt retypes only the first two fields and keeps the password typed
        // before. It also ticks the agreement and confirms again.
        fillStepOne(registration, "jana2", "jana2@example.cz")
        waitFor { showsText(registration, string(R.string.registration_email_confirm)) }
        // A code the server did not issue must produce its invalid-code message on step two.
        type(registration, 0, "000000")
        tapText(registration, string(R.string.registration_email_confirm))
        waitFor { showsText(registration, "Neplatný ověřovací kód.") }
    }

    @Test
    fun cancelsTheRegistration() {
        val registration = fromMainScreen(R.string.main_register)
        fillStepOne(registration, "petr", "petr@example.cz", "heslo123")
        waitFor { showsText(registration, string(R.string.registration_email_confirm)) }
        // Back from step 2 returns to step 1, Back there asks to cancel
        registration.onBackPressed()
        // Waiting until no dialog is showing makes sure the second Back reaches step one itself
        // and not a dialog still on screen.
        waitFor { showsText(registration, string(R.string.reg_fields_next)) && ShadowDialog.getLatestDialog()?.isShowing != true }
        registration.onBackPressed()
        // The cancel prompt is a ConfirmDialog fragment. Its AlertDialog's positive button
        // confirms the cancellation.
        waitFor { fragments(registration).any { it is ConfirmDialog } }
        (fragments(registration).filterIsInstance<ConfirmDialog>().single().dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(follow(registration) is MainActivity)
        // Cancelling clears the stored user id and resets the saved step to 1, so the next
        // registration starts from step one.
        assertTrue(app.spInteractor.userEntity.id == null && app.spInteractor.registrationStep == 1)
    }

    @Test
    fun facebookSignUpAsksOnlyTheNick() {
        app.spInteractor.onboardingVisited = true
        val main = launch(MainActivity::class.java)
        // Facebook's own sign-in can't run here: its result reaches the app's callback as the SDK hands it
        val token = AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null)
        (fragments(main).single { it is MainFragment } as MainFragment).presenter.onSuccess(LoginResult(token, null, setOf(), setOf()))
        val registration = follow(main)
        // Only the nick is typed and the skip-nick button confirms it. No e-mail or password are
        // entered on this path.
        fillStepOne(registration, "franta", confirm = R.string.reg_fields_skip_nick)
        assertTrue(fillStepThree(registration) is ProfileActivity)
        val user = app.server.users.values.single { it.facebookToken == "fb-token" }
        // The nick and the finished flag both have to be stored on the user whose facebookToken
        // matches.
        assertEquals(listOf("franta", true), listOf(user.data["nick"], user.data["registrationFinished"]))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndAnUnfinishedRegistrationContinues() {
        // The account exists, but registrationFinished is false on the server. A correct login
        // must therefore lead back into registration and not to the profile.
        val user = registeredUser().also { it.data["registrationFinished"] = false }
        val login = fromMainScreen(R.string.main_login_mail)
        // The first tap on the login button reveals the e-mail form. The fields are typed only
        // after the choose-email text appears.
        tapText(login, string(R.string.login_button))
        waitFor { showsText(login, string(R.string.choose_email)) }
        type(login, 0, user.email!!)
        type(login, 1, "spatne-heslo")
        tapText(login, string(R.string.login_button))
        waitFor { showsText(login, string(R.string.login_email_error)) }
        // Only the password field is retyped. The e-mail from the failed attempt stays in field 0.
        type(login, 1, user.password!!)
        tapText(login, string(R.string.login_button))
        val registration = follow(login)
        assertTrue(registration is RegistrationActivity)
        // Registration resumes with the account's e-mail already shown.
        waitFor { showsText(registration, user.email!!) }
    }

    @Test
    fun recoversAForgottenPassword() {
        val login = fromMainScreen(R.string.main_login_mail)
        // Each pass opens a fresh forgot-password dialog, first for an unknown address and then
        // for the seeded user's e-mail.
        for (email in listOf("nikdo@example.cz", registeredUser().email!!)) {
            tapText(login, string(R.string.forgot_password))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog must hold exactly one EditText, or single fails.
            all(dialog.window!!.decorView, EditText::class.java).single().setText(email)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Waiting until the latest dialog differs from the input dialog means the answer has
            // opened before the next pass taps again.
            waitFor { ShadowDialog.getLatestDialog() != dialog }
        }
        // the unknown e-mail gets the server's message, the known one the app's info
        assertTrue(ShadowDialog.getShownDialogs().any { d -> dialogTexts(d).any { it.contains("neexistuje") } })
        // The known address's answer is the latest dialog, so dialogTexts() with no argument reads
        // it. The earlier answer is searched for among all shown dialogs.
        assertTrue(string(R.string.login_info) in dialogTexts())
    }

    @Test
    fun onboardingSwipesThenContinueReturnsToTheMainScreen() {
        val main = launch(MainActivity::class.java)
        // Without the visited flag, MainActivity starts the onboarding screen, which follow
        // yields.
        val onboarding = follow(main)
        waitFor { showsText(onboarding, string(R.string.onboarding_text_1)) }
        // a swipe to the left shows the next slide
        val slides = fragments(onboarding).single { it is OnboardingFragment }.requireView()
        // Three touch events 20 ms apart move from x = 300 to x = 50 at a fixed y = 400, a
        // 250-pixel drag to the left across the slides' view.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 50f)
            .forEachIndexed { i, (action, x) -> slides.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, x, 400f, 0)) }
        waitFor { showsText(onboarding, string(R.string.onboarding_text_2)) }
        tapText(onboarding, string(R.string.R_byContinuing))
        // Continue must finish the onboarding activity and store the visited flag, leaving the
        // main screen below it.
        assertTrue(onboarding.isFinishing && app.spInteractor.onboardingVisited)
        assertTrue(showsText(main, string(R.string.main_register)))
    }

    @Test
    fun anonymousUserIsMadeToRegister() {
        val anonymous = User(app.server.nextId()).also { it.data["anonymous"] = true; app.server.users[it.id] = it }
        app.spInteractor.onboardingVisited = true
        app.spInteractor.putUserEntity(UserEntity(id = anonymous.id, anonymous = true))
        // For an anonymous user, MainActivity starts a screen that must host
        // ForceRegistrationFragment.
        val force = follow(launch(MainActivity::class.java))
        assertTrue(fragments(force).any { it is ForceRegistrationFragment })
        force.onBackPressed()
        // Back must not close the forced-registration screen.
        assertFalse(force.isFinishing)
        tapText(force, string(R.string.main_register))
        val registration = follow(force)
        // Fields are typed by index here: nick, e-mail, then password, as in fillStepOne.
        type(registration, 0, "eva")
        type(registration, 1, "eva@example.cz")
        type(registration, 2, "heslo123")
        find(registration, CheckBox::class.java) { it.id == R.id.registrationAgreement }.isChecked = true
        tapText(registration, string(R.string.reg_fields_next))
        // the anonymous account itself becomes the registered one
        waitFor { anonymous.email == "eva@example.cz" }
        // The same server record is turned into the registered account, with its anonymous flag
        // set to false.
        assertEquals(false, anonymous.data["anonymous"])
    }

    @Test
    fun facebookAccountOfAnotherUserCannotBeLinked() {
        // A registered user already owns the token, so linking that token to the anonymous account
        // must be refused.
        registeredUser().facebookToken = "fb-token"
        val anonymous = User(app.server.nextId()).also { it.data["anonymous"] = true; app.server.users[it.id] = it }
        app.spInteractor.onboardingVisited = true
        app.spInteractor.putUserEntity(UserEntity(id = anonymous.id, anonymous = true))
        val force = follow(launch(MainActivity::class.java))
        val token = AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null)
        (fragments(force).single { it is ForceRegistrationFragment } as ForceRegistrationFragment).presenter
            .onSuccess(LoginResult(token, null, setOf(), setOf()))
        // The ?.let yields null while no dialog exists, so the wait keeps polling until a dialog
        // shows the already-linked text.
        waitFor { ShadowDialog.getLatestDialog()?.let { string(R.string.dialog_fb_login_already_linked) in dialogTexts(it) } == true }
    }

    @Test
    fun forcedUpdateOpensTheStore() {
        // The private defaults map of the FirebaseRemoteConfig instance is opened by reflection
        // and written directly. A lookup of min_version_android then returns the value without any
        // fetch.
        @Suppress("UNCHECKED_CAST")
        val remoteConfig = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        remoteConfig["min_version_android"] = "1812"
        // The finally block removes the entry, because the instance returned by getInstance is
        // kept for later tests in the same process.
        try {
            app.spInteractor.onboardingVisited = true
            val update = follow(launch(MainActivity::class.java))
            assertTrue(fragments(update).any { it is ForceUpdateFragment })
            update.onBackPressed()
            // Back must not close the update screen.
            assertFalse(update.isFinishing)
            tapText(update, string(R.string.force_update_button))
            // The update button must start an activity with the store URI for the app's package.
            assertEquals("market://details?id=cz.elleza", shadowOf(update).nextStartedActivity.dataString)
        } finally {
            remoteConfig.remove("min_version_android")
        }
    }

    @Test
    fun newEulaIsDeclinedThenAccepted() {
        val user = registeredUser()
        // The server's current version is kept for the final check. The user's version is then set
        // to "0", so sign-in asks to confirm the EULA.
        val current = user.data["eulaVersion"]
        user.data.putAll(mapOf("eulaVersion" to "0", "privacyPolicyMarketingAgreement" to false))
        // declining logs the user out
        val profile = signIn(user)
        waitFor { fragments(profile).any { it is ConfirmEulaDialog } }
        // Cancelling the dialog counts as declining: the app must return to MainActivity with no
        // stored user id.
        ShadowDialog.getLatestDialog().cancel()
        assertTrue(follow(profile) is MainActivity && app.spInteractor.userEntity.id == null)
        val again = signIn(user)
        waitFor { fragments(again).any { it is ConfirmEulaDialog } }
        // The accept option is found as the TextView whose text equals the G8 string and is
        // clicked.
        all(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java)
            .first { it.text == string(R.string.G8) }.performClick()
        // the server and the app both hold the accepted version
        waitFor { user.data["eulaVersion"] == current && app.spInteractor.userEntity.eulaConfirmed == current }
    }

    @Test
    fun updatesConsents() {
        // the server knows no marketing consent of this user yet
        val agreements = follow(signIn())
        tapText(agreements, string(R.string.update_agreements_continue))
        // Continuing without ticking the boxes must show the dialog that asks to accept the
        // conditions.
        assertTrue(string(R.string.please_accept_the_application_conditions) in dialogTexts())
        find(agreements, CheckBox::class.java) { it.id == R.id.check_agreement }.isChecked = true
        find(agreements, CheckBox::class.java) { it.id == R.id.check_agreement_personal }.isChecked = true
        tapText(agreements, string(R.string.update_agreements_continue))
        assertTrue(follow(agreements) is ProfileActivity)
        // The server record read through registeredUser() must now hold the marketing consent as
        // true.
        assertEquals(true, registeredUser().data["privacyPolicyMarketingAgreement"])
    }
}
