/*
 * Provides a delegated property that calls requestModelBuild on an Epoxy controller after every
 * assignment. This happens even when the new value equals the old one, so updating controller
 * state refreshes its models. A field that a model binds again keeps one text watcher.
 */
package cz.elleza.utils

import android.text.TextWatcher
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import cz.elleza.R
import org.jetbrains.anko.sdk21.coroutines.TextChangedListener
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> modelBuildingProperty(controller: EpoxyController, initialValue: T): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
            controller.requestModelBuild()
    }

/** [modelBuildingProperty] of the controller it's declared in. */
@JvmName("controllerModelBuildingProperty")
fun <T> EpoxyController.modelBuildingProperty(initialValue: T): ReadWriteProperty<Any?, T> = modelBuildingProperty(this, initialValue)

/** Like [modelBuildingProperty], but the models are built again only when the new value differs from the old one. */
fun <T> EpoxyController.basicDiff(initialValue: T): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) requestModelBuild()
        }
    }

/** Like textChangedListener, but first removes the watcher that an earlier bind of this view added. */
fun TextView.replaceTextChangedListener(init: TextChangedListener.() -> Unit) {
    (getTag(R.id.text_watcher_tag) as? TextWatcher)?.let { removeTextChangedListener(it) }
    val watcher = TextChangedListener().apply(init)
    setTag(R.id.text_watcher_tag, watcher)
    addTextChangedListener(watcher)
}
