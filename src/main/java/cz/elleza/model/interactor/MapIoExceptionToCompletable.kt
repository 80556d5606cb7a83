/*
 * Completable counterpart of the Observable mapper: an IOException becomes a NoInternetException
 * error, and any other Throwable is passed on as the same error.
 */
package cz.elleza.model.interactor

import cz.elleza.model.api.exception.NoInternetException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.io.IOException

internal object MapIoExceptionToCompletable : (Throwable) -> CompletableSource {
    override fun invoke(err: Throwable) =
            when (err) {
                is IOException -> Completable.error(NoInternetException())
                else -> Completable.error(err)
            }
}
