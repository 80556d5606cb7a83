/*
 * Builds the place detail screen in code with the Anko DSL and keeps references to the widgets
 * that are filled in later. createView must run once before any lateinit field is read. It builds
 * a frame holding two children. The first is a scrolling column: an image pager with a page
 * indicator, a name and opening-hours panel with a floating navigate button, four icon-titled info
 * rows and a tinted button. The second is a back and gallery button row laid over the top of that
 * column. The pager and indicator get touch listeners only after the whole tree exists.
 */
package cz.elleza.screens.tips.places

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import cz.alrenex.extensions.android.statusBarHeight
import cz.elleza.R
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.ViewInScrollViewTouchHelper
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.views.TextViewField
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The ctx is used both to build the views and to resolve resources. Every lateinit field below is
 * assigned only inside createView, so reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class PlaceDetailLayout(val ctx: Context) {
    lateinit var imagePager: ViewPager
    lateinit var indicator: CirclePageIndicator
    /**
     * This is the placeholder-coloured frame around both the empty image and the pager frame.
     * Because the pager frame is added later, it is drawn on top of imgEmpty.
     */
    lateinit var imageContainer: View
    /**
     * This is the vertical column inside the nested scroll view that holds every scrolling
     * section.
     */
    lateinit var scrollContent: View
    lateinit var imgEmpty: ImageView
    lateinit var txtName: TextView
    lateinit var txtOpenNow: TextView
    lateinit var txtRating: TextViewField
    lateinit var txtAddress: TextViewField
    lateinit var txtPhone: TextViewField
    lateinit var txtWeb: TextViewField
    lateinit var imgBack: ImageButton
    lateinit var imgGallery: ImageButton
    lateinit var btnNavigate: ImageButton
    /**
     * This groups the divider and the days/hours row, so hiding it removes both together.
     */
    lateinit var viewOpening: View
    lateinit var txtOpeningDays: TextView
    lateinit var txtOpeningHours: TextView
    /**
     * As the second child of the root frame, this bar is drawn over the scroll view rather than
     * scrolling with it.
     */
    lateinit var actionBar: View
    lateinit var btnSetHomeService: Button

    fun createView(): View {
        // With setContentView false, the built tree is not attached to ctx. It is only read back
        // from _ankoContext.view at the end.
        val _ankoContext = AnkoContextImpl(ctx, ctx, false)
        with(_ankoContext) {
            frameLayout {
                nestedScrollView {
                    backgroundColor = getColorFromRes(R.color.background)
                    // When the content is shorter than the screen, the column is stretched to the
                    // viewport height.
                    isFillViewport = true

                    scrollContent = verticalLayout {
                        // Clipping is turned off here and on the panel frame below so the navigate
                        // button, with its negative top margin, can draw above the panel onto the
                        // image area.
                        clipChildren = false
                        clipToPadding = false

                        imageContainer = frameLayout {
                            backgroundResource = R.color.image_placeholder

                            imgEmpty = imageView {
                                imageResource = R.drawable.img_empty
                            }.lparams {
                                gravity = Gravity.CENTER
                            }

                            frameLayout {
                                imagePager = viewPager {
                                    // The adapter is created here, before setViewPager, because
                                    // the indicator reads the pager's adapter when it is bound.
                                    adapter = PlaceImageAdapter(context = context)
                                }.lparams(width = matchParent, height = matchParent)

                                // theme = 0 builds the indicator with the surrounding context and
                                // no extra theme wrapper.
                                indicator = ankoView({ CirclePageIndicator(it) }, theme = 0) {
                                    pageColor = getColorFromRes(R.color.background)
                                    fillColor = getColorFromRes(R.color.indicator_fill)
                                    // A 3dp radius gives dots 6dp across. strokeWidth 0 draws
                                    // unselected pages as plain pageColor fills.
                                    radius = dip(3).toFloat()
                                    strokeWidth = 0f
                                    isCentered = true
                                }.lparams(width = matchParent) {
                                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                    bottomMargin = dip(24)
                                }
                                // This binding must follow the adapter assignment. The indicator
                                // library rejects a pager that has no adapter.
                                indicator.setViewPager(imagePager)
                            }.lparams(width = matchParent) {
                                // The image area is a fixed 256dp high. imageContainer wraps its
                                // content, so it takes the same height.
                                height = dip(256)
                            }
                        }.lparams(width = matchParent)

                        frameLayout {
                            backgroundColor = getColorFromRes(R.color.panel_background)
                            clipChildren = false
                            clipToPadding = false

                            verticalLayout {
                                padding = dimen(R.dimen.content_padding)

                                txtName = textView {
                                    textSize = 24f
                                    textColor = getColorFromRes(R.color.text_primary)
                                    typeface = boldTypeface()
                                }.lparams(width = matchParent)
                                txtOpenNow = textView(R.string.place_open_now) {
                                    textSize = 14f
                                    textColor = getColorFromRes(R.color.text_secondary)
                                    typeface = semiboldTypeface()
                                    ellipsize = TextUtils.TruncateAt.END
                                    singleLine = true
                                }
                                // The top margin of 21dp on the divider separates the opening
                                // section from the open-now line above it.
                                viewOpening = verticalLayout {
                                    view {
                                        backgroundColor = colorWithAlpha(R.color.text_primary, 10)
                                    }.lparams(width = matchParent, height = dip(1)) {
                                        topMargin = dip(21)
                                        bottomMargin = dip(20)
                                    }
                                    linearLayout {
                                        // createInfoText adds each TextView to this horizontal
                                        // LinearLayout, so days and hours sit side by side in one
                                        // row.
                                        txtOpeningDays = createInfoText()
                                        txtOpeningHours = createInfoText()
                                    }
                                }
                            }.lparams(width = matchParent) {
                                // These margins act inside the panel frame, adding to the content
                                // padding above and below the text column.
                                topMargin = dip(21)
                                bottomMargin = dip(19)
                            }
                            btnNavigate = imageButton {
                                backgroundResource = R.drawable.bg_navigate
                                imageResource = R.drawable.ic_navigate
                            }.lparams(width = dip(56), height = dip(56)) {
                                gravity = Gravity.TOP or Gravity.END
                                horizontalMargin = dimen(R.dimen.content_padding)
                                // A -28dp margin is half of the 56dp height, so the button's
                                // centre sits on the border between the image and the panel. This
                                // depends on clipping being off on both the column and this frame.
                                topMargin = dip(-28)
                            }
                            // This 1dp line is gravity-aligned to the panel's bottom edge and
                            // overlays it rather than adding height.
                            view {
                                backgroundColor = colorWithAlpha(R.color.text_primary, 13)
                            }.lparams(width = matchParent, height = dip(1)) {
                                gravity = Gravity.BOTTOM
                            }
                        }

                        txtPhone = ankoView({ TextViewField(it) }, theme = 0) {
                            // The rows appear in code order: phone, web, rating, address. Their
                            // ids (5, 6, 2, 7) do not follow that order, so any lookup by id has
                            // to use these literal values.
                            id = 5
                            iconResource = R.drawable.ic_phone
                            title = getStringRes(R.string.place_phone)
                        }

                        txtWeb = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 6
                            iconResource = R.drawable.ic_web
                            title = getStringRes(R.string.place_web)
                        }

                        txtRating = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 2
                            iconResource = R.drawable.ic_rating
                            title = getStringRes(R.string.place_rating)
                        }

                        txtAddress = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 7
                            iconResource = R.drawable.ic_address
                            title = getStringRes(R.string.place_address)
                        }

                        // No text is set on this button in this layout. styleTintedButton supplies
                        // only its styling.
                        btnSetHomeService = button {
                            styleTintedButton()
                        }.lparams {
                            width = matchParent
                            // The margin applies on all four sides, so the button is inset by
                            // content_padding from the row above and from the bottom of the
                            // column.
                            margin = dimen(R.dimen.content_padding)
                        }
                    }
                }

                actionBar = linearLayout {
                    // Keeping the bar non-clickable lets touches on its empty areas fall through
                    // to the scroll view underneath it in the root frame.
                    isClickable = false
                    // The weights 1 and 3 split the bar into a quarter and three quarters. The
                    // back button sits left in the first cell and the gallery button right in the
                    // second, putting them at opposite ends.
                    weightSum = 4f
                    setPadding(dip(16), dip(16), dip(16), dip(16))

                    frameLayout {
                        imgBack = imageButton {
                            backgroundResource = R.drawable.bg_round_button
                            imageResource = R.drawable.ic_back
                        }.lparams {
                            width = dip(40)
                            height = dip(40)
                        }
                    }.lparams {
                        width = 0
                        height = wrapContent
                        weight = 1f
                    }
                    frameLayout {
                        imgGallery = imageButton {
                            backgroundResource = R.drawable.bg_round_button
                            imageResource = R.drawable.ic_gallery
                        }.lparams {
                            width = dip(40)
                            height = dip(40)
                            // RIGHT, unlike END, is not mirrored in right-to-left layouts, so the
                            // gallery button stays on the right there.
                            gravity = Gravity.RIGHT
                        }
                    }.lparams {
                        width = 0
                        height = wrapContent
                        weight = 3f
                    }
                }.lparams(width = matchParent) {
                    // Offsetting by the status bar height plus 4dp keeps the buttons below the
                    // status bar when the content is drawn behind it.
                    topMargin = context.statusBarHeight() + dip(4)
                }
            }
        }
        // This is the outermost frameLayout built above, which holds the scroll view and the
        // action bar.
        val view = _ankoContext.view
        // let the pager and its indicator take touches away from the surrounding scroll view
        imagePager.setOnTouchListener(ViewInScrollViewTouchHelper(imagePager))
        indicator.setOnTouchListener(ViewInScrollViewTouchHelper(indicator))
        return view
    }

    /**
     * Declaring this as an extension on _LinearLayout makes textView add the new view to that
     * layout as a child. It also returns the view so the caller can store it in a field.
     */
    fun _LinearLayout.createInfoText(): TextView {
        val textView1 = textView {
            setLineSpacing(0f, 1.25f)
            typeface = regularTypeface()
            textSize = 14f
            textColor = colorWithAlpha(R.color.text_secondary, 87)
        }
        return textView1
    }
}
