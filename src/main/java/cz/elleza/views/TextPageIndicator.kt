/*
 * TextView that shows the current page of a bound ViewPager as "page / count", listening to the
 * pager's page-change events. setViewPager binds or swaps the pager and registers this view as its
 * listener. Scroll and selection callbacks update the page and redraw the text, and setCurrentItem
 * moves the pager and the text together. The current page survives recreation through SavedState.
 */
package cz.elleza.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class TextPageIndicator(context: Context) : TextView(context), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var currentPage: Int = 0

    fun refresh() {
        updateText()
    }

    private fun updateText() {
        val count = viewPager?.adapter?.count ?: 0
        // Clamps to the last page and converts to 1-based. For example, currentPage 5 with 3 pages
        // gives min(5, 2) + 1 = 3, so the text is "3 / 3". With no pager or an empty adapter,
        // count is 0 and the text becomes "0 / 0".
        val page = Math.min(currentPage, count - 1) + 1
        text = "$page / $count"
    }

    // ViewPager.OnPageChangeListener

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * During a drag, position is the first page currently displayed, so the text follows the
     * scroll and not only the selection.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        updateText()
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        updateText()
    }

    // View

    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        currentPage = ss.currentPage
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState!!)
        ss.currentPage = currentPage
        return ss
    }

    // Custom

    fun setCurrentItem(item: Int) {
        viewPager?.apply {
            currentItem = item
            currentPage = item
            updateText()
        } ?: throw IllegalStateException("ViewPager has not been bound.")
    }

    fun setViewPager(view: ViewPager?) {
        // Rebinding the same pager returns early, so the listener is not registered twice.
        if (viewPager === view) return
        if (viewPager != null) {
            viewPager!!.removeOnPageChangeListener(this)
        }
        if (view != null && view.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        viewPager = view
        viewPager?.addOnPageChangeListener(this)
        updateText()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {}

    internal class SavedState : View.BaseSavedState {
        var currentPage: Int = 0

        constructor(superState: Parcelable) : super(superState) {}

        private constructor(`in`: Parcel) : super(`in`) {
            currentPage = `in`.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(currentPage)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
