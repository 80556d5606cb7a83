/*
 * Shows the screen as one RecyclerView whose content comes from a TachoUpdateController. The
 * presenter pushes car, valuations and history data through the ITachoUpdateView methods, and each
 * of these only hands the value to the controller. User input goes the other way: the controller's
 * click callbacks and integer dialog results call presenter methods. onCreateView builds the list,
 * onViewCreated attaches the adapter and dividers and restores controller state, and
 * onSaveInstanceState saves that state again.
 */
package cz.elleza.screens.tachoupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.R
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.layout.ListLayout
import cz.elleza.screens.tachoupdate.epoxy.HistoryModel
import cz.elleza.screens.tachoupdate.epoxy.TachoUpdateController
import cz.elleza.utils.getAnkoContext

import java.util.Date

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(TachoUpdatePresenter::class)
class TachoUpdateFragment : BaseNucleusFragment<TachoUpdatePresenter>(), ITachoUpdateView, IFieldDialogListener {

    val listLayout = ListLayout(addDecoration = false)
    /**
     * An update click hides the soft keyboard before passing its value to the presenter; an edit
     * click only notifies the presenter.
     */
    private val controller: TachoUpdateController = TachoUpdateController(onUpdateClick = {
        hideIme()
        presenter.updateClicked(it)
    }, onEditClick = {
        presenter.editClicked()
    })

    override fun setValuations(valuations: Int?) {
        controller.valuations = valuations
    }

    override fun showCarModel(carModel: CarViewModel) {
        controller.carModel = carModel
    }

    override fun displayNumberFieldDialog(requestCode: Int, title: Int, value: Int, error: String?) {
        // The requestCode is passed to the dialog so that onIntegerEntered can return the result
        // to presenter.onDialogResult under the same code.
        StringFieldDialog.newIntDialog(requestCode, getString(title), value, error, 6)
                .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
    }

    override fun showHistory(items: List<CarHistoryItem>, preventAutoscroll: Boolean) {
        controller.items = items
        // The observer is registered after the items are assigned, so it reacts to the insertion
        // caused by this update.
        if (preventAutoscroll) {
            // keep the list at the top once the new items arrive, then stop observing
            controller.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    listLayout.list.scrollToPosition(0)
                    // Unregistering from inside the callback makes the forced scroll happen once,
                    // so later insertions keep the default scrolling.
                    controller.adapter.unregisterAdapterDataObserver(this)
                }
            })
        }
    }

    override fun resetTacho() {
        controller.resetTacho()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // container!! throws if the fragment is not placed inside a parent view.
        return listLayout.createView(container!!.getAnkoContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Controller state is written after the fragment's own state and is read back in
        // onViewCreated.
        controller.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the divider rule below, true hides the divider. With models [header, history,
        // history, history], dividers show only below positions 1 and 2. The last-position check
        // comes before getModelAtPosition(pos + 1), so that lookup never goes past the end.
        listLayout.list.adapter = controller.adapter
        // dividers are drawn only between two consecutive history items
        listLayout.list.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(context!!.colorWithOpacity(R.color.divider, 14))
                .visibilityProvider({ pos, _ -> pos < 0 || controller.adapter.getModelAtPosition(pos) !is HistoryModel || pos == controller.adapter.itemCount - 1 || controller.adapter.getModelAtPosition(pos + 1) !is HistoryModel })
                .build())
        // Restoring runs after the adapter is attached to the list.
        controller.onRestoreInstanceState(savedInstanceState)
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Shows the up arrow in the action bar.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDateEntered(requestId: Int, date: Date?) {
        super.onDateEntered(requestId, date)
    }

    override fun onIntegerEntered(requestId: Int, number: Int?) {
        super.onIntegerEntered(requestId, number)
        // Only integer results go to the presenter; date, text and float results just reach the
        // superclass.
        presenter.onDialogResult(requestId, number)
    }

    override fun onTextEntered(requestId: Int, text: String?) {
        super.onTextEntered(requestId, text)
    }

    override fun onFloatEntered(requestId: Int, number: Float?) {
        super.onFloatEntered(requestId, number)
    }


    override fun getTitle() = getString(R.string.tachoUpdate)

}
