/*
 * Shows the equipment screen as a RecyclerView that fills its parent and is built with Anko. Its
 * adapter comes from the presenter's epoxyController, so the presenter decides the list contents
 * and the fragment only hosts them. The toolbar title is the equipment string resource, and the
 * action bar shows the up arrow.
 */
package cz.elleza.screens.equipment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.*
import org.jetbrains.anko.support.v4.*

@RequiresPresenter(EquipmentPresenter::class)
class EquipmentFragment : BaseNucleusFragment<EquipmentPresenter>() {

    companion object {
        /**
         * JvmField exposes className to Java callers as a plain static field instead of a getter
         * on the companion.
         */
        @JvmField
        val className = EquipmentFragment::class.java.name
    }

    override fun getTitle() = getString(R.string.equipment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The super call's return value is ignored and replaced by this Anko-built view.
        return UI {
            recyclerView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                backgroundColor = colorOf(R.color.screen_background)
                clipToPadding = false

                layoutManager = LinearLayoutManager(activity)

                // The presenter is read while the view is built, so it has to exist by the time
                // onCreateView runs.
                adapter = presenter.epoxyController.adapter
            }
        }.view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
