/*
 * Stand-in for IceKick (com.tinsuke.icekick), which no registry here serves: properties declared
 * `by state(initial)` are written to the saved-instance-state Bundle by freezeInstanceState and
 * read back by unfreezeInstanceState, so that they survive re-creation.
 */
package com.tinsuke.icekick.extension

import android.os.Bundle
import java.io.Serializable
import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The saved properties of each owner, by name. */
private val savedProperties = WeakHashMap<Any, MutableMap<String, StateProperty<*>>>()

class StateProperty<T>(var value: T) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}

class StateDeclaration<T>(private val initial: T) {
    operator fun provideDelegate(thisRef: Any, property: KProperty<*>): StateProperty<T> {
        val stateProperty = StateProperty(initial)
        synchronized(savedProperties) {
            savedProperties.getOrPut(thisRef) { LinkedHashMap() }[property.name] = stateProperty
        }
        return stateProperty
    }
}

/** A property kept in the saved instance state; its values must be Serializable. */
fun <T> Any.state(initial: T) = StateDeclaration(initial)

fun Any.freezeInstanceState(outState: Bundle) {
    propertiesOf(this).forEach { (name, property) -> outState.putSerializable(key(name), property.value as Serializable?) }
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun Any.unfreezeInstanceState(savedState: Bundle?) {
    if (savedState == null) return
    propertiesOf(this).forEach { (name, property) ->
        if (savedState.containsKey(key(name))) {
            (property as StateProperty<Any?>).value = savedState.getSerializable(key(name))
        }
    }
}

private fun propertiesOf(owner: Any): Map<String, StateProperty<*>> =
        synchronized(savedProperties) { savedProperties[owner]?.toMap() ?: emptyMap() }

private fun key(name: String) = "icekick:$name"
