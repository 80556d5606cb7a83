/*
 * Builds and fills the header row of a car valuation list: a 56dp framed manufacturer logo, then
 * the car name, an optional variant and an optional VIN, with a 1dp divider underneath. The model
 * keeps the data fields, createLayout hands back a Layout whose views are built in code with Anko,
 * and bindLayout copies the data into those views. The Layout's view fields are lateinit and are
 * assigned only in createViewInternal, so the views have to be created before any bind.
 */
package cz.elleza.screens.valuation.epoxy

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cz.elleza.R
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadCircleImage
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

open class OtherCarValuationBaseHeaderEpoxyModel : EpoxyViewLayoutModel<OtherCarValuationBaseHeaderEpoxyModel.Layout>() {

    /**
     * Both must be set before bindLayout runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manufacturer: CarManufacturer
    lateinit var brandModel: String
    /**
     * Null or empty values hide the matching line instead of leaving a blank row.
     */
    var variant: String? = null
    var vin: String? = null

    class Layout(parent: ViewGroup) : ViewLayout(parent) {

        /**
         * Kept separately from imgManufacturerLogo so bindLayout can hide the whole framed square,
         * background included.
         */
        lateinit var viewManufacturerLogo: FrameLayout
        lateinit var imgManufacturerLogo: CircleImageView
        lateinit var carName: TextView
        lateinit var carVariant: TextView
        lateinit var vin: TextView

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
            verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                linearLayout {
                    topPadding = dip(21)
                    bottomPadding = dimen(R.dimen.regular)
                    horizontalPadding = dimen(R.dimen.regular)
                    backgroundResource = R.color.bc_regular

                    frameLayout {
                        // The 4dp padding leaves the frame's drawable visible around the image
                        // inside the 56dp square.
                        padding = dip(4)
                        backgroundResource = R.drawable.bc_manufacturer_logo
                        // theme = 0 builds the CircleImageView with the surrounding context as it
                        // is.
                        imgManufacturerLogo = ankoView({ CircleImageView(it) }, theme = 0) { }
                            .lparams(matchParent, matchParent) {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                    }
                        .lparams(dip(56), dip(56)) {
                            gravity = Gravity.CENTER_VERTICAL
                            rightMargin = dimen(R.dimen.regular)
                        }
                        .also { viewManufacturerLogo = it }

                    verticalLayout {

                        carName = textView {
                            typeface = boldTypeface()
                            textColor = getColorFromRes(R.color.colorPrimaryDark)
                            textSize = 24F
                            ellipsize = TextUtils.TruncateAt.END
                        }
                            .lparams(matchParent, wrapContent)

                        carVariant = textView {
                            typeface = semiboldTypeface()
                            textColor = colorWithAlpha(R.color.textColor, 87)
                            textSize = 14F
                            ellipsize = TextUtils.TruncateAt.END
                        }
                            .lparams(matchParent, wrapContent) {
                                bottomMargin = dip(2)
                            }

                        vin = textView {
                            typeface = regularTypeface()
                            textColor = colorWithAlpha(R.color.colorPrimaryDark, 60)
                            textSize = 13F
                            letterSpacing = 0.1F
                            ellipsize = TextUtils.TruncateAt.END
                        }
                            .lparams(matchParent, wrapContent)
                    }.lparams(0, wrapContent, weight = 1F) {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams(matchParent, wrapContent)

                // divider below the header row
                view {
                    // The colour is derived from colorPrimaryDark, so the divider follows that
                    // colour resource.
                    backgroundColor = colorWithAlpha(R.color.colorPrimaryDark, 13)
                }.lparams(matchParent, dip(1))
            }
        }
    }

    /**
     * Each new Layout builds a fresh set of views, and bindLayout then fills them per item.
     */
    override fun createLayout(parent: ViewGroup) = Layout(parent)

    override fun bindLayout(layout: Layout) {
        val manufacturerLogo = manufacturer.carManufacturerIcon
        // With no icon the whole logo frame is hidden, and the text column's weight lets it take
        // the freed width.
        layout.viewManufacturerLogo.isVisible = manufacturerLogo != null

        manufacturerLogo?.let {
            // The corner value is 6dp converted to pixels with the image view's own context.
            layout.imgManufacturerLogo.loadCircleImage(manufacturerLogo, layout.imgManufacturerLogo.context.dip(6))
        }

        // The manufacturer's name and the model are joined with one space, e.g. "Skoda" and
        // "Octavia" give "Skoda Octavia".
        layout.carName.text = "${manufacturer.carManufacturer} $brandModel"
        layout.carVariant.setVisible(!variant.isNullOrEmpty())
        // The text is assigned even when the line is hidden, so a reused view never keeps the
        // previous item's variant.
        layout.carVariant.text = variant
        layout.vin.setVisible(!vin.isNullOrEmpty())
        // The same rule as the variant applies: the VIN line shows only for a non-empty value, and
        // its text is always overwritten.
        layout.vin.text = vin
    }

}
