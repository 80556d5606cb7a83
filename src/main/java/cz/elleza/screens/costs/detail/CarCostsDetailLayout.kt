/*
 * Builds, with the Anko DSL, the view tree for a detail screen of one car cost and keeps
 * references to the views that get filled with data. createViewInternal makes a scrolling vertical
 * column: a loaded-car header (avatar, name, date and mileage, price), four titled fields, a note
 * block and an image container. The header comes from the extension functions, which run inside
 * that build and assign the lateinit fields as a side effect. Reading any of those fields before
 * createViewInternal has run throws UninitializedPropertyAccessException. clearImages and
 * addImageView then let a caller refill the image container one ImageView at a time.
 */
package cz.elleza.screens.costs.detail

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cz.alrenex.extensions.android.color
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.utils.addTitledWeightedColumn
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.createDivider
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.views.TextViewField

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * Holds the views of the detail screen; createViewInternal builds them inside the given parent.
 */
class CarCostsDetailLayout(parent: ViewGroup) : ViewLayout(parent) {

    // Loaded car row
    lateinit var imgLoadedCar: ImageView
    lateinit var txtLoadedCar: TextView
    lateinit var txtDate: TextView
    lateinit var txtTacho: TextView
    /**
     * Divider between the date and mileage row and the price row, kept as a field so it can be
     * changed after the build.
     */
    lateinit var dividerPrice: View

    // Price
    lateinit var layoutPrice: ViewGroup
    lateinit var txtPrice: TextView

    lateinit var txtCategory: TextViewField
    lateinit var txtFuelAmount: TextViewField
    lateinit var txtAveragePrice: TextViewField
    lateinit var txtAverageConsumption: TextViewField

    lateinit var layoutNote: ViewGroup
    lateinit var txtNote: TextView
    /**
     * Private, so images are added or removed only through clearImages and addImageView.
     */
    private lateinit var layoutImages: ViewGroup

    fun clearImages() {
        layoutImages.removeAllViews()
    }

    /**
     * Appends a full-width ImageView, 180dp tall, to the image container and returns it so the
     * caller can load a picture into it; each call adds one more view, so clearImages must run
     * first to replace rather than duplicate the images.
     */
    fun addImageView(): ImageView {
        return layoutImages.imageView {
            // The 24dp top margin spaces each image from the view above it, whether that is the
            // previous image or the container's top edge.
            this.layoutParams = ViewGroup.MarginLayoutParams(matchParent, dip(180)).apply {
                topMargin = dip(24)
            }
        }
    }

    /**
     * Extension on _LinearLayout so the DSL calls add their views to the receiver; it builds the
     * name row, a divider, the date and mileage row, the price divider and the price row, in that
     * order.
     */
    fun _LinearLayout.addLoadedCarRow() {
        verticalLayout {
            backgroundColorResource = R.color.rowBackground
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                horizontalPadding = dimen(R.dimen.padding)
                verticalPadding = dip(12)

                // Active car imageView
                imgLoadedCar = ankoView({ CircleImageView(it) }, theme = 0) {
                    borderColor = color(R.color.background)
                    borderWidth = dip(4)
                    imageResource = R.drawable.avatarPlaceholder
                    fillColor = color(R.color.primaryText)
                }.lparams(width = dip(52), height = dip(52))
                textView {
                    textColor = color(R.color.primaryText)
                    textSize = 18f
                    typeface = boldTypeface()
                    horizontalPadding = dimen(R.dimen.padding)
                }.lparams(width = 0, height = wrapContent, weight = 1f).apply { txtLoadedCar = this }
            }.lparams(width = matchParent, height = wrapContent)
            createDivider().lparams(width = matchParent, height = dip(1)) {
                horizontalMargin = dimen(R.dimen.padding)
            }
            createDateAndTachoRow()
            createDivider().lparams(width = matchParent, height = dip(1)) {
                horizontalMargin = dimen(R.dimen.padding)
            }.apply { dividerPrice = this }
            createPriceRow()
        }.lparams(width = matchParent, height = wrapContent) {
        }
    }

    fun _LinearLayout.createPriceRow() {
        // The value view passed to the lambda is stored as txtPrice, and its layout params are
        // replaced so that it has no top margin.
        addTitledWeightedColumn(getStringRes(R.string.carCosts_detail_price), weight = 1f) {
            txtPrice = it
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                topMargin = 0
            }
        }.lparams(width = matchParent, height = wrapContent) {
            verticalMargin = dimen(R.dimen.padding)
        }.apply {
            // The whole price column is kept as layoutPrice, so it can be changed as one view
            // along with dividerPrice.
            layoutPrice = this
        }
    }

    fun _LinearLayout.createDateAndTachoRow() {
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL

            padding = dimen(R.dimen.padding)
            // Two columns of weight 0.5 each split the row evenly between the date and the
            // mileage.
            addTitledWeightedColumn(getStringRes(R.string.carCosts_detail_date), weight = 0.5f) {
                txtDate = it
                layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                    topMargin = 0
                }
            }
            addTitledWeightedColumn(getStringRes(R.string.carCosts_addEdit_mileage), weight = 0.5f) {
                txtTacho = it
                layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                    topMargin = 0
                }
            }
        }.lparams(width = matchParent, height = wrapContent) {

        }
    }

    /**
     * Root is a nested scroll view that fills the parent, so the whole detail scrolls when the
     * notes or images make it taller than the screen.
     */
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) = ankoContext.nestedScrollView {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColorResource = R.color.background

        verticalLayout {
            // "Loaded car" section
            addLoadedCarRow()

            createDivider()

            // Each field is a TextViewField with a string-resource title; the values are set later
            // through the stored references.
            txtCategory = ankoView({ TextViewField(it) }, theme = 0) {
                title = getStringRes(R.string.carCosts_addEdit_category)
            }

            txtFuelAmount = ankoView({ TextViewField(it) }, theme = 0) {
                title = getStringRes(R.string.carCosts_detail_fuelAmount)
            }

            txtAveragePrice = ankoView({ TextViewField(it) }, theme = 0) {
                title = getStringRes(R.string.carCosts_detail_averagePrice)
            }

            txtAverageConsumption = ankoView({ TextViewField(it) }, theme = 0) {
                title = getStringRes(R.string.averageConsumptionToDate)
            }

            // Title and note text sit in one block held as layoutNote, so the block can be shown
            // or hidden as a single view.
            verticalLayout {
                textView(R.string.carCosts_detail_note) {
                    styleSubtitleText()
                    topPadding = dimen(R.dimen.padding)
                    horizontalPadding = dimen(R.dimen.padding)
                }.lparams(width = matchParent, height = wrapContent) {
                }
                textView {
                    textColor = colorWithAlpha(R.color.secondaryText, 70)
                    textSize = 14f
                    typeface = regularTypeface()
                    horizontalPadding = dimen(R.dimen.padding)
                    bottomPadding = dimen(R.dimen.padding)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(5)
                }.apply { txtNote = this }
            }.lparams(width = matchParent, height = wrapContent) {
            }.apply { layoutNote = this }

            createDivider()

            // The 24dp bottom padding leaves space below the last image; the container starts
            // empty until addImageView fills it.
            verticalLayout {
                horizontalPadding = dimen(R.dimen.padding)
                bottomPadding = dip(24)
            }.lparams(width = matchParent, height = wrapContent) {
            }.apply { layoutImages = this }
        }.lparams(width = matchParent, height = wrapContent) {
        }
    }
}
