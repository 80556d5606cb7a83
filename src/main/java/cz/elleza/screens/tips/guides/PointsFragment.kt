/*
 * Builds the tip points screen. onCreateView wraps a ListLayout in a scroll view and connects its
 * RecyclerView to a new PointsAdapter. PointsPresenter, attached through RequiresPresenter, loads
 * the data and hands it back through showPoints, which dereferences the adapter created in
 * onCreateView.
 */
package cz.elleza.screens.tips.guides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.model.entity.TipPoints
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.layout.ListLayout
import cz.elleza.utils.getAnkoContext
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.UI

@RequiresPresenter(PointsPresenter::class)
class PointsFragment : BaseNucleusFragment<PointsPresenter>(), IPointsView {
    companion object {
        val TAG: String = PointsFragment::class.java.name
    }

    override fun getTitle(): String {
        return getString(R.string.tip_points_title)
    }

    lateinit var adapter: PointsAdapter

    lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // context!! throws if the fragment has no context when its view is created.
        adapter = PointsAdapter(context!!)
        val layout = ListLayout()

        return UI {
            scrollView {
                // Stretches the content to the scroll view's height when the list is shorter than
                // the visible area.
                isFillViewport = true
                backgroundColor = colorOf(R.color.screen_background)
                addView(layout.createView(getAnkoContext()))
                // list is read from layout only after layout.createView, the call that builds this
                // view tree.
                list = layout.list
                list.adapter = adapter
            }
        }.view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showPoints(data: TipPoints) {
        adapter.setItems(data.data)
    }
}
