/*
 * Stand-in for com.hadisatrio.optional (hadisatrio's Optional), which no registry here serves: a
 * value that may be absent, so that streams which can't carry null (RxJava 2) can still say
 * "nothing". Only the members the app calls.
 */
package com.hadisatrio.optional

class Optional<T> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /** The value; throws when it is absent. */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun orNull(): T? = value

    override fun equals(other: Any?): Boolean = other is Optional<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value == null) "Optional.absent()" else "Optional.of($value)"

    companion object {
        private val ABSENT = Optional<Any>(null)

        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(value ?: throw NullPointerException("value == null"))

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional<T> = if (value == null) absent() else Optional(value)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> absent(): Optional<T> = ABSENT as Optional<T>
    }
}
