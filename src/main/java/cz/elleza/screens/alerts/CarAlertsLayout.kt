/*
 * Builds the car alerts screen in code with the Anko DSL: a coordinator layout wraps a frame that
 * holds a divided recycler list, a centred progress bar, an empty-state text and a base-alerts
 * button, plus a floating action button anchored to that frame. createView stores the adapter,
 * assigns each lateinit view field as its view is built, and returns the root view. Reading those
 * fields before createView has run throws UninitializedPropertyAccessException. The progress bar,
 * empty text and button all start hidden, so callers must switch their visibility themselves.
 */
package cz.elleza.screens.alerts

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.elleza.R
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.setVisible
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDimensionPixels

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.recyclerview.v7.recyclerView

class CarAlertsLayout(private val ctx: Context) {
    lateinit var list: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var empty: TextView
    lateinit var btnBaseAlerts: Button
    /**
     * Typed as plain View even though a floating action button is assigned, so callers get only
     * View methods.
     */
    lateinit var btnNewAlert: View
    lateinit var adapter: CarAlertsAdapter

    /**
     * Each call builds a new view tree and points every field at the new views.
     */
    fun createView(adapter: CarAlertsAdapter): View {
        this.adapter = adapter
        return ctx.UI {
            coordinatorLayout {
                frameLayout {
                    // The floating action button's anchorId refers to this id, so the frame must
                    // keep it.
                    id = R.id.alerts_container
                    backgroundColor = getColorFromRes(R.color.alerts_background)
                    list = recyclerView {
                        clipToPadding = false
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(ctx)
                        // Draws a 1dp divider between rows, inset by 16dp.
                        val horizontalDivider = HorizontalDividerItemDecoration.Builder(ctx)
                                .colorResId(R.color.divider)
                                .size(dip(1))
                                .margin(dip(16))
                                .build()
                        addItemDecoration(horizontalDivider)
                    }.lparams(width = matchParent, height = matchParent)
                    // Set after the recyclerView block returns, because list is assigned only
                    // then.
                    list.adapter = adapter
                    progressBar = progressBar {
                        visibility = View.GONE
                    }.lparams {
                        gravity = Gravity.CENTER
                    }
                    // Frame children are stacked in the order they are added, so the empty text
                    // and the button are drawn over the list.
                    empty = textView {
                        visibility = View.GONE
                        text = getStringRes(R.string.no_alerts)
                        typeface = regularTypeface()
                        textSize = 16f
                    }.lparams {
                        gravity = Gravity.CENTER
                    }
                    btnBaseAlerts = button {
                        styleTintedButton()
                        text = getStringRes(R.string.base_alerts)
                        setVisible(false)
                    }.lparams(width = matchParent, height = wrapContent) {
                        gravity = Gravity.CENTER
                        margin = dip(16)
                        // Keep the button below the theme's top offset
                        topMargin = ctx.resolveThemeDimensionPixels(R.attr.top_offset) + dip(16)
                    }
                }.lparams(width = matchParent, height = matchParent)
                btnNewAlert = floatingActionButton {
                    setImageResource(R.drawable.ic_new_alert)
                    backgroundTintList = ColorStateList.valueOf(getColorFromRes(R.color.fab_background))
                    size = FloatingActionButton.SIZE_AUTO
                }.lparams {
                    bottomMargin = dip(10)
                    // Ties the button's position to the frame built above rather than to the
                    // coordinator layout itself.
                    anchorId = R.id.alerts_container
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            }
        }.view
    }
}
