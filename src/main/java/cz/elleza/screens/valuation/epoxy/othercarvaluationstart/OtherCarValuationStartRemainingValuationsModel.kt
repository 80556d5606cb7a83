/*
 * Builds and fills one list row that shows how many free and bonus valuations the user has left.
 * The model holds the two counts. createLayout makes a RemainingValuationsLayout, whose view
 * builder saves its two value TextViews into lateinit fields. bindLayout then writes formatted
 * strings into those fields, so the view must be built before binding, or reading the fields
 * throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluationstart

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

open class OtherCarValuationStartRemainingValuationsModel :
    EpoxyViewLayoutModel<OtherCarValuationStartRemainingValuationsModel.RemainingValuationsLayout>() {

    /**
     * Both counts default to 0 and are read only in bindLayout, so changes show on the next bind.
     */
    var remainingFreeValuations: Int = 0
    var remainingBonusValuations: Int = 0

    override fun createLayout(parent: ViewGroup): RemainingValuationsLayout =
        RemainingValuationsLayout(parent)

    override fun bindLayout(layout: RemainingValuationsLayout) {
        // The free count goes through a plain format string, so its wording does not change
        // between singular and plural.
        layout.freeText.text = layout.context.getString(R.string.remaining_free_valuations, remainingFreeValuations)
        // The count is passed twice: first to choose the plural form for the current locale, then
        // as the format argument. With 1, the "one" form is filled with 1; with 0 or 5, English
        // chooses the "other" form.
        layout.bonusText.text = layout.context.resources.getQuantityString(
            R.plurals.remaining_bonus_valuations,
            remainingBonusValuations,
            remainingBonusValuations
        )
    }

    class RemainingValuationsLayout(parent: ViewGroup) : ViewLayout(parent) {

        lateinit var freeText: TextView
        lateinit var bonusText: TextView

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(parent.getAnkoContext()) {
            verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                // The order matters here: padding first sets all four sides to 24dp, then
                // verticalPadding overwrites top and bottom with 16dp.
                padding = dip(24)
                verticalPadding = dip(16)

                textView(R.string.remaining_valuations) {
                    typeface = regularTypeface()
                    textSize = 14f
                    textColor = colorWithAlpha(R.color.textPrimary, 70)
                    gravity = Gravity.CENTER
                }.lparams(matchParent, wrapContent)

                // The two counts share one centered horizontal line under the heading.
                linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    // The reference is kept so that bindLayout can set the text without looking
                    // the view up.
                    freeText = textView {
                        typeface = semiboldTypeface()
                        textSize = 14f
                        textColor = getColorFromRes(R.color.textSecondary)
                    }

                    bonusText = textView {
                        typeface = semiboldTypeface()
                        textSize = 14f
                        textColor = getColorFromRes(R.color.textTertiary)
                        // The 4dp left padding puts a gap between the bonus text and the free text
                        // before it.
                        leftPadding = dip(4)
                    }

                }.lparams(matchParent, wrapContent)
            }
        }
    }
}
