/*
 * Builds the view for one dashboard article card: a flat rounded card holding a relative layout
 * with a header image, a title drawn over that image, a body text, a row with date, divider and
 * source, and a read button. createViewInternal creates every child and stores it in the public
 * lateinit fields, which callers then fill with article data. The vertical order depends on the
 * ids given to the image, the text and the details row, because each later view is placed below
 * the previous one by id.
 */
package cz.elleza.screens.dashboard

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.joooonho.SelectableRoundedImageView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleStandardButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.allCaps
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.customView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class ArticleLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Each view field is assigned only inside createViewInternal, so reading one before the view
     * is built throws UninitializedPropertyAccessException.
     */
    lateinit var image: ImageView
    lateinit var title: TextView
    lateinit var text: TextView
    lateinit var details: ViewGroup
    lateinit var date: TextView
    lateinit var separator: View
    lateinit var source: TextView
    lateinit var readButton: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View =
            with(ankoContext) {
                cardView {
                    layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                        margin = dip(8)
                    }

                    // With no elevation, no compat padding and no corner-overlap padding, the card
                    // adds no inset of its own, so the background drawable and the image reach its
                    // edges and only the radius clips the corners.
                    cardElevation = 0f
                    radius = dimen(R.dimen.card_radius).toFloat()
                    preventCornerOverlap = false
                    useCompatPadding = false

                    relativeLayout {
                        layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
                        setBackgroundResource(R.drawable.card_background)

                        image = customView<SelectableRoundedImageView> {
                            id = R.id.article_image
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            // Only the two top corners are rounded, which matches the card's top
                            // while the image's bottom edge meets the body text squarely.
                            setCornerRadiiDP(8f, 8f, 0f, 0f)
                        }.lparams(matchParent, dip(212))

                        // Title is laid over the image, aligned to its bottom edge
                        title = textView {
                            typeface = semiboldTypeface()
                            textColor = getColorFromRes(R.color.secondary)
                            textSize = 20f
                            padding = dimen(R.dimen.content_padding)
                            // The title is given the image's fixed 212dp height and no placement
                            // rule, so both start at the top of the relative layout. Bottom
                            // gravity then moves the text to the image's lower edge, and the title
                            // is drawn above the image because it is added after it.
                            gravity = Gravity.BOTTOM
                            ellipsize = TextUtils.TruncateAt.END
                        }.lparams(matchParent, dip(212))

                        text = textView {
                            id = R.id.article_text
                            typeface = regularTypeface()
                            // The body text passes 80 to colorWithAlpha, while the date, divider
                            // and source pass 50, so the body and the details row get different
                            // alpha.
                            textColor = colorWithAlpha(R.color.secondary_text, 80)
                            textSize = 13f
                            topPadding = dimen(R.dimen.content_padding)
                            horizontalPadding = dimen(R.dimen.content_padding)
                        }.lparams(matchParent, wrapContent) {
                            below(R.id.article_image)
                        }

                        details = linearLayout {
                            id = R.id.article_details
                            topPadding = dip(8)
                            horizontalPadding = dimen(R.dimen.content_padding)
                            date = textView {
                                typeface = regularTypeface()
                                textColor = colorWithAlpha(R.color.secondary_text, 50)
                                textSize = 12f
                            }
                            separator = view {
                                backgroundColor = colorWithAlpha(R.color.secondary_text, 50)
                            }.lparams(dip(1), matchParent) {
                                horizontalMargin = dip(4)
                            }
                            source = textView {
                                typeface = regularTypeface()
                                textColor = colorWithAlpha(R.color.secondary_text, 50)
                                textSize = 12f
                            }
                        }.lparams(matchParent, wrapContent) {
                            below(R.id.article_text)
                        }

                        readButton = button(R.string.stringId2131886510) {
                            styleStandardButton()
                            // allCaps is set after styleStandardButton, so it overrides any
                            // capitalisation that helper applies.
                            allCaps = true
                            horizontalPadding = dimen(R.dimen.content_padding)
                        }.lparams(wrapContent, wrapContent) {
                            below(R.id.article_details)
                            topMargin = dip(18)
                            horizontalMargin = dimen(R.dimen.content_padding)
                            bottomMargin = dip(24)
                        }
                    }
                }
            }

}
