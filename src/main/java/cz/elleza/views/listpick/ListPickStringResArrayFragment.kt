/*
 * Shows (resource id, label) pairs, optionally with a description row above them. On a pick it
 * returns the pair's Int as the activity result and closes the activity. Row taps are mapped back
 * to adapter items, skipping the description row when the presenter has one.
 */
package cz.elleza.views.listpick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.setOnItemClickListener
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ListPickStringResArrayPresenter::class)
open class ListPickStringResArrayFragment : ListPickFragment<ListPickStringResArrayPresenter, Pair<Int, String>>(Pair<Int, String>::second) {
    protected var descriptionEnabled: Boolean = false

    /** A list whose pick opens another screen shows an arrow on each row. */
    open val navigatesOnSelect: Boolean = false

    override val subtitle: String
        get() = ""

    fun isSubtitleVisible(): Boolean {
        return false
    }

    companion object {
        val className = ListPickStringResArrayFragment::class.java.name
    }
    override fun createAdapter(): ListPickAdapter<Pair<Int, String>> {
        // The description row shows whenever the presenter has a description, as the row taps
        // below count on.
        return ListPickWithDescriptionAdapter(context!!, Pair<Int, String>::second, description = presenter.description, showArrow = navigatesOnSelect)
    }

    protected open fun isDescriptionEnabled() = descriptionEnabled

    override fun onItemSelected(selectedItem: Pair<Int, String>) {
        val intent = Intent()
        // Only the Int from the pair is returned. Callers read it from the "pick_res_item" extra.
        intent.putExtra("pick_res_item", selectedItem.first)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    override fun getTitle(): String {
        // The title argument is read here as a string resource id, not as text.
        return getString(arguments!!.getInt(ListPickStringArrayPresenter.titleKey))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen is tracked again.
        presenter.trackScreen(activity!!)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.setOnItemClickListener(object: ItemClickSupport.OnItemClickListener{
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                if(presenter.description == null) {
                    presenter.onItemClick(adapter.items[position])
                } else {
                    // The description takes the first row, so item positions are shifted by one
                    if (position > 0) {
                        // For example, a tap at row 3 selects items[2]. A tap on row 0, the
                        // description itself, selects nothing.
                        presenter.onItemClick(adapter.items[position - 1])
                    }
                }
            }
        })
    }




}
