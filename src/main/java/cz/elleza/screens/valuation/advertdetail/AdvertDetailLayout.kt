/*
 * Builds the screen's single full-size RecyclerView in code with Anko. It uses a vertical
 * LinearLayoutManager and the adapter passed to the constructor.
 */
package cz.elleza.screens.valuation.advertdetail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyViewHolder

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class AdvertDetailLayout(parent: ViewGroup, val adapter: RecyclerView.Adapter<EpoxyViewHolder>) : ViewLayout(parent) {

    /**
     * Assigned only when createViewInternal runs; reading it before that throws.
     */
    lateinit var recyclerView: RecyclerView

    override fun createViewInternal(ankoContext: AnkoContext<out ViewGroup>): View {
        return with(parent.getAnkoContext()) {
            recyclerView {
                setLayoutParams(android.view.ViewGroup.LayoutParams(matchParent, matchParent))
                backgroundColor = getColorFromRes(R.color.colorBackground)
                // The list gets the platform list id, so code can find it by android.R.id.list.
                id = android.R.id.list
                layoutManager = LinearLayoutManager(context)
                setAdapter(this@AdvertDetailLayout.adapter)
                // Declares that adapter changes never resize the list itself, so RecyclerView can
                // skip relayout of its own bounds. This holds here because the list matches its
                // parent in both directions.
                setHasFixedSize(true)
            }.apply { recyclerView = this  }
        }
    }
}
