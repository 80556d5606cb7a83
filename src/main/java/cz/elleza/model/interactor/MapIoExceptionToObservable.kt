/*
 * Turns any IOException into an error Observable carrying NoInternetException and re-emits every
 * other Throwable unchanged, so callers see one type for connectivity failures.
 */
package cz.elleza.model.interactor

import cz.elleza.model.api.exception.NoInternetException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.IOException

internal object MapIoExceptionToObservable : (Throwable) -> ObservableSource<*> {
    override fun invoke(err: Throwable) =
            when (err) {
                is IOException -> Observable.error<NoInternetException>(NoInternetException())
                else -> Observable.error<Throwable>(err)
            }
}
