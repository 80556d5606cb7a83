/*
 * Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), which no registry here
 * serves: a bar of tabs at the bottom of a screen, each an icon over a title, with the current tab
 * in the accent colour and an optional badge text on each tab. Selecting a tab, by a tap or from
 * code, asks the listener, which may refuse it.
 */
package com.aurelhubert.ahbottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class AHBottomNavigation(context: Context) : LinearLayout(context) {

    enum class TitleState {
        /** Every tab shows its title, selected or not. */
        ALWAYS_SHOW
    }

    fun interface OnTabSelectedListener {
        /** fromUser: tapped rather than set from code. Returns whether the tab may be selected. */
        fun onTabSelected(position: Int, fromUser: Boolean): Boolean
    }

    private class Tab(val view: FrameLayout, val icon: ImageView, val title: TextView, val badge: TextView)

    private val items = ArrayList<AHBottomNavigationItem>()
    private val tabs = ArrayList<Tab>()
    private var listener: OnTabSelectedListener? = null
    private var currentItem = 0
    private var notificationBackgroundColor = Color.RED
    private val inactiveColor = Color.GRAY
    private val density = resources.displayMetrics.density

    /** Colour of the current tab. */
    var accentColor: Int = Color.BLUE
        set(value) { field = value; refresh() }

    /** Hiding the bar while the content scrolls; it stays put here. */
    var isBehaviorTranslationEnabled: Boolean = false

    /** Whether icons take the tab colours, or keep their own. */
    var isForceTint: Boolean = true
        set(value) { field = value; refresh() }

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        minimumHeight = (56 * density).toInt()
    }

    /** Titles are always shown, the one state there is. */
    fun setTitleState(state: TitleState) = Unit

    fun addItem(item: AHBottomNavigationItem) {
        val position = items.size
        items.add(item)
        val icon = ImageView(context).apply { setImageResource(item.drawableRes) }
        val title = TextView(context).apply { text = item.title; textSize = 12f; gravity = Gravity.CENTER }
        val column = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            addView(icon, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
            addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        val badge = TextView(context).apply {
            textSize = 10f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            minWidth = (16 * density).toInt()
            visibility = GONE
        }
        val view = FrameLayout(context).apply {
            addView(column, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(badge, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
                leftMargin = (16 * density).toInt()
                topMargin = (4 * density).toInt()
            })
            setOnClickListener { select(position, true) }
        }
        tabs.add(Tab(view, icon, title, badge))
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        refresh()
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    fun setCurrentItem(position: Int) = select(position, false)

    /** Shows the text as a badge on the tab; an empty text hides it. */
    fun setNotification(text: String, position: Int) {
        tabs.getOrNull(position)?.badge?.apply {
            this.text = text
            visibility = if (text.isEmpty()) GONE else VISIBLE
        }
    }

    fun setNotificationBackgroundColorResource(@ColorRes colorRes: Int) {
        notificationBackgroundColor = ContextCompat.getColor(context, colorRes)
        refresh()
    }

    private fun select(position: Int, fromUser: Boolean) {
        if (position !in items.indices) return
        if (listener?.onTabSelected(position, fromUser) == false) return
        currentItem = position
        refresh()
    }

    private fun refresh() {
        tabs.forEachIndexed { index, tab ->
            val color = if (index == currentItem) accentColor else inactiveColor
            tab.title.setTextColor(color)
            tab.icon.imageTintList = if (isForceTint) ColorStateList.valueOf(color) else null
            tab.badge.background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(notificationBackgroundColor)
            }
        }
    }
}
