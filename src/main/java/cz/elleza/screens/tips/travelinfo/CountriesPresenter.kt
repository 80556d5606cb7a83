/*
 * Supplies the country list for the picker and filters it by search text. initWithBundle seeds the
 * query with an empty string and loads travel info from assets, caching the countries. Each
 * onTakeView subscribes to the query, so every search emits the cached list filtered by a
 * diacritic-insensitive name match.
 */
package cz.elleza.screens.tips.travelinfo

import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.entity.CountryInfo
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.screens.base.IListPickView
import cz.elleza.utils.containsIgnoreDiacritics
import cz.elleza.views.listpick.ListPickPresenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class CountriesPresenter : ListPickPresenter<IListPickView<CountryInfo>, CountryInfo>() {

	companion object {
		val TAG = CountriesPresenter::class.java.name
	}

	@Inject
	lateinit var application: Application

	@Inject
	lateinit var assets: AssetsInteractor

	override fun onItemClick(item: CountryInfo) {
		onViewReady {
			it.onItemSelected(item)
		}
	}

	/**
	 * Created in initWithBundle, so onTakeView must not run before it.
	 */
	lateinit var querySubject: BehaviorSubject<String>
	var countries: List<CountryInfo>? = null

	override fun onTakeView(view: IListPickView<CountryInfo>) {
		super.onTakeView(view)
		// BehaviorSubject replays the latest query on subscription, but queries that arrive while
		// countries is still null are dropped.
		add(querySubject.filter { countries != null }
			.map { countries!!.filter { it.name.containsIgnoreDiacritics(querySubject.value!!) } }
			.pairWithView()
			.observeOnMainThread()
			.subscribe {
				it.first.view?.showItems(it.second!!)
			})

		// After reattach, a non-empty query such as "cz" is put back in the search field and
		// emitted again.
		if (querySubject.value?.isNotEmpty() == true) {
			view.searchFor(querySubject.value!!)
			search(querySubject.value!!)
		}
	}

	override fun initWithBundle(arguments: Bundle) {
		super.initWithBundle(arguments)
		querySubject = BehaviorSubject.createDefault("")
		loadData()
	}

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)
		App.appComponent.injectCountries(this)
	}

	override fun search(query: String) {
		querySubject.onNext(query)
	}

	fun loadData() {
		onViewReady {

			it.showProgress()

			// Observable.just reads assets.travelInfo right away, when this view-ready block runs,
			// and not per subscriber.
			add(Observable.just(assets.travelInfo)
				.doOnNext { countries = it.countries }
				.pairWithView().subscribeOnIO().observeOnMainThread()
				.subscribe({
					it.first.view?.showItems(it.second.countries)
					it.first.view?.hideProgress()
				}) {
					it.printStackTrace()
				})
		}
	}
}
