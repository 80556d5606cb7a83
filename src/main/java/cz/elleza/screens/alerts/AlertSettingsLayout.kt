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
import org.jetbrains.anko.a
import org.jetbrains.anko.b
import org.jetbrains.anko.c
import org.jetbrains.anko.g
import org.jetbrains.anko.h
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view

class AlertSettingsLayout(val ctx: Context) {
    lateinit var alertPushSwitchLayout: SwitchItemLayout
    lateinit var postPushSwitchLayout: SwitchItemLayout
    lateinit var summaryPushSwitchLayout: SwitchItemLayout


    fun createView(): View {
        return ctx.UI {
            scrollView {
                isFillViewport = true
                verticalLayout {
                    SwitchItemLayout(this).apply {
                        alertPushSwitchLayout = this
                        this@verticalLayout.addView(createView())
                    }
                    alertPushSwitchLayout.apply {
                        txtTitle.h(R.string.timeline_alerts_title)
                        txtValue.h(R.string.timeline_alerts_title_description)
                        itemView.onClick { switchCompat.toggle() }
                    }

                    // Section header above the post and summary switches
                    textView(R.string.timeline_section_header) {
                        textSize = 12f
                        typeface = regularTypeface
                        g(colorOf(R.color.section_title))
                        setAllCaps(true)
                        gravity = Gravity.CENTER_VERTICAL
                        a(colorWithAlpha(R.color.divider, 8))
                        c(context.b(16))
                    }.lparams(width = a(), height = context.b(28))

                    SwitchItemLayout(this).apply {
                        postPushSwitchLayout = this
                        this@verticalLayout.addView(createView())
                    }
                    postPushSwitchLayout.apply {
                        txtTitle.h(R.string.timeline_post_title)
                        txtValue.h(R.string.timeline_post_title_description)
                        itemView.onClick { switchCompat.toggle() }
                    }
                    addDivider()
                    SwitchItemLayout(this).apply {
                        summaryPushSwitchLayout = this
                        this@verticalLayout.addView(createView())
                    }
                    summaryPushSwitchLayout.apply {
                        txtTitle.h(R.string.timeline_summary_title)
                        txtValue.h(R.string.timeline_summary_title_description)
                        itemView.onClick { switchCompat.toggle() }
                    }
                    addDivider()
                }
            }
        }.view
    }

    fun ViewManager.addDivider()
    {
        view {
            layoutParams = ViewGroup.MarginLayoutParams(a(), context.b(1)).apply {
                c(context.b(16))
            }
            a(colorWithAlpha(R.color.divider, 10))
        }
    }
}
