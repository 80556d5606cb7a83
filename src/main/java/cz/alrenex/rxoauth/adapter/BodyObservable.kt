/*
 * Turns an observable of Retrofit responses into one of their bodies: a successful response gives
 * its body (nothing for a Completable call, whose body is empty), any other response ends the
 * stream with an HttpException carrying it.
 */
package cz.alrenex.rxoauth.adapter

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.HttpException
import retrofit2.Response

class BodyObservable<T>(private val upstream: Observable<*>,
                        private val isCompletable: Boolean) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(BodyObserver(observer))
    }

    private inner class BodyObserver(private val observer: Observer<in T>) : Observer<Any> {
        /** Set once an error response was passed on, so the upstream's completion is dropped. */
        private var terminated = false

        override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

        @Suppress("UNCHECKED_CAST")
        override fun onNext(item: Any) {
            val response = item as Response<T>
            if (response.isSuccessful) {
                if (!isCompletable) observer.onNext(response.body() as T)
                return
            }
            terminated = true
            val error = HttpException(response)
            try {
                observer.onError(error)
            } catch (inner: Throwable) {
                Exceptions.throwIfFatal(inner)
                RxJavaPlugins.onError(CompositeException(error, inner))
            }
        }

        override fun onComplete() {
            if (!terminated) observer.onComplete()
        }

        override fun onError(t: Throwable) {
            if (!terminated) observer.onError(t) else RxJavaPlugins.onError(t)
        }
    }
}
