/*
 * Models the states of a paged list load: idle, loading, partly or fully loaded data, or an error.
 */
package cz.elleza.model.repository

sealed class PagingState<out T>{
    data class Loading(val fresh: Boolean) : PagingState<Nothing>()
    data class Loaded<T>(val data: List<T>, val isFresh: Boolean) : PagingState<T>()
    data class LoadedAll<T>(val data: List<T>, val isFresh: Boolean) : PagingState<T>()
    data class Error(val error: Throwable): PagingState<Nothing>()
    object Idle: PagingState<Nothing>()
}
