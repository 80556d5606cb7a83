/*
 * Presenter for a guide detail screen: it reads a string resource id from the arguments bundle,
 * loads that guide's content in the background and hands it to the view as a URL or as inline
 * HTML, showing progress meanwhile. The EULA guide is fetched through the API interactor, and
 * every other guide comes from assets via TipsHelper. The same id picks the analytics screen name
 * and is written back into the saved state bundle.
 */
package cz.elleza.screens.tips.guides

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.analytics.ScreenName
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.entity.GuidesData
import cz.elleza.model.interactor.AssetsInteractor
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.TipsHelper
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.HttpException

class GuidesDetailPresenter : BaseRxPresenter<IGuidesDetailView>() {

    companion object {
        val TAG: String = GuidesDetailPresenter::class.java.name

        /**
         * Key under which initWithBundle reads the guide id and onSave writes it.
         */
        val KEY_GUIDE_RESID = "guide_resid"
    }

    /** Injected */
    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var assetsInteractor: AssetsInteractor
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var apiInteractor: IApiInteractor

    /**
     * String resource id of the shown guide; it stays 0 until initWithBundle runs, and only this
     * class can change it.
     */
    var guideResId: Int = 0
        private set
    /**
     * Holds the content string loaded from assets in the non-EULA branch; the EULA branch leaves
     * it unchanged.
     */
    var title: String = ""

    /**
     * Maps the guide id to an analytics screen name; any id not listed, including the initial 0,
     * throws IllegalArgumentException instead of tracking.
     */
    fun trackGuideScreen(activity: Activity) = analytics.trackScreen(activity, when (guideResId) {
        R.string.accidentCategorySosReport -> ScreenName.TIPY_NEHODA_KONTAKTY
        R.string.accidentCategoryLifeSaving -> ScreenName.TIPY_NEHODA_ZACHRANA
        R.string.accidentCategoryPoliceCall -> ScreenName.TIPY_NEHODA_POLICIE
        R.string.accidentCategoryRecord -> ScreenName.TIPY_NEHODA_ZAZNAM
        R.string.accidentCategoryStepByStep -> ScreenName.TIPY_NEHODA_KROKY

        R.string.carGuideCatKmCheck -> ScreenName.TIPY_RADCE_STOCENE_KM
        R.string.carGuideCatPoints -> ScreenName.TIPY_RADCE_BODOVY_SYSTEM
        R.string.carGuideCatOilCheck -> ScreenName.TIPY_RADCE_KONTROLA_OLEJE
        R.string.carGuideCatAdditives -> ScreenName.TIPY_RADCE_ADITIVA
        R.string.carGuideCatBrakes -> ScreenName.TIPY_RADCE_BRZDY
        R.string.carGuideCatYearCheck -> ScreenName.TIPY_RADCE_ROK_VYROBY
        R.string.carGuideCatWhitePages -> ScreenName.TIPY_RADCE_PNEU
        R.string.carGuideCatAirCon -> ScreenName.TIPY_RADCE_KLIMATIZACE
        R.string.carGuideCatBattery -> ScreenName.TIPY_RADCE_AUTOBATERIE

        R.string.about_public_support -> ScreenName.TIPY_INFO_PODPORA
        R.string.about_eula -> ScreenName.TIPY_INFO_VPP
        R.string.carolinaCategoryCarolina -> ScreenName.TIPY_INFO_CAROLINA

        R.string.carGuideCatLexicon -> ScreenName.TIPY_AUTOLEXICON
        // Both the contact guide and the map guide report the same generic info screen.
        R.string.carolinaCategoryContact, R.string.carolinaCategoryMap -> ScreenName.TIPY_INFO
        R.string.drive_in_europe_title -> ScreenName.TIPY_ZAHRANICI
        else -> throw IllegalArgumentException("Wrong guide resource id")
    })

    override fun initWithBundle(arguments: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so the bundle must carry a valid string
        // resource id for ctx.getString on the next line.
        guideResId = arguments.getInt(KEY_GUIDE_RESID)
        // This resource text is passed to showGuide as its first argument in both branches.
        val html = ctx.getString(guideResId)

        onViewReady {
            it.showProgress(R.string.loading)

            if (guideResId == R.string.about_eula) {
                // The EULA is the only guide fetched over the network; the link in the response is
                // shown as a URL.
                apiInteractor.getEula()
                        .pairWithView()
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ (view, url) ->
                            view.view?.showGuide(html, GuidesData.Url(url.link))
                            // view.view is null-checked, so if no view is attached the result is
                            // dropped.
                            view.view?.hideProgress()
                        }, {
                            // On failure, progress is hidden first; HTTP and no-internet errors
                            // then get their own handling, and any other error is silently
                            // ignored.
                            onViewReady { hideProgress() }
                            when (it) {
                                is HttpException -> handleNetworkError(it)
                                is NoInternetException -> showNoInternetError()
                                else -> {}
                            }
                        }).let(::add)
            } else {
                // Placing subscribeOnIO before map makes the TipsHelper asset loading run off the
                // main thread; the true value is only a trigger. Content that starts with the
                // fixed site prefix is shown as a URL, and anything else as inline HTML.
                Observable.just(true)
                        .subscribeOnIO()
                        .map { TipsHelper.loadTipContent(guideResId, assetsInteractor) }
                        .doOnNext { title = it }
                        .pairWithView()
                        .observeOnMainThread()
                        .subscribe({ (view, url) ->
                            if (url.startsWith("https://www.autoguide.example/")) view.view?.showGuide(html, GuidesData.Url(url))
                            else view.view?.showGuide(html, GuidesData.Html(url))
                            view.view?.hideProgress()
                        }, {
                            // Asset errors are only logged: progress is hidden and no guide is
                            // shown.
                            it.printStackTrace()
                            onViewReady { hideProgress() }
                        })
                        .let(::add)
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        // Fills the lateinit injected fields; reading any of them before this throws
        // UninitializedPropertyAccessException.
        App.appComponent.injectGuidesDetail(this)
        super.onCreate(savedState)
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        // Stored under the same key that initWithBundle reads, so the saved state can rebuild the
        // screen; a null state is skipped.
        state?.putInt(KEY_GUIDE_RESID, guideResId)
    }

    fun onLinkClicked(url: String) {
        // Only plain http links with this prefix are tracked; an https link to the same host does
        // not match.
        if (url.startsWith("http://www.autolexicon.net/")) {
            analytics.trackAutolexicon()
        }
    }
}
