/*
 * Error fallback for the alert update: hides progress and returns an empty Observable, so a stream
 * resuming with it completes without emitting.
 */
package cz.elleza.screens.profile

import cz.elleza.model.entity.ApiAlert

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class MyProfilePresenterOnAlertBindSubscriptionClosure3x3(private val presenter: MyProfilePresenter) : Function1<Throwable, ObservableSource<out ApiAlert>> {
    override fun invoke(err: Throwable): ObservableSource<out ApiAlert> {
        presenter.onViewReady { hideProgress() }
        return Observable.empty()
    }
}
