/*
 * Replaces any failure with an empty Observable, so the stream completes without emitting anything
 * instead of passing the error on.
 */
package cz.elleza.screens.alerts

import cz.elleza.model.entity.ApiAlert

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object CarAlertsPresenterOnAlertBindSubscriptionClosure3x3 : Function1<Throwable, ObservableSource<out ApiAlert?>> {
    override operator fun invoke(err: Throwable): ObservableSource<out ApiAlert?> {
        return Observable.empty<ApiAlert?>()
    }
}
