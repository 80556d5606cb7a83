/*
 * Lets the user pick a car kind from a list read from the local database and narrowed by a search
 * text. initWithBundle creates the query subject and starts loading, and each loaded list is
 * cached in carKinds and shown. onTakeView turns every query into a filtered copy of that cache,
 * so initWithBundle must run before onTakeView touches querySubject.
 */
package cz.elleza.screens.caredit

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarKindDao
import cz.elleza.model.db.entities.toCarKind
import cz.elleza.model.entity.CarKind
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.utils.containsIgnoreDiacritics
import cz.elleza.views.listpick.ListPickPresenter
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class KindsPresenter
    : ListPickPresenter<IListPickView<CarKind>, CarKind>() {

    companion object {
        val TAG = KindsPresenter::class.java.name
    }

    /**
     * Interactors
     */
    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var carKindDao: RoomCarKindDao

    // Starts as an empty string and, being a BehaviorSubject, replays the latest query to each new
    // view subscription.
    lateinit var querySubject: BehaviorSubject<String>
    // Null until the first database emission, so queries arriving earlier are dropped by the
    // filter in onTakeView.
    var carKinds: List<CarKind>? = null

    init {
        App.appComponent.injectKinds(this)
    }

    override fun onTakeView(view: IListPickView<CarKind>) {
        super.onTakeView(view)

        // Reads querySubject.value rather than the mapped argument, and keeps kinds whose carKind
        // text contains it when compared without diacritics.
        val textStream = querySubject.filter { carKinds != null }
            .map { query ->
                return@map carKinds?.filter { it.carKind!!.containsIgnoreDiacritics(querySubject.value!!) } ?: listOf()
            }

        add(textStream.pairWithView()
            .observeOnMainThread()
            .subscribe { it.first.view?.showItems(it.second) })

        // When a view is taken again, a non-empty saved query is put back into the search field
        // and re-run.
        if (!querySubject.value.isNullOrEmpty()) {
            view.searchFor(querySubject.value!!)
            search(querySubject.value!!)
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)

        querySubject = BehaviorSubject.createDefault("")

        loadModels()
    }

    override fun onItemClick(type: CarKind) {
        onViewReady { view ->
            view.onItemSelected(type)
        }
    }

    fun loadModels() {
        onViewReady { view ->
            view.showProgress()

            // Each database emission shows the full, unfiltered list and hides the progress.
            add(carKindDao.observeCarKinds()
                .toObservable()
                .map { list -> list.map { it.toCarKind() } }
                .doOnNext { carKinds = it }
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                    it.first.view?.showItems(it.second)
                    it.first.view?.hideProgress()
                }, {
                    // On error the list is cleared and the progress hidden, so the view does not
                    // stay in loading state.
                    it.printStackTrace()
                    onViewReady { v ->
                        v.showItems(listOf())
                        v.hideProgress()
                    }
                }))
        }
    }

    // The filtered result reaches the view through the stream built in onTakeView.
    override fun search(text: String) {
        querySubject.onNext(text)
    }
}
