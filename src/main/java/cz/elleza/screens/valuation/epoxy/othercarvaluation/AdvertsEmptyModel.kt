/*
 * Supplies an Epoxy model for the empty state of the other-car adverts list. Its view is one
 * centered TextView with a fixed string, and there is no bind override, so every instance looks
 * the same.
 */
package cz.elleza.screens.valuation.epoxy.othercarvaluation

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

open class AdvertsEmptyModel : EpoxyModelWithView<TextView>() {
    override fun buildView(parent: ViewGroup): TextView {
        return AnkoContext.create(parent.context, parent).textView(R.string.valuation_other_car_no_advert) {
            typeface = regularTypeface()
            textColor = colorWithAlpha(R.color.text_primary, 80)
            gravity = Gravity.CENTER
            textSize = 12f
            // The shared content_padding dimension gives this message the same inset as the advert
            // rows.
            padding = dimen(R.dimen.content_padding)
        }
    }
}
