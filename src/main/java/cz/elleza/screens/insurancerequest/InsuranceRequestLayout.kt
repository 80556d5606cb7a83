/*
 * Builds the screen's only view with Anko: a full-size RecyclerView with the screen background
 * colour and a vertical LinearLayoutManager. createViewInternal assigns the list property before
 * returning it, so insuranceRequestList can be used only after the view has been created.
 */
package cz.elleza.screens.insurancerequest

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.getColorFromRes
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class InsuranceRequestLayout(parent: ViewGroup) : ViewLayout(parent) {
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        with(ankoContext) {
            insuranceRequestList = recyclerView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                backgroundColor = getColorFromRes(R.color.screen_background)
                // Gives the list the framework's standard list id.
                id = android.R.id.list
                layoutManager = LinearLayoutManager(context)
            }
        }
        return insuranceRequestList
    }

    /**
     * Because this is lateinit, reading it before createViewInternal runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var insuranceRequestList: RecyclerView
}
