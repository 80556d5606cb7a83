/*
 * Runs the photo helper end to end under Robolectric. A dialog is shown and a button in it starts
 * a GET_CONTENT request. The picked file then returns through onActivityResult. With the Rx
 * schedulers forced onto the calling thread, the listeners' events are recorded in order, and the
 * copy in the app's files directory is compared with the picked bytes.
 */
package cz.alrenex.choosephoto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cz.alrenex.photochooser.R
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChoosePhotoHelperTest {

    /**
     * Restores the default RxJava and RxAndroid schedulers, so the trampoline handlers a test sets
     * don't carry into later tests in the same JVM.
     */
    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun imagePickedFromTheGalleryIsCopiedIntoTheAppFiles() {
        // Trampoline runs the copying and its delivery on the test thread itself. That way every
        // event is recorded by the time onActivityResult returns, before the assertions read them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<Any>()
        val helper = ChoosePhotoHelper(activity, object : OnPhotoCopyingListener {
            override fun photoCopying(isCopying: Boolean) { events.add(isCopying) }
        }, object : OnPhotoPickedListener {
            override fun onPhotoPicked(fileObservable: Observable<File>?) { fileObservable!!.subscribe { events.add(it) } }
        })

        helper.createDialog(false).takePhotoText(android.R.string.ok).galleryText(android.R.string.cancel)
                .fileName("receipt.jpg").show(activity.supportFragmentManager)
        // Lets the transaction started by show() commit, so the dialog can be looked up by the
        // class-name tag below.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ChoosePhotoDialog::class.java.name) as ChoosePhotoDialog
        dialog.requireView().findViewById<android.view.View>(R.id.b).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the intent started for result. Its request code is passed back below
        // so the helper matches the answer to its request.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        val picked = File(activity.cacheDir, "picked.jpg").apply { writeText("image bytes") }
        // The result carries a file URI to a cache file with known text, so the copy's content can
        // be compared afterwards.
        helper.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val copy = File(activity.filesDir, "receipt.jpg")
        // Expected order: copying starts (true), the copied file is emitted, then copying ends
        // (false). The copy takes the name given to fileName() and lies in filesDir.
        assertEquals(listOf(true, copy, false), events)
        assertEquals("image bytes", copy.readText())
    }
}
