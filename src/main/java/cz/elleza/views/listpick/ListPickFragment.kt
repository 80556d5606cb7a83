/*
 * Provides a base screen that shows a searchable list of items of type T and returns the picked
 * one to the calling activity. Search text goes to the presenter's search, and showItems puts the
 * results into the adapter and toggles the empty label. A row tap is forwarded to
 * presenter.onItemClick, while onItemSelected sets the activity result and finishes the activity.
 * The adapter is created in onCreateView before the view tree uses it, and the click listener is
 * attached in onViewCreated once the list exists.
 */
package cz.elleza.views.listpick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.elleza.R
import cz.elleza.screens.base.IListPickView
import cz.elleza.screens.base.fragment.SearchFragment
import cz.elleza.screens.caredit.ManufacturerFragment
import cz.elleza.utils.ItemClickSupport
import cz.elleza.utils.getStringRes
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setVisible
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import kotlin.reflect.KProperty1

 /**
  * resultProperty maps the picked item to the string returned in the result; when it is absent or
  * yields null, the item's toString is used instead.
  */
 abstract class ListPickFragment<P: ListPickPresenter<out IListPickView<T>, T>, T>(
    private val resultProperty: ((T) -> String?)? = null
 ) : SearchFragment<P>(), IListPickView<T> {

    companion object {

        private val className = ManufacturerFragment::class.java.name

    }

    /**
     * These views are assigned only while onCreateView builds the layout, so touching them earlier
     * throws.
     */
    lateinit var list: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var empty: TextView

    lateinit var adapter: ListPickAdapter<T>

    abstract fun createAdapter(): ListPickAdapter<T>

    open val emptyText: String?
        get() = getString(R.string.list_empty)

    open val subtitle: String? = null

    override fun onItemSelected(selectedItem: T) {
        activity!!.setResult(Activity.RESULT_OK, Intent().apply {
            // For example, with no resultProperty, a picked item whose toString is "Red" is
            // returned as "Red" under the pick_item key.
            putExtra("pick_item", resultProperty?.invoke(selectedItem) ?: "$selectedItem")
        })
        activity!!.finish()
    }

    override fun onQueryChanged(query: String) {
        presenter.search(query)
    }

    override fun showItems(items: List<T>) {
        // Replaces the whole list; the empty label shows only when there are zero items.
        adapter.items = items
        empty.setVisible(items.isEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before the layout below, because the RecyclerView reads this adapter while it
        // is built.
        adapter = createAdapter()
        return UI {
            frameLayout {
                backgroundColor = getColorFromRes(R.color.list_background)
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

                list = recyclerView {
                    clipToPadding = false
                    layoutManager = LinearLayoutManager(activity)
                    adapter = this@ListPickFragment.adapter

                    // Draws a 1dp divider between rows, inset by 16dp.
                    addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(ctx)
                            .colorResId(R.color.divider)
                            .size(dip(1))
                            .margin(dip(16))
                            .build()
                    )

                }.lparams(matchParent, matchParent)

                progressBar = progressBar {
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }

                empty = textView {
                    visibility = View.GONE
                    text = emptyText
                    typeface = regularTypeface()
                    textSize = 16f
                    padding = dip(16)
                    gravity = Gravity.CENTER
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }

            }

        }.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        list.setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                // The position indexes adapter.items directly, so the adapter's items must be in
                // the order shown.
                val item = adapter.items[position]
                presenter.onItemClick(item)
            }
        })
    }


 }
