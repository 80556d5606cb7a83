/*
 * Feeds the list picker with car fuels read from the local Room DAO. When a view attaches, the
 * presenter shows progress and subscribes to the DAO on the IO scheduler. It turns each database
 * row into a CarFuel, keeps the latest list in fuels, and hands it to the view on the main thread.
 * Clicking a fuel passes it straight back to the view as the selection.
 */
package cz.elleza.screens.techdetail

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarFuelDao
import cz.elleza.model.db.entities.toCarFuel
import cz.elleza.model.entity.CarFuel
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.views.listpick.ListPickPresenter
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import nucleus5.view.OptionalView

class FuelsPresenter : ListPickPresenter<IListPickView<CarFuel>, CarFuel>() {

    companion object {
        private val TAG = FuelsPresenter::class.java.name
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var fuelDao: RoomCarFuelDao
    /**
     * Only set once the DAO emits, so reading it before the first emission throws.
     */
    lateinit var fuels: List<CarFuel>

    init {
        // Injecting in init makes sure fuelDao and apiInteractor are set before onTakeView
        // subscribes.
        App.appComponent.injectFuels(this)
    }

    /**
     * Left empty, so typed search text never filters the fuel list.
     */
    override fun search(text: String) {

    }

    override fun onItemClick(item: CarFuel) {
        onViewReady { it.onItemSelected(item) }
    }

    override fun onTakeView(view: IListPickView<CarFuel>) {
        super.onTakeView(view)

        onViewReady {
            it.showProgress()

            // Each list the DAO emits replaces fuels and is shown again, and the subscription is
            // registered with the presenter through add().
            fuelDao
                    .observeFuels()
                    .toObservable()
                    .map { it -> it.map { it.toCarFuel() } }
                    .doOnNext { it -> fuels = it }
                    .pairWithView()
                    .subscribeOnIO().observeOnMainThread()
                    .subscribe(
                            { onFuelsLoaded(it) },
                            { it.printStackTrace() }
                    )
                    .add()
        }

    }

    /**
     * The JVM name keeps this extension from clashing with the presenter's own add(Disposable) on
     * the JVM.
     */
    @JvmName("addDisposable") private fun Disposable.add() = this@FuelsPresenter.add(this)

    /**
     * Uses the view paired with the result, so nothing is drawn if that view is null.
     */
    private fun onFuelsLoaded(result: Pair<OptionalView<IListPickView<CarFuel>>, List<CarFuel>>) {
        result.first.view?.showItems(result.second)
        result.first.view?.hideProgress()
    }
}
