/*
 * Drives a list picker of car models for one manufacturer. initWithBundle reads the manufacturer,
 * creates the query subject and starts observing the model table. Each database emission caches
 * every model and shows only this manufacturer's. Once a view is attached, each query re-filters
 * that cache by manufacturer and by text, ignoring diacritics. querySubject is lateinit, so
 * initWithBundle must run before onTakeView.
 */
package cz.elleza.screens.caredit

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.CarModel
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.utils.containsIgnoreDiacritics
import cz.elleza.views.listpick.ListPickPresenter
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ModelsPresenter : ListPickPresenter<IListPickView<CarModel>, CarModel>() {

    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var modelDao: RoomCarModelDao

    /**
     * Holds models of all manufacturers and is null until the first database emission; the query
     * pipeline drops queries while it is null.
     */
    var models: List<CarModel>? = null
    var manufacturer: String = ""
        private set
    lateinit var querySubject : BehaviorSubject<String>

    init {
        App.appComponent.injectModels(this)
    }

    fun loadModels(manufacturer: String) {
        onViewReady {
            view ->
            view.showProgress()
            // The full list is cached before filtering, so later searches can filter it again
            // without another database read.
            add(pairWithView(modelDao.observeCarModels().toObservable()
                    .map { it.map{ it.toCarModel() } }
                    .doOnNext { models = it }
                    .map { it.filter { it.carManufacturer == manufacturer } })
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe({
                        (view, models) ->
                        view.view?.showItems(models)
                        view.view?.hideProgress()
                    }, {
                        e ->
                        e.printStackTrace()
                        // On failure the spinner is hidden on whichever view is attached next.
                        onViewReady { it.hideProgress() }
                    })
            )
        }
    }

    override fun onItemClick(item: CarModel) {
        onViewReady { it.onItemSelected(item) }
    }

    override fun onTakeView(view: IListPickView<CarModel>) {
        super.onTakeView(view)
        add(pairWithView(querySubject
                .filter { models != null }
                .map {
                    // The text comes from querySubject.value rather than from the emitted string.
                    models!!.filter { it.carManufacturer == manufacturer }
                            .filter { it.carModel!!.containsIgnoreDiacritics(querySubject.value!!) }
                })
                .observeOnMainThread()
                .subscribe {
                    (view, models) ->
                    view.view?.showItems(models!!)
                }
        )
        // Restore a non-empty query in the newly attached view
        if (!querySubject.value.isNullOrEmpty()) {
            view.searchFor(querySubject.value!!)
            search(querySubject.value!!)
        }
    }

    override fun search(text: String) {
        querySubject.onNext(text)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // A missing "manufacturer" key makes getString return null, and the !! then throws.
        manufacturer = arguments.getString("manufacturer")!!
        // Starting with an empty query means onTakeView skips the restore branch until a search
        // has been made.
        querySubject = BehaviorSubject.createDefault("")
        loadModels(manufacturer)
    }

    companion object {
        val tag: String = ModelsPresenter::class.java.name
    }
}
