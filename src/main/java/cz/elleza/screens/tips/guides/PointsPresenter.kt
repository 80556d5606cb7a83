/*
 * Loads tip points for PointsFragment. After injection in onCreate, each onTakeView shows progress
 * and reads assInteractor.tipPoints on the IO scheduler. Back on the main thread, it hands the
 * result to the view if one is attached.
 */
package cz.elleza.screens.tips.guides

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable
import javax.inject.Inject

class PointsPresenter : BaseRxPresenter<IPointsView>() {
    companion object {
        val TAG: String = PointsPresenter::class.java.name
    }

    @Inject lateinit var assInteractor: AssetsInteractor

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Must run before onTakeView, which reads the injected assInteractor.
        App.appComponent.injectPointsList(this)
    }

    override fun onTakeView(view: IPointsView) {
        super.onTakeView(view)

        view.showProgress(R.string.loading)
        // fromCallable defers reading tipPoints until subscription, so the read happens on the IO
        // scheduler. Errors are only printed.
        add(pairWithView(Observable.fromCallable { assInteractor.tipPoints })
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({ (optionalView, value) ->
                optionalView.view?.showPoints(value)
                optionalView.view?.hideProgress()
            }, { it.printStackTrace() }))
    }


}
