/*
 * Fragment hosting the force-update screen. onCreateView builds ForceUpdateLayout and returns its
 * root, and the action bar is hidden. Clicks on the layout's update button go to
 * ForceUpdatePresenter, which answers by calling closeApp. updateClicks reads the lateinit layout,
 * so it must only be called after onCreateView has run.
 */
package cz.elleza.screens.forceupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.openAppInStore
import io.reactivex.Observable
import kotlin.Unit
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ForceUpdatePresenter::class)
class ForceUpdateFragment : BaseNucleusFragment<ForceUpdatePresenter>(), IForceUpdateView {

    lateinit var layout: ForceUpdateLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        layout = ForceUpdateLayout(requireContext())
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.hide()
    }

    override fun onBackPressed(): Boolean {
        // Always answers true and takes no other action.
        return true
    }

    override fun updateClicks(): Observable<Unit> = layout.btnUpdate.clicks()

    override fun closeApp() {
        requireActivity().openAppInStore()
    }
}
