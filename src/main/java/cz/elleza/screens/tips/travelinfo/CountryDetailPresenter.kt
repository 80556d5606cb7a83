/*
 * Looks up one country's travel information by the name passed in the arguments. It delivers that
 * country to ICountryDetailView, together with the shared main description and more-info URL. The
 * interactor is injected in onCreate and initWithBundle reads it afterwards, so injection must
 * come first.
 */
package cz.elleza.screens.tips.travelinfo

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.Observable
import javax.inject.Inject

class CountryDetailPresenter : BaseRxPresenter<ICountryDetailView>() {

    companion object {
        val tag: String = CountryDetailPresenter::class.java.name
        val countryNameKey = "country_name"
    }

    @Inject lateinit var assInteractor: AssetsInteractor

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        App.appComponent.injectCountryDetail(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        val countryName = arguments.getString(countryNameKey)
        val mainDescription = assInteractor.travelInfo.mainDesc
        val moreInfoUrl = assInteractor.travelInfo.moreInfoUrl
        // first throws NoSuchElementException when no country has that name, including when the
        // argument is missing and countryName is null.
        val country = assInteractor.travelInfo.countries.first { it.name == countryName }
        add(Observable.just(country)
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe(
                        { it.first.view?.showCountryDetail(it.second, mainDescription, moreInfoUrl) },
                        Throwable::printStackTrace))
    }
}
