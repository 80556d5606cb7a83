// Stand-in for Anko (org.jetbrains.anko), which no registry serves: bundles and intents, starting
// activities, a list dialog, background work, system services and view look-ups.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.jetbrains.anko.internals.AnkoInternals

/** A bundle of the pairs; the values take the types that a Bundle holds. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*params)

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/** A dialog built in [init]; call show() on the builder to open it. */
fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AlertBuilder(this).apply(init)

class AlertBuilder(val ctx: Context) {

    private val builder = AlertDialog.Builder(ctx)

    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    /** Lists [items]; a tap closes the dialog and hands on the index of the item. */
    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit) {
        builder.setItems(items.toTypedArray()) { dialog, which -> onItemSelected(dialog, which) }
    }

    fun show(): AlertDialog = builder.show()
}

private val backgroundExecutor: ExecutorService =
    Executors.newCachedThreadPool { runnable -> Thread(runnable, "doAsync").apply { isDaemon = true } }

/** Runs [task] on a background thread. */
fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = backgroundExecutor.submit(Callable { task() })

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

inline fun <reified T : View> View.find(id: Int): T = findViewById(id)

inline fun ViewGroup.forEachChild(action: (view: View) -> Unit) {
    for (i in 0 until childCount) action(getChildAt(i))
}

inline fun ViewGroup.forEachChildWithIndex(action: (index: Int, view: View) -> Unit) {
    for (i in 0 until childCount) action(i, getChildAt(i))
}
