/*
 * Adapts a Retrofit call into the reactive type a service method declares. It starts from a
 * Response observable, optionally reduces it to bodies, and wraps it with OAuth handling from
 * RxOAuthManager unless the method opted out. It then converts the result. The flags are checked
 * in a fixed order, so the first true one of Flowable, Single, Maybe and Completable decides the
 * return type.
 */
package cz.alrenex.rxoauth.adapter

import cz.alrenex.rxoauth.RxOAuthManager
import cz.alrenex.rxoauth.applyAuth
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class RxOauthCallAdapter<R>(private val responseType: Type,
                            private val isBody: Boolean,
                            private val isFlowable: Boolean,
                            private val isSingle: Boolean,
                            private val isMaybe: Boolean,
                            private val isCompletable: Boolean,
                            private val ignoreAuth: Boolean,
                            private val rxOAuthManager: RxOAuthManager) : CallAdapter<R, Any> {

    override fun responseType() = responseType

    override fun adapt(call: Call<R>): Any {

        var observable: Observable<*> = CallExecuteObservable(call)

        if (isBody)
            observable = BodyObservable<Any>(observable, isCompletable)

        // Auth is applied before conversion, so every return type gets the same handling.
        if (!ignoreAuth)
            observable = observable.applyAuth(rxOAuthManager)

        if (isFlowable)
            return observable.toFlowable(BackpressureStrategy.LATEST)

        if (isSingle)
            return observable.singleOrError()

        if (isMaybe)
            return observable.singleElement()

        return if (isCompletable) {
            observable.ignoreElements()
        } else RxJavaPlugins.onAssembly(observable)

    }
}
