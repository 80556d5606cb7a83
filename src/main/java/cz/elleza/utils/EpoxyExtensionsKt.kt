/*
 * Provides a delegated property that calls requestModelBuild on an Epoxy controller after every
 * assignment. This happens even when the new value equals the old one, so updating controller
 * state refreshes its models.
 */
package cz.elleza.utils

import com.airbnb.epoxy.EpoxyController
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
