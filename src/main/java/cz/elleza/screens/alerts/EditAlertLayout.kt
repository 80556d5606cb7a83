/*
 * Builds the alert editing screen in code with the Anko layout DSL: a scroll view wrapping a
 * vertical column of an info banner, error and description texts, five titled fields, a
 * stretchable spacer, a save button and a turn-off label. Calling createView inflates the whole
 * tree and stores each child in a matching lateinit field, so createView must run before any field
 * is read. Several of these views start hidden.
 */
package cz.elleza.screens.alerts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible
import cz.elleza.views.TextViewField
import cz.elleza.views.textViewField

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Each createView call builds a fresh tree and reassigns every field, so the fields always point
 * at the most recently created views.
 */
class EditAlertLayout(val ctx: Context) {

    /**
     * These are assigned only inside createView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtCar: TextViewField
    lateinit var txtName: TextViewField
    lateinit var txtDate: TextViewField
    lateinit var txtDate2: TextViewField
    lateinit var txtFrequency: TextViewField
    lateinit var txtErrorDesc: TextView
    lateinit var txtDesc: TextView
    lateinit var txtInfo: TextView
    lateinit var btnSave: Button
    lateinit var btnTurnOff: TextView

    /**
     * ctx.UI runs the builder in an AnkoContext, and the trailing .view returns the root scroll
     * view.
     */
    fun createView(): View = ctx.UI {
        scrollView {
            // Filling the viewport stretches the column to at least the screen height, which gives
            // the weighted spacer below room to grow.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.screen_background)

            verticalLayout {
                padding = dip(8)

                txtInfo = textView {
                    textSize = 14f
                    typeface = regularTypeface()
                    backgroundResource = R.drawable.info_background
                    padding = dimen(R.dimen.text_padding)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)

                txtErrorDesc = textView {
                    id = 8
                    styleBodyText()
                    gravity = Gravity.CENTER
                    textColor = getColorFromRes(R.color.error_text)
                    padding = dimen(R.dimen.text_padding)
                    setVisible(false)
                }

                txtDesc = textView {
                    id = 1
                    styleBodyText()
                    gravity = Gravity.CENTER
                    padding = dimen(R.dimen.text_padding)
                    setVisible(false)
                }

                // Children of the vertical layout appear top to bottom in the order they are
                // declared here.
                txtName = textViewField {
                    id = R.id.description
                    title = getStringRes(R.string.alert_name_title)
                }
                txtCar = textViewField {
                    id = R.id.car
                    title = getStringRes(R.string.alert_car_title)
                }
                txtDate = textViewField {
                    id = R.id.end_date
                    title = getStringRes(R.string.alert_date_title)
                }
                txtDate2 = textViewField {
                    id = R.id.turn_off_date
                    title = getStringRes(R.string.alert_date2_title)
                }
                txtFrequency = textViewField {
                    id = R.id.frequency
                    title = getStringRes(R.string.alert_frequency_title)
                }

                // With weight 1 the spacer takes any leftover height, pushing the save button and
                // turn-off label to the bottom on short content. When the content is taller than
                // the screen, it gets no extra height.
                space().lparams(width = wrapContent, height = wrapContent) { weight = 1f }

                // The 16dp margin applies to all four sides of the full-width button.
                btnSave = button { styleTintedButton() }.lparams(
                    width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    margin = dip(16)
                }

                // The turn-off control is a styled TextView rather than a Button, which is why the
                // field is typed TextView.
                btnTurnOff = textView(R.string.alert_turn_off) {
                    textColor = colorWithAlpha(R.color.turn_off_text, 70)
                    textSize = 13f
                    typeface = regularTypeface()
                    gravity = Gravity.CENTER
                    // The drawable comes from a theme attribute resolved through the view's own
                    // context, so it follows the active theme.
                    background = context.resolveThemeDrawable(R.attr.turn_off_background)
                    padding = dimen(R.dimen.text_padding)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
            }
        }
    }.view
}
