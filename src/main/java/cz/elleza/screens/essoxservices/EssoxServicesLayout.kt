/*
 * Builds the Essox services screen in code: a scroll view holding two cards, one for cash and one
 * for insurance, each with a title, a description, an italic note and a centred button, followed
 * by a stretchable space and the Essox logo. The two buttons are kept in fields so the fragment
 * can read their clicks after createView has run. Fill-viewport on the scroll view together with
 * the weighted space keeps the logo at the bottom of a tall screen and directly under the cards on
 * a short one.
 */
package cz.elleza.screens.essoxservices

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import cz.alrenex.extensions.anko.layout.ViewLayout
import cz.elleza.R
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class EssoxServicesLayout(context: Context) : ViewLayout(context) {

    /**
     * Assigned only inside createView, so reading either button earlier throws.
     */
    lateinit var btnInsurance: Button
    lateinit var btnCash: Button

    /**
     * with(ui) returns the nestedScrollView, the block's last expression, as the root view.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        nestedScrollView {
            // Plain ViewGroup parameters are used because the root's parent type is not known
            // here.
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            padding = dimen(R.dimen.spacing_default)
            // Stretches the inner column to at least the viewport height, which gives the weighted
            // space below room to grow.
            isFillViewport = true

            verticalLayout {
                // FrameLayout parameters match the scroll view, which lays out its single child as
                // a FrameLayout does.
                layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
                leftPadding = dip(20)
                rightPadding = dip(32)

                // Cash card; its 28 dp bottom margin separates it from the insurance card.
                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(28)
                    }
                    backgroundResource = R.drawable.bg_card
                    padding = dimen(R.dimen.spacing_default)

                    textView {
                        typeface = boldTypeface()
                        textColorResource = R.color.title_color
                        textSize = 22f
                        isAllCaps = true
                        setText(R.string.essox_cash_title)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            bottomMargin = dip(5)
                        }
                    }

                    textView {
                        typeface = semiboldTypeface()
                        textColorResource = R.color.body_color
                        textSize = 14f
                        // Adds no extra spacing and multiplies the line height by 1.2.
                        setLineSpacing(0f, 1.2f)
                        setText(R.string.essox_cash_description)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            bottomMargin = dip(11)
                        }
                    }

                    textView {
                        // Builds the italic variant from the regular typeface.
                        typeface = Typeface.create(regularTypeface(), Typeface.ITALIC)
                        textColorResource = R.color.caption_color
                        textSize = 12f
                        setText(R.string.essox_cash_note)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            bottomMargin = dimen(R.dimen.spacing_default)
                        }
                    }

                    // The returned button is kept so the fragment can observe its clicks.
                    btnCash = button {
                        styleSmallButton()
                        setText(R.string.essox_cash_button)
                        // Fixed 32 dp height with content width, centred in the card by its
                        // gravity.
                        layoutParams = LinearLayout.LayoutParams(wrapContent, dip(32)).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    }
                }

                // Insurance card, with the same structure as the cash card; its 32 dp margin is
                // the gap above the space and the logo.
                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        bottomMargin = dip(32)
                    }
                    backgroundResource = R.drawable.bg_card
                    padding = dimen(R.dimen.spacing_default)

                    textView {
                        typeface = boldTypeface()
                        textColorResource = R.color.title_color
                        textSize = 22f
                        isAllCaps = true
                        setText(R.string.essox_insurance_title)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            bottomMargin = dip(5)
                        }
                    }

                    textView {
                        typeface = semiboldTypeface()
                        textColorResource = R.color.body_color
                        textSize = 14f
                        setLineSpacing(0f, 1.2f)
                        setText(R.string.essox_insurance_description)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            // Only 2 dp under this description, against 11 dp in the cash card;
                            // here the 11 dp gap follows the note instead.
                            bottomMargin = dip(2)
                        }
                    }

                    textView {
                        typeface = Typeface.create(regularTypeface(), Typeface.ITALIC)
                        textColorResource = R.color.caption_color
                        textSize = 12f
                        setText(R.string.essox_insurance_note)
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            bottomMargin = dip(11)
                        }
                    }

                    // Kept for the fragment's retryClicks stream.
                    btnInsurance = button {
                        styleSmallButton()
                        setText(R.string.essox_insurance_button)
                        layoutParams = LinearLayout.LayoutParams(wrapContent, dip(32)).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    }
                }

                // Height 0 with weight 1 makes it take whatever height the column has left, so on
                // a screen taller than the cards the logo sits at the bottom, and when the content
                // overflows it shrinks to nothing.
                space() // flexible View to adjust layout
                    .lparams(matchParent, 0, weight = 1f)

                imageView {
                    setImageResource(R.drawable.ic_essox_logo)
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                }
            }
        }
    }
}
