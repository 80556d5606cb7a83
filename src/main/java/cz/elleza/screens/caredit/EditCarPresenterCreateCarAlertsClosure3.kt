/*
 * Prints the stack trace of any error and then emits a single Unit, so an Observable chain that
 * uses it as its error fallback goes on instead of failing.
 */
package cz.elleza.screens.caredit

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object EditCarPresenterCreateCarAlertsClosure3 : (Throwable) -> ObservableSource<out Unit> {
    override fun invoke(err: Throwable): ObservableSource<out Unit> {
        err.printStackTrace()
        return Observable.just(Unit)
    }
}
