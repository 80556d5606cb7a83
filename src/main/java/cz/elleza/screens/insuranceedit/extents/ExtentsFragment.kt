/*
 * Shows a checkable list of extents in a Nucleus fragment driven by ExtentsPresenter. The fragment
 * builds ExtentsLayout in onCreate and returns its view from onCreateView. The presenter pushes
 * items into the layout's adapter through showExtents and later reads them back, with the user's
 * toggles, through getExtents. Tapping the done action emits on homeSubject. The presenter answers
 * that by calling finishWithResult, which returns the chosen names to the calling activity.
 */
package cz.elleza.screens.insuranceedit.extents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ExtentsPresenter::class)
class ExtentsFragment : BaseNucleusFragment<ExtentsPresenter>(), IExtentsView {
    companion object {
        val TAG = ExtentsFragment::class.java.name
        val RESULT_KEY = "result_entity"
    }

    /**
     * Being a BehaviorSubject, a new subscriber immediately receives the last done click emitted,
     * if there was one.
     */
    private val homeSubject = BehaviorSubject.create<Unit>()

    /**
     * Set in onCreate, but its adapter only exists after createView, so showExtents and getExtents
     * must not run before onCreateView.
     */
    lateinit var layout: ExtentsLayout

    override fun getTitle(): String = getString(R.string.car_rel_overview)

    override fun getExtents(): List<ExtentItem> = layout.adapter.items

    override fun showExtents(extents: List<ExtentItem>) {
        layout.adapter.items = extents
    }

    /**
     * The caller reads the list under RESULT_KEY with RESULT_OK; the activity is finished right
     * after, so the fragment must still be attached.
     */
    override fun finishWithResult(selectedItems: ArrayList<String>) {
        val intent = Intent().putStringArrayListExtra(RESULT_KEY, selectedItems)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    override fun getHomeClicks(): Observable<Unit> = homeSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout = ExtentsLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layout.createView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_extents, menu)
    }

    /**
     * Only the done action is handled here, by turning it into a home click; other items fall
     * through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_done -> {
            homeSubject.onNext(Unit)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
