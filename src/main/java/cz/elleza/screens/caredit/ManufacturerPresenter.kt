/*
 * Lets the user pick a car manufacturer of one kind from a list, with a text search.
 * initWithBundle reads the kind, seeds querySubject with an empty query and starts
 * loadManufacturers. loadManufacturers streams all manufacturers from the DAO, caches them
 * unfiltered in manufacturers and shows those of the kind. onTakeView then filters that cache
 * again on each query pushed by search. initWithBundle must run before onTakeView, since
 * querySubject is lateinit.
 */
package cz.elleza.screens.caredit

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.ioToMain
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.entities.DbCarManufacturer
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.utils.containsIgnoreDiacritics
import cz.elleza.views.listpick.ListPickPresenter
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ManufacturerPresenter : ListPickPresenter<IListPickView<CarManufacturer>, CarManufacturer>() {

    companion object {
        @JvmField
        val TAG = ManufacturerPresenter::class.java.name
    }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var manufactDao: RoomCarManufacturerDao

    lateinit var querySubject: BehaviorSubject<String>

    /**
     * Holds every manufacturer of every kind from the latest DAO emission. It is null until the
     * first emission arrives, and query filtering is skipped while it is null.
     */
    var manufacturers: List<CarManufacturer>? = null

    lateinit var selectedKindId: String

    init {
        App.appComponent.injectManufacturer(this)
    }

    fun loadManufacturers(selectedKindId: String) {
        onViewReady {
            it.showProgress()
            // The full list is cached in doOnNext before the kind filter, so the search in
            // onTakeView can filter it again by both name and kind.
            add(pairWithView(manufactDao.observeCarManufacturers().toObservable()
                    .map { it.map(DbCarManufacturer::toCarManufacturer) }
                    .doOnNext { manufacturers = it }
                    .map { it.filter { it.carKind == selectedKindId } })
                    .ioToMain()
                    .observeOnMainThread()
                    .subscribe({ (view, result) ->
                        view.view?.showItems(result)
                        view.view?.hideProgress()
                    }, { error ->
                        error.printStackTrace()
                        // The error path has no view pair, so it hides progress through
                        // onViewReady instead.
                        onViewReady { it.hideProgress() }
                    }))
        }
    }

    override fun onItemClick(item: CarManufacturer) {
        onViewReady {
            it.onItemSelected(item)
        }
    }

    override fun onTakeView(view: IListPickView<CarManufacturer>) {
        super.onTakeView(view)
        // Re-filter the cached manufacturers whenever the query changes
        add(pairWithView(querySubject.filter { manufacturers != null }.map { manufacturers!!.filter { it.carManufacturer!!.containsIgnoreDiacritics(querySubject.value!!) && it.carKind == selectedKindId } })
                .observeOnMainThread()
                .subscribe { (view, result) ->
                    view.view?.showItems(result!!)
                })
        // The subject keeps its last query across view changes, so a newly taken view gets the
        // search text put back and the results filtered again. The initial empty query is not
        // replayed this way.
        val query: String? = querySubject.value
        if (!query.isNullOrEmpty()) {
            view.searchFor(query = query!!)
            search(query)
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // The "kind" argument is required; a missing value throws here.
        selectedKindId = arguments.getString("kind")!!
        querySubject = BehaviorSubject.createDefault("")
        loadManufacturers(selectedKindId)
    }

    override fun search(query: String) {
        querySubject.onNext(query)
    }
}
