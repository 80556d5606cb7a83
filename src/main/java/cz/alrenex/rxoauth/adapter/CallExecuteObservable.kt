/*
 * Wraps a Retrofit call as an Observable that, for each subscriber, runs a cloned call
 * synchronously on the subscribing thread, emits its Response once and then completes.
 * CallDisposable ties disposal to the call: disposing cancels the request, and each emission
 * checks the disposed flag first, so a disposed observer receives nothing further.
 */
package cz.alrenex.rxoauth.adapter

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Call
import retrofit2.Response

class CallExecuteObservable<T>(private val originalCall: Call<T>) : Observable<Response<T>>() {

    override fun subscribeActual(observer: Observer<in Response<T>>) {
        // Clone the call for each new observer.
        val call = originalCall.clone()
        val disposable = CallDisposable(call)
        observer.onSubscribe(disposable)
        // The observer disposed inside onSubscribe, so the request is never sent.
        if (disposable.isDisposed) {
            return
        }

        // Set just before onComplete, so an exception thrown by onComplete goes to RxJavaPlugins
        // rather than to a second terminal onError.
        var terminated = false
        try {
            val t = call.execute()
            if (!disposable.isDisposed) {
                observer.onNext(t)
            }
            if (!disposable.isDisposed) {
                terminated = true
                observer.onComplete()
            }
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            if (terminated) {
                RxJavaPlugins.onError(error)
            } else if (!disposable.isDisposed) {
                try {
                    observer.onError(error)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(CompositeException(error, inner))
                }
            }
        }
    }

    class CallDisposable(private val call: Call<*>) : Disposable {
        /**
         * Volatile because dispose may run on another thread while execute blocks on the
         * subscribing one.
         */
        @Volatile
        private var disposed: Boolean = false
        override fun dispose() {
            disposed = true
            call.cancel()
        }

        override fun isDisposed() = disposed
    }
}
