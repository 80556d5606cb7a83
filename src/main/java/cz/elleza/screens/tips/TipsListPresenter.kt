/*
 * Supplies the tips screen with a fixed list of six tips, each with a localized title and icon,
 * when a view attaches, and turns a click on a tip into one navigation call on the view chosen by
 * the tip's numeric id. The Application context is injected in init, before any view can attach.
 */
package cz.elleza.screens.tips

import android.app.Application

import cz.elleza.App
import cz.elleza.R
import cz.elleza.screens.base.BaseRxPresenter

import javax.inject.Inject

class TipsListPresenter : BaseRxPresenter<ITipsListView>() {

    companion object {
        val className = TipsListPresenter::class.java.name
    }

    @Inject
    lateinit var ctx: Application

    init {
        App.appComponent.injectTipsList(this)
    }

    override fun onTakeView(view: ITipsListView) {
        super.onTakeView(view)

        // Tip ids are the ones handled in onTipClick
        val tips = listOf(
                Tip(0, ctx.getString(R.string.tips_traveling), R.drawable.ic_tips_traveling),
                Tip(5, ctx.getString(R.string.tips_guides), R.drawable.ic_tips_guides),
                Tip(3, ctx.getString(R.string.tips_fueling), R.drawable.ic_tips_fueling),
                Tip(4, ctx.getString(R.string.tips_guides_countries), R.drawable.ic_tips_guides_countries),
                Tip(1, ctx.getString(R.string.tips_guides_categories), R.drawable.ic_tips_guides_categories),
                Tip(2, ctx.getString(R.string.tips_car), R.drawable.ic_tips_car)
        )
        view.showTips(tips)
    }

    fun onTipClick(tip: Tip) {
        onViewReady {
            // An id with no branch here, such as 6, does nothing; for example id 5, the second tip
            // shown, opens the guides picker.
            when (tip.id) {
                0 -> it.showGuidesDetail()
                3 -> it.showGasStations()
                4 -> it.showCountries()
                1 -> it.showCategoriesPicker()
                5 -> it.showGuidesPicker()
                2 -> it.showCarRepairPlaces()
            }
        }
    }

}
