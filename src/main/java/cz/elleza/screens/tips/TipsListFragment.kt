package cz.elleza.screens.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.alrenex.extensions.android.color
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.tips.guides.GuidesCategoriesFragment
import cz.elleza.screens.tips.guides.GuidesDetailFragment
import cz.elleza.screens.tips.guides.GuidesDetailPresenter
import cz.elleza.screens.tips.places.PlacesMapFragment
import cz.elleza.screens.tips.places.PlacesMapPresenter
import cz.elleza.screens.tips.travelinfo.CountriesFragment
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.TipsHelper
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.views.listpick.ListPickStringResArrayPresenter
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

@RequiresPresenter(TipsListPresenter::class)
class TipsListFragment : BaseNucleusFragment<TipsListPresenter>(), ITipsListView {
    companion object {
        val TAG = TipsListFragment::class.java.name
    }

    lateinit var list: RecyclerView

    lateinit var adapter: TipsListAdapter

    override fun showGasStations() {
        BaseFragmentActivity.startWithArgs(context!!, PlacesMapFragment::class.java.name, bundleOf(PlacesMapPresenter.MAP_TYPE to "gas_station"))
    }

    override fun showGuidesPicker() {
        BaseFragmentActivity.startWithArgs(context!!, GuidesCategoriesFragment::class.java.name, ListPickStringResArrayPresenter.args(R.string.guides, TipsHelper.carGuideTipIds(), getString(R.string.guides_star_title)))
    }

    override fun showGuidesDetail() {
        BaseFragmentActivity.startWithArgs(context!!, GuidesDetailFragment::class.java.name, bundleOf(GuidesDetailPresenter.guideType() to R.string.drive_in_europe_title))
    }

    override fun showCategoriesPicker() {
        BaseFragmentActivity.startWithArgs(context!!, GuidesCategoriesFragment::class.java.name, ListPickStringResArrayPresenter.args(R.string.accidents_guide_title, TipsHelper.accidentGuideTipIds()))
    }

    override fun showTips(tips: List<Tip>) {
        adapter.tips = tips
    }

    override fun showCarRepairPlaces() {
        BaseFragmentActivity.startWithArgs(context!!, PlacesMapFragment::class.java.name, bundleOf(PlacesMapPresenter.MAP_TYPE to "car_repair"))
    }

    override fun getTitle(): String = getString(R.string.car_care)

    override fun showCountries() {
        BaseFragmentActivity.start(context!!, CountriesFragment::class.java.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        adapter = TipsListAdapter()
        return container!!.getAnkoContext().frameLayout {
            backgroundColor = color(R.color.screen_background)
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

            list = recyclerView {
                isClipToPadding = false

                layoutManager = LinearLayoutManager(activity)
                adapter = this@TipsListFragment.adapter
                addItemDecoration(HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.divider).size(dip(1)).margin(dip(16)).build())
            }.lparams(width = matchParent, height = matchParent)
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.run {
            t(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                presenter.onTipClick(adapter.tips[position])
            }

        })
    }

}
