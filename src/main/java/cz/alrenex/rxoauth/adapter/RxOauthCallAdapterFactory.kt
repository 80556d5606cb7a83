/*
 * Retrofit call adapter factory for services whose methods return Observable, Flowable, Single,
 * Maybe or Completable: each call is run through RxOauthCallAdapter, which adds the OAuth handling
 * of RxOAuthManager unless the method is annotated with IgnoreAuth. Response<T> as the type
 * argument gives whole responses, any other type gives bodies.
 */
package cz.alrenex.rxoauth.adapter

import cz.alrenex.rxoauth.RxOAuthManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

class RxOauthCallAdapterFactory(private val rxOAuthManager: RxOAuthManager) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        val ignoreAuth = annotations.any { it is IgnoreAuth }
        if (rawType == Completable::class.java) {
            return RxOauthCallAdapter<Any>(Void::class.java, true, false, false, false, true, ignoreAuth, rxOAuthManager)
        }
        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe) {
            return null
        }
        val observableType = parameterOf(returnType, rawType.simpleName)
        val isBody = getRawType(observableType) != Response::class.java
        val responseType = if (isBody) observableType else parameterOf(observableType, "Response")
        return RxOauthCallAdapter<Any>(responseType, isBody, isFlowable, isSingle, isMaybe, false, ignoreAuth, rxOAuthManager)
    }

    private fun parameterOf(type: Type, name: String): Type {
        check(type is ParameterizedType) { "$name return type must be parameterized as $name<Foo> or $name<? extends Foo>" }
        return getParameterUpperBound(0, type)
    }
}
