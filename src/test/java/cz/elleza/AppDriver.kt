package cz.elleza

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.alrenex.choosephoto.ChoosePhotoDialog
import com.facebook.FacebookSdk
import android.widget.EditText
import cz.elleza.di.ServiceModule
import cz.elleza.screens.garage.GarageFragment
import cz.elleza.screens.main.MainActivity
import server.User
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File

/** The app as it starts, with ServiceModule pointed at a server stand-in of its own on this machine. */
class TestApp : App() {
    val server = StubServer().start()
    @Volatile private var running = true

    /** Each test's app is a new process: none keeps the document component (by car id) or the file provider roots (by data dir) of another. */
    private fun freshProcessState() {
        App::class.java.getDeclaredField("currentCarId").run { isAccessible = true; set(null, null) }
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
    }

    override fun onCreate() {
        freshProcessState()
        // the app's RxJava work stops with its test: a request subscribed or answered later would run this test's
        // code (a progress dialog's show, a screen's update) in the next test's Robolectric setup, before its app exists
        val mainThread = AndroidSchedulers.from(Looper.getMainLooper())
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from { task -> if (running) mainThread.scheduleDirect(task) } }
        RxJavaPlugins.setScheduleHandler { task -> Runnable { if (running) task.run() } }
        ServiceModule.serverUrl = server.url
        // On a device Facebook's content provider starts its SDK with the app; Robolectric starts no providers
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)
        super.onCreate()
    }

    // Picasso keeps one singleton per process; later tests of the same JVM reuse the first one
    override fun initPicasso() {
        runCatching { super.initPicasso() }
    }

    override fun onTerminate() {
        freshProcessState()
        running = false
        RxAndroidPlugins.reset()
        RxJavaPlugins.setScheduleHandler(null)
        server.stop()
        super.onTerminate()
    }
}

/** Drives the running app as a user would: waits for its threads, follows the activities it starts. */
object AppDriver {
    val app get() = RuntimeEnvironment.getApplication() as TestApp

    /** Lets the main looper and the app's background work run until [done] holds. */
    fun waitFor(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** Starts the next screen of the app that [from] started, as the system would; passes over intents
     *  that open none (permission requests, other apps). */
    fun follow(from: Activity): Activity {
        var next: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }?.also { next = it } != null }
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Follows the screens [from] started until the one that shows [fragment]. */
    fun followTo(from: Activity, fragment: Class<*>): Activity {
        var next = follow(from)
        while (fragments(next).none { fragment.isInstance(it) }) next = follow(from)
        return next
    }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    fun showsText(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    fun <V : View> find(activity: Activity, cls: Class<V>, which: (V) -> Boolean = { true }): V =
        all(activity.window.decorView, cls).first(which)

    fun <V : View> all(view: View, cls: Class<V>): List<V> = mutableListOf<V>().also { list ->
        fun walk(v: View) {
            if (cls.isInstance(v) && v.isShown) list += cls.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    fun tapText(activity: Activity, text: String) {
        find(activity, View::class.java) { it is TextView && it.text.toString() == text && clickable(it) != null }
            .let { clickable(it)!!.performClick() }
        waitFor { true }
    }

    private fun clickable(v: View): View? = when {
        v.isClickable -> v
        v.parent is View -> clickable(v.parent as View)
        else -> null
    }

    /** Writes what [activity] shows into target/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target", "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Types [text] into the [index]-th shown text field, as the keyboard would. */
    fun type(activity: Activity, index: Int, text: String) {
        all(activity.window.decorView, EditText::class.java)[index].setText(text)
        // the app's text fields debounce their changes by 200 ms (utils.textChanges)
        Thread.sleep(300)
        waitFor { true }
    }

    fun string(id: Int): String = app.getString(id)

    /** Rows the app has stored in a table of its database. */
    fun storedRows(table: String): Long {
        val file = app.getDatabasePath("carolina.db")
        return if (!file.exists()) 0 else SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.queryNumEntries(it, table) }
    }

    /** Waits until the garage has stored the server's code lists (its last one: cost categories) in the app's database. */
    fun waitForCodeLists() = waitFor { storedRows("cost_categories") > 0 }

    /** Types [value] into the field dialog [fragment] opened and confirms it. */
    fun enter(fragment: Fragment, value: String) {
        waitFor { fragment.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = fragment.childFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        all(dialog.dialog!!.window!!.decorView, EditText::class.java).first().setText(value)
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    /** Taps [text] in a dialog fragment the screen shows. */
    fun tapInDialog(activity: Activity, text: String) {
        fun found() = fragments(activity).flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
            .flatMap { all(it.dialog?.window?.decorView ?: it.requireView(), TextView::class.java) }.filter { it.text.toString() == text }
        waitFor { found().isNotEmpty() }
        found().last().performClick()
        waitFor { true }
    }

    /** Picks a new photo from the gallery in the photo chooser [screen] shows, as the user would. */
    fun pickPhoto(screen: Activity) {
        fun chooser() = fragments(screen).flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ChoosePhotoDialog>()
        waitFor { chooser().isNotEmpty() }
        chooser().first().requireView().findViewById<View>(cz.alrenex.photochooser.R.id.b).performClick()
        var request: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.also { request = it } != null }
        val picked = File(app.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(screen).receiveResult(request!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { true }
    }

    /** A user who went through the three registration steps before; the server holds them. */
    fun registeredUser(email: String = "jana@example.cz", password: String = "tajne123"): User =
        app.server.users.values.firstOrNull { it.email == email } ?: User(app.server.nextId()).also { user ->
            user.password = password
            user.data.putAll(mapOf("username" to email, "nick" to email.substringBefore("@"), "district" to "11000",
                "gender" to "male", "birthYear" to 1985, "registrationFinished" to true,
                "eulaVersion" to (app.server.codes["eula"] as Map<*, *>)["version"]))
            app.server.users[user.id] = user
        }

    /** Starts the app, logs [user] in through the login screen and returns the main screen it lands on. */
    fun signIn(user: User = registeredUser()): Activity {
        app.spInteractor.onboardingVisited = true
        val main = launch(MainActivity::class.java)
        tapText(main, string(R.string.main_login_mail))
        val login = follow(main)
        type(login, 0, user.email!!)
        type(login, 1, user.password!!)
        tapText(login, string(R.string.login_button))
        // with no cars stored yet the main screen opens the garage once its database answers
        return follow(login).also { waitFor { fragments(it).any { f -> f is GarageFragment } } }
    }

    fun fragments(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
}
