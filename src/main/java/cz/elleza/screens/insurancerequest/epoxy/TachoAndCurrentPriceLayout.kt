/*
 * Builds, in code, a card row with two equal columns. The left column shows a label, the update
 * date and the odometer value. The right column shows the current value label, the price and an
 * update alert. The lateinit fields are assigned only while createViewInternal runs, and the
 * binding model writes text, colour, visibility and drawables into them afterwards.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class TachoAndCurrentPriceLayout(parent: ViewGroup) : ViewLayout(parent) {
    /**
     * Like the other view fields, it throws if read before the view has been created.
     */
    lateinit var txtTacho: TextView
    lateinit var txtTachoDate: TextView
    lateinit var viewCurrentPrice: View
    lateinit var txtCurrentPrice: TextView
    lateinit var txtUpdateTachoAlert: TextView
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        linearLayout {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            // The first setPadding changes only the left side. The second keeps that left value
            // and changes only the top to 24dp, because each call rereads the current paddings.
            setPadding(context.dimen(R.dimen.g), paddingTop, paddingRight, paddingBottom)
            setPadding(paddingLeft, dip(24), paddingRight, paddingBottom)
            // A width of 0 with weight 0.5, used for both columns, splits the row into two equal
            // halves whatever the text lengths are.
            verticalLayout {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    WRAP_CONTENT,
                    0.5f
                )

                linearLayout {
                    layoutParams = LinearLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT
                    ).apply {
                        bottomMargin = dip(4)
                    }

                    // Static caption. No field keeps a reference to it, so binding cannot change
                    // it.
                    textView {
                        isAllCaps = true
                        textSize = 12f
                        setTextColor(colorWithAlpha(R.color.n, 80))
                        typeface = regularTypeface()
                        setText(R.string.activity_detail_car_properties_battery)
                        layoutParams = LinearLayout.LayoutParams(
                            WRAP_CONTENT,
                            WRAP_CONTENT
                        ).apply {
                            rightMargin = dip(3)
                        }
                    }
                    // No text colour is set here. The model sets its colour and its start
                    // drawable, and compoundDrawablePadding is the gap between that badge and the
                    // date.
                    txtTachoDate = textView {
                        isAllCaps = true
                        textSize = 12f
                        typeface = regularTypeface()
                        compoundDrawablePadding = dip(3)
                    }
                }

                // Its text comes from the model. Only the style is fixed here.
                txtTacho = textView {
                    textSize = 18f
                    setTextColor(colorWithAlpha(R.color.e, 60))
                    typeface = semiboldTypeface()
                }
            }

            // The whole right column is kept as a field so the model can hide the caption, price
            // and alert together.
            viewCurrentPrice = verticalLayout {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    WRAP_CONTENT,
                    0.5f
                )

                textView {
                    isAllCaps = true
                    textSize = 12f
                    setTextColor(colorWithAlpha(R.color.n, 80))
                    typeface = regularTypeface()
                    setText(R.string.activity_detail_car_properties_current_car_value)
                }
                // The 4dp top margin separates the price from its caption, and the alert below
                // uses the same spacing.
                txtCurrentPrice = textView {
                    setTextColor(colorWithAlpha(R.color.e, 60))
                    textSize = 18f
                    typeface = semiboldTypeface()
                    layoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).apply {
                        topMargin = dip(4)
                    }
                }
                // The alert sits in the price column under the price, so hiding viewCurrentPrice
                // also hides it.
                txtUpdateTachoAlert = textView {
                    textSize = 13f
                    setTextColor(getColorFromRes(R.color.e))
                    typeface = regularTypeface()
                    layoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).apply {
                        topMargin = dip(4)
                    }
                }
            }
        }
    }
}
