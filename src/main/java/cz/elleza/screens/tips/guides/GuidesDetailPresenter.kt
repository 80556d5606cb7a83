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

    var guideResId: Int = 0
        private set
    var title: String = ""

    fun trackGuideScreen(activity: Activity) = analytics.trackScreen(activity, when (guideResId) {
        R.string.tip_accident_contacts2 -> ScreenName.TIPY_NEHODA_KONTAKTY
        R.string.tip_accident_reanimation -> ScreenName.TIPY_NEHODA_ZACHRANA
        R.string.tip_accident_police -> ScreenName.TIPY_NEHODA_POLICIE
        R.string.tip_accident_notary -> ScreenName.TIPY_NEHODA_ZAZNAM
        R.string.tip_accident_steps -> ScreenName.TIPY_NEHODA_KROKY

        R.string.tip_safety_fuel2 -> ScreenName.TIPY_RADCE_STOCENE_KM
        R.string.tip_safety_points -> ScreenName.TIPY_RADCE_BODOVY_SYSTEM
        R.string.tip_safety_oil -> ScreenName.TIPY_RADCE_KONTROLA_OLEJE
        R.string.tip_safety_additives -> ScreenName.TIPY_RADCE_ADITIVA
        R.string.tip_safety_brakes -> ScreenName.TIPY_RADCE_BRZDY
        R.string.tip_safety_manufacture -> ScreenName.TIPY_RADCE_ROK_VYROBY
        R.string.tip_safety_tyres -> ScreenName.TIPY_RADCE_PNEU
        R.string.tip_safety_ac -> ScreenName.TIPY_RADCE_KLIMATIZACE
        R.string.tip_safety_battery -> ScreenName.TIPY_RADCE_AUTOBATERIE

        R.string.about_public_support -> ScreenName.TIPY_INFO_PODPORA
        R.string.about_eula -> ScreenName.TIPY_INFO_VPP
        R.string.about_carolina -> ScreenName.TIPY_INFO_CAROLINA

        R.string.tip_safety_autolexicon -> ScreenName.TIPY_AUTOLEXICON
        else -> throw IllegalArgumentException("Wrong guide resource id")
    })

    override fun initWithBundle(arguments: Bundle) {
        guideResId = arguments.getInt(KEY_GUIDE_RESID)
        val html = ctx.getString(guideResId)

        onViewReady {
            it.showProgress(R.string.loading)

            if (guideResId == R.string.about_eula) {
                apiInteractor.getEula()
                        .pairWithView()
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .subscribe({ (view, url) ->
                            view.view?.showGuide(html, GuidesData.Url(url.link))
                            view.view?.hideProgress()
                        }, {
                            onViewReady { hideProgress() }
                            when (it) {
                                is HttpException -> handleNetworkError(it)
                                is NoInternetException -> showNoInternetError()
                                else -> {}
                            }
                        }).let(::add)
            } else {
                Observable.just(true)
                        .subscribeOnIO()
                        .map { TipsHelper.loadTipContent(guideResId, assetsInteractor) }
                        .doOnNext { title = it }
                        .pairWithView()
                        .observeOnMainThread()
                        .subscribe({ (view, url) ->
                            if (url.startsWith("https://www.guides.example/")) view.view?.showGuide(html, GuidesData.Url(url))
                            else view.view?.showGuide(html, GuidesData.Html(url))
                            view.view?.hideProgress()
                        }, { it.printStackTrace() })
                        .let(::add)
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        App.appComponent.injectGuidesDetail(this)
        super.onCreate(savedState)
    }

    override fun onSave(state: Bundle?) {
        super.onSave(state)
        state?.putInt(KEY_GUIDE_RESID, guideResId)
    }

    fun onLinkClicked(url: String) {
        if (url.startsWith("http://www.autolexicon.net/")) {
            analytics.trackAutolexicon()
        }
    }
}
