/*
 * Adds a switchable search mode to a Nucleus fragment by moving the host activity's toolbar
 * between its regular and search states. Choosing the search action switches the toolbar. When
 * onInitActionBar then sees the search state, it sets the hint, focuses the input and streams its
 * text to onQueryChanged. Back or home leaves search and reports an empty query. Subclasses supply
 * onQueryChanged and can turn the whole feature off through isSearchEnabled.
 */
package cz.elleza.screens.base.fragment

import android.content.Context
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.widget.textChanges

import cz.elleza.R

import io.reactivex.rxkotlin.plusAssign

import nucleus5.presenter.Presenter

// Toolbar state 3 is the search toolbar; 1 switches back to the regular one.
abstract class SearchFragment<P : Presenter<*>> : BaseNucleusFragment<P>() {
        
    open val isSearchEnabled: Boolean
        get() = true

    abstract fun onQueryChanged(query: String)

    open val searchHint: String get() = getString(R.string.search)

    override fun onBackPressed(): Boolean {
        return if (isSearchEnabled && fragmentActivity.toolbarType == 3) {
            changeToolbar(1)
            // Reporting an empty query on exit lets the subclass show its unfiltered content
            // again.
            onQueryChanged("")
            true
        } else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isSearchEnabled) {
            // The menu matches the current state: menuSearchActive while searching, menuSearch
            // otherwise.
            val menuId = if (fragmentActivity.toolbarType == 3) {
                R.menu.menuSearchActive
            } else {
                R.menu.menuSearch
            }
            inflater.inflate(menuId, menu)
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        if (isSearchEnabled) {
            if (fragmentActivity.toolbarType != 3) {
                setTitle(getTitle() ?: "")
                changeStatusBarColor(R.color.statusBarDefault)
            } else {
                changeStatusBarColor(R.color.statusBarSearch)
                val edit = activity!!.findViewById<TextView>(R.id.searchEditText)
                edit.hint = searchHint
                // Posting to the current thread's looper runs the focus and keyboard request after
                // this initialisation pass has finished.
                Handler().post {
                    edit.requestFocus()
                    val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity!!.findViewById(R.id.searchEditText), InputMethodManager.SHOW_IMPLICIT)
                }
                // textChanges emits the current text at subscription, so onQueryChanged fires at
                // once. The subscription lives in disposables alongside the fragment's other
                // streams.
                disposables += edit.textChanges()
                    .map { it.toString() }
                    .subscribe { onQueryChanged(it) }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With search disabled this returns false without calling super.
        return if (isSearchEnabled) {
            when (item.itemId) {
                android.R.id.home -> {
                    hideIme()
                    // Home goes through onBackPressed, so it leaves search in the same way back
                    // does.
                    onBackPressed()
                    true
                }
                R.id.actionSearch -> {
                    changeToolbar(3)
                    true
                }
                R.id.actionClear -> {
                    // Clearing the field triggers the textChanges subscription, which passes "" to
                    // onQueryChanged.
                    activity!!.findViewById<TextView>(R.id.searchEditText).text = ""
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } else false
    }

    fun searchFor(query: String) {
        // Only opens and prefills search when it is not already active, so the query is never
        // appended to text the user is typing.
        if (fragmentActivity.toolbarType != 3) {
            changeToolbar(3)
            activity!!.findViewById<EditText>(R.id.searchEditText).append(query)
        }
    }
}
