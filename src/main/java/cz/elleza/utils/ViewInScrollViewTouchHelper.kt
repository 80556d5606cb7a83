/*
 * Arbitrates each gesture between a view and its nearest ScrollView or NestedScrollView ancestor,
 * found once at construction, so the view must already be attached. Touch down records the raw
 * start point. Each move past the slop compares horizontal and vertical distance and sets
 * intercept permissions on both parents. Touch up clears them.
 */
package cz.elleza.utils

import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

class ViewInScrollViewTouchHelper(viewInScrollView: View?) : View.OnTouchListener {
    val view: View? = viewInScrollView
    private val scrollContainer: View

    private var downX = 0
    private var downY = 0
    private var touchSlop = 30

    init {
        if (viewInScrollView == null) {
            throw IllegalArgumentException("View cannot be null!")
        }

        // Find the first parent ScrollView or NestedScrollView in the hierarchy
        var scrollParent: View? = null
        var parent = viewInScrollView.parent
        while (parent != null) {
            if (parent is ScrollView || parent is NestedScrollView) {
                scrollParent = parent as View
                break
            }
            parent = parent.parent
        }

        if (scrollParent == null) {
            throw IllegalArgumentException("View does not have a ScrollView in its parent hierarchy.")
        }

        scrollContainer = scrollParent
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(event.rawX.toInt() - downX)
                val yDiff = Math.abs(event.rawY.toInt() - downY)
                // Slop is 30 raw pixels. Equal distances, or moves inside the slop, change
                // nothing.
                if (yDiff > xDiff && yDiff > touchSlop) {
                    // The user is trying to scroll the ScrollView vertically.
                    view!!.parent.requestDisallowInterceptTouchEvent(false)
                    // The flag passes up through each ancestor, so the first call clears it along
                    // the whole chain and this one sets it again only above the scroll container;
                    // swapping the two calls would undo the effect.
                    scrollContainer.parent.requestDisallowInterceptTouchEvent(true)
                } else if (xDiff > yDiff && xDiff > touchSlop) {
                    // The user is trying to scroll the view horizontally.
                    view!!.parent.requestDisallowInterceptTouchEvent(true)
                    scrollContainer.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                // The user has lifted their fingers. Reset both.
                scrollContainer.parent.requestDisallowInterceptTouchEvent(false)
                view!!.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false
    }
}
