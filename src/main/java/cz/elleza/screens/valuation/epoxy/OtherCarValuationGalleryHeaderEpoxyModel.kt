/*
 * Builds a list header showing a swipeable image gallery with a page indicator, the car's name,
 * variant and VIN, and a round manufacturer logo. buildView creates a Layout, stores it on the
 * root view under R.id.view_layout_tag, and routes pager touches through a tap detector.
 * bindLayout then copies this model's fields into the Layout's views. Every lateinit field must be
 * set before bindLayout runs or reading it throws.
 */
package cz.elleza.screens.valuation.epoxy

import android.text.TextUtils
import android.view.Gravity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import cz.elleza.R
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.cardetail.CarGalleryAdapter
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadCircleImage
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import cz.elleza.views.TextPageIndicator
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

open class OtherCarValuationGalleryHeaderEpoxyModel : EpoxyViewLayoutModel<OtherCarValuationGalleryHeaderEpoxyModel.Layout>() {

    lateinit var images: List<String>
    lateinit var brandModel: String
    var carVariant: String? = null
    var vin: String? = null
    lateinit var manufacturer: CarManufacturer
    /**
     * Invoked at tap time through the detector installed in buildView, so it is read from the
     * model instance that built the view.
     */
    lateinit var onGalleryClick: () -> Unit

    override fun buildView(parent: ViewGroup): View {
        val layout = createLayout(parent)
        val view = layout.createView()

        view.setTag(R.id.view_layout_tag, layout)

        // onSingleTapConfirmed fires only once the detector rules out a double tap, so a quick
        // double tap does not open the gallery.
        val gestureDetector = GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onGalleryClick()
                return true
            }
        })

        // Pager touches go through the detector so that a single tap opens the gallery
        layout.imagePager.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false leaves the event unconsumed, so the ViewPager still receives it and
            // swiping keeps working alongside tap detection.
            false
        }

        return view
    }

    /**
     * The cast relies on the adapter being the CarGalleryAdapter set in createViewInternal.
     */
    override fun bindLayout(layout: Layout) {
        (layout.imagePager.adapter as CarGalleryAdapter).setImages(images)

        // Exactly one indicator style is shown per size: with 0 or 1 images both stay hidden, 2 to
        // 10 images show dots, and 11 or more switch to the text indicator, since more than 10
        // dots would crowd the bar.
        layout.circleIndicator.setVisible(images.size in 2..10)
        // Both indicators are refreshed after setImages because they track the pager's page count,
        // which just changed.
        layout.circleIndicator.notifyDataSetChanged()
        layout.textIndicator.setVisible(images.size > 10)
        layout.textIndicator.refresh()

        layout.manufacturerLogo.let {
            // When the manufacturer has no icon URL the logo view is hidden, leaving only the text
            // block.
            manufacturer.carManufacturerIcon?.let { logoUrl ->
                it.setVisible(true)
                it.loadCircleImage(logoUrl, layout.itemView.context.dip(10))
            } ?: it.setVisible(false)
        }

        // For carManufacturer "X" and brandModel "Y" the title reads "X Y".
        layout.carName.text = manufacturer.carManufacturer + " " + brandModel
        // The text is still assigned when hidden, so a reused view never keeps a stale variant
        // from an earlier bind.
        layout.carVariant.setVisible(!carVariant.isNullOrEmpty())
        layout.carVariant.text = carVariant

        layout.vin.setVisible(!vin.isNullOrEmpty())
        layout.vin.text = vin
    }

    override fun createLayout(parent: ViewGroup) = Layout(parent)

    /**
     * Holds references to the subviews; each lateinit is assigned only while createViewInternal
     * runs, so touching one earlier throws UninitializedPropertyAccessException.
     */
    class Layout(parent: ViewGroup) : ViewLayout(parent) {
        lateinit var galleryContainer: ViewGroup
        lateinit var imagePager: ViewPager
        lateinit var circleIndicator: CirclePageIndicator
        lateinit var textIndicator: TextPageIndicator
        lateinit var carName: TextView
        lateinit var carVariant: TextView
        lateinit var vin: TextView
        lateinit var manufacturerLogo: CircleImageView

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) = ankoContext.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            // Clipping is off here and in the lower frame so the logo's negative top margin can
            // draw above its own frame, over the gallery.
            clipChildren = false
            clipToPadding = false

            frameLayout {
                backgroundResource = R.color.d

                // Added before the gallery container, so it sits beneath the pager in drawing
                // order.
                imageView {
                    imageResource = R.drawable.k0
                }.lparams(-2, -2) {
                    gravity = Gravity.CENTER
                }

                // The gallery area has a fixed 220dp height regardless of image sizes.
                galleryContainer = frameLayout {
                    imagePager = viewPager {
                        adapter = CarGalleryAdapter(context = context)
                    }.lparams(matchParent, matchParent)

                    circleIndicator = ankoView({ CirclePageIndicator(it) }, theme = 0) {
                        pageColor = getColorFromRes(R.color.E)
                        fillColor = getColorFromRes(R.color.m)
                        radius = dip(3).toFloat()
                        strokeWidth = 0F
                        isCentered = true
                    }.lparams(matchParent, -2) {
                        gravity = Gravity.CENTER or Gravity.BOTTOM
                        bottomMargin = dip(24)
                    }

                    // Binding needs imagePager to exist already, which is why the pager is created
                    // first in this block.
                    circleIndicator.setViewPager(imagePager)

                    textIndicator = ankoView({ TextPageIndicator(it) }, theme = 0) {
                        typeface = semiboldTypeface()
                        textColor = getColorFromRes(R.color.E)
                        textSize = 12F
                    }.lparams(-2, -2) {
                        gravity = Gravity.CENTER or Gravity.BOTTOM
                        bottomMargin = dip(24)
                    }

                    // Both indicators observe the same pager; bindLayout decides which one is
                    // visible.
                    textIndicator.setViewPager(imagePager)

                }.lparams(matchParent, dip(220))
            }.lparams(matchParent, -2)

            frameLayout {
                backgroundColor = getColorFromRes(R.color.j)
                clipChildren = false
                clipToPadding = false

                verticalLayout {
                    verticalPadding = dimen(R.dimen.g)
                    carName = textView {

                        textSize = 24F
                        textColor = getColorFromRes(R.color.n)
                        typeface = boldTypeface()

                    }.lparams(matchParent, -2)

                    carVariant = textView {
                        textSize = 14F
                        textColor = colorWithAlpha(R.color.e, 87)
                        typeface = semiboldTypeface()
                        ellipsize = TextUtils.TruncateAt.END
                        singleLine = true
                    }.lparams(matchParent, -2)

                    vin = textView {
                        typeface = semiboldTypeface()
                        textColor = colorWithAlpha(R.color.n, 60)
                        textSize = 13F
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent, -2)
                }.lparams(matchParent, -2) {
                    topMargin = dip(21)
                    bottomMargin = dip(19)
                }

                // A 72dp circle with a -36dp top margin, exactly half its height, so its centre
                // sits on the edge between the gallery and the text block, at the end side.
                manufacturerLogo = ankoView({ CircleImageView(it) }, theme = 0) {
                    setBorderColorResource(R.color.h)
                    setFillColorResource(R.color.E)
                    borderWidth = dip(2)
                    padding = dip(10)
                }.lparams(dip(72), dip(72)) {
                    gravity = Gravity.END or Gravity.TOP
                    horizontalMargin = dimen(R.dimen.g)
                    topMargin = dip(-36)
                }

                // A 1dp divider pinned to the bottom of the text block.
                view {
                    backgroundColor = colorWithAlpha(R.color.n, 13)
                }.lparams(matchParent, dip(1)) {
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }
}
