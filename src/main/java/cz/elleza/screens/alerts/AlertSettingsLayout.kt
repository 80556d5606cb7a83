/*
 * Builds a scrolling settings screen from Anko views: one standalone alerts switch row, then a
 * section header over the post and summary switch rows, each of those two followed by a thin
 * divider. The three switch fields are filled while createView runs, so it must be called before
 * they are read. Tapping anywhere on a row toggles that row's switch.
 */
package cz.elleza.screens.alerts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import cz.alrenex.extensions.android.colorOf
import cz.elleza.R
import cz.elleza.screens.layout.SwitchItemLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view

class AlertSettingsLayout(val ctx: Context) {
    /**
     * Assigned inside createView, so reading any of these three earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertPushSwitchLayout: SwitchItemLayout
    lateinit var postPushSwitchLayout: SwitchItemLayout
    lateinit var summaryPushSwitchLayout: SwitchItemLayout


    fun createView(): View {
        return ctx.UI {
            scrollView {
                // Stretches the inner vertical layout to at least the scroll view's height, so
                // short content still fills the screen.
                isFillViewport = true
                verticalLayout {
                    SwitchItemLayout(this).apply {
                        alertPushSwitchLayout = this
                        // Inside apply, plain this is the SwitchItemLayout, so the label targets
                        // the enclosing vertical layout to add the row's view there.
                        this@verticalLayout.addView(createView())
                    }
                    alertPushSwitchLayout.apply {
                        txtTitle.textResource = R.string.timeline_alerts_title
                        txtValue.textResource = R.string.timeline_alerts_title_description
                        // Makes the whole row the tap target, not just the switch widget.
                        itemView.onClick { switchCompat.toggle() }
                    }

                    // Section header above the post and summary switches
                    textView(R.string.timeline_section_header) {
                        textSize = 12f
                        typeface = regularTypeface()
                        textColor = colorOf(R.color.section_title)
                        setAllCaps(true)
                        gravity = Gravity.CENTER_VERTICAL
                        backgroundColor = colorWithAlpha(R.color.divider, 8)
                        horizontalPadding = context.dip(16)
                    }.lparams(width = matchParent, height = context.dip(28))

                    SwitchItemLayout(this).apply {
                        postPushSwitchLayout = this
                        this@verticalLayout.addView(createView())
                    }
                    postPushSwitchLayout.apply {
                        txtTitle.textResource = R.string.timeline_post_title
                        txtValue.textResource = R.string.timeline_post_title_description
                        itemView.onClick { switchCompat.toggle() }
                    }
                    // Only the post and summary rows get dividers; the alerts row sits directly
                    // above the header.
                    addDivider()
                    SwitchItemLayout(this).apply {
                        summaryPushSwitchLayout = this
                        this@verticalLayout.addView(createView())
                    }
                    summaryPushSwitchLayout.apply {
                        txtTitle.textResource = R.string.timeline_summary_title
                        txtValue.textResource = R.string.timeline_summary_title_description
                        itemView.onClick { switchCompat.toggle() }
                    }
                    addDivider()
                }
            }
        }.view
    }

    /**
     * Declared on ViewManager so it can be called inside any Anko container; it adds a full-width
     * 1dp line inset 16dp on each side, matching the header's horizontal padding.
     */
    fun ViewManager.addDivider()
    {
        view {
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, context.dip(1)).apply {
                horizontalMargin = context.dip(16)
            }
            backgroundColor = colorWithAlpha(R.color.divider, 10)
        }
    }
}
