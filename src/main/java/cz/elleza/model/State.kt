/*
 * Loading status of some data; the Nothing-typed cases fit any State<T> through covariance.
 */
package cz.elleza.model

sealed class State<out T> {

    object Idle : State<Nothing>()
    object Empty : State<Nothing>()
    object Loading : State<Nothing>()
    data class Error(val throwable: Throwable) : State<Nothing>()
    data class Loaded<T>(val data: T) : State<T>()
}
