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
