/*
 * Builds the onboarding view tree with Anko and exposes the views that the fragment animates. A
 * frame layout stacks two full-size background images under a vertical column of fixed images, the
 * info text, the continue button and a row of page indicators. The indicator row is empty after
 * createViewInternal, and createIndicators must run before selectIndicator, which reads the array
 * it fills.
 */
package cz.elleza.screens.onboarding

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class OnboardingLayout(parent: ViewGroup): ViewLayout(parent) {

    lateinit var continueButton: Button

    lateinit var infoText: TextView

    private lateinit var indicatorLayout: LinearLayout

    /**
     * Filled by createIndicators. selectIndicator reads it, so calling that first throws because
     * the property is still uninitialized.
     */
    private lateinit var indicators: Array<ImageView>

    /**
     * Both images fill the same frame so one can fade over the other; backgroundImage2 is added
     * later and so draws on top.
     */
    lateinit var backgroundImage1: ImageView

    lateinit var backgroundImage2: ImageView


    /**
     * Rebuilds the row from scratch, so a second call with a new count drops the old dots. A count
     * of 0 leaves an empty row and an empty array.
     */
    fun createIndicators(count: Int) {
        indicatorLayout.removeAllViews()
        indicators = Array(count) { idx ->
            val indicator = indicatorLayout.getAnkoContext().imageView(R.drawable.onboarding_indicator) {
                horizontalPadding = dip(4)
            }
            indicatorLayout.addView(indicator)
            indicator
        }
    }

    /**
     * Position is 0-based. For example, position 1 of 3 gives alphas 0.3, 1.0 and 0.3, and a
     * position outside the range dims every indicator.
     */
    fun selectIndicator(position: Int) {
        var idx = 0
        indicators.forEach {
            if (idx++ == position) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.3f
            }
        }
    }

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.frameLayout {
            backgroundColor = getColorFromRes(R.color.onboarding_background)
            backgroundImage1 = imageView {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams (matchParent, matchParent)
            backgroundImage2 = imageView {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams (matchParent, matchParent)
            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                // No weightSum is set, so the height left after the fixed-size views is split by
                // weight between this space and the info text. 0.16 and 0.47 give roughly 25% to
                // the space and 75% to the text.
                space().lparams(width = matchParent, height = 0, weight = 0.16f)

                imageView(R.drawable.onboarding_top_image)
                imageView(R.drawable.onboarding_middle_image).lparams {
                    verticalMargin = dip(24)
                }
                imageView(R.drawable.onboarding_lower_image).lparams {
                    bottomMargin = dip(33)
                }
                imageView(R.drawable.onboarding_bottom_image)

                infoText = textView {
                    typeface = regularTypeface()
                    textSize = 18f
                    textColor = colorWithAlpha(R.color.onboarding_text, 70)
                    gravity = Gravity.CENTER
                    padding = dip(16)
                }.lparams(width = matchParent, height = 0, weight = 0.47f)

                continueButton = button {
                    styleTintedButton()
                    horizontalPadding = dip(16)
                    minWidth = dip(160)
                    setText(R.string.R_byContinuing)
                }.lparams(width = wrapContent)
                // Stays empty until createIndicators adds one image per page.
                indicatorLayout = linearLayout {
                    gravity = Gravity.CENTER
                    topPadding = dip(24)
                    bottomPadding = dip(32)
                }.lparams(width = matchParent)
            }.lparams(width = matchParent, height = matchParent)
        }
    }


}
