/*
 * Builds the car detail screen in code with the Anko DSL and keeps references to the views a
 * caller needs to fill with data or wire up. The root frame stacks two children. First is a scroll
 * view holding a column: the image gallery, a header card (name, tacho reading, price, finance
 * offer and an overlapping manufacturer logo), then a list of detail rows split by dividers.
 * Second is a toolbar row with back, gallery and edit buttons that stays put while the content
 * scrolls. Every lateinit field is assigned only while createView runs, so createView must be
 * called before any field is read, and each later call points the fields at the newly built views.
 */
package cz.elleza.screens.cardetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import cz.alrenex.extensions.android.statusBarHeight
import cz.elleza.R
import cz.elleza.utils.*
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.support.v4.viewPager

/**
 * Holds the Context used for strings, colours, dimensions and the Anko UI builder; the class keeps
 * no other state than the view references below.
 */
class CarDetailLayout(private val ctx: Context) {

    /**
     * Reading any of these fields before createView has run throws
     * UninitializedPropertyAccessException, because only createView assigns them.
     */
    lateinit var txtCarName: TextView
    lateinit var txtCarVariant: TextView
    lateinit var txtTacho: TextView
    lateinit var layoutDocuments: View
    lateinit var layoutEquipment: View
    lateinit var layoutInsurance: View
    lateinit var layoutServices: View
    lateinit var layoutServicesEssox: View
    lateinit var layoutHomeService: View
    lateinit var layoutSupport: View
    /**
     * The only divider kept as a field. The other dividers between detail rows are created and
     * dropped, so this one is the only divider that can be changed later.
     */
    lateinit var dividerEquipment: View
    lateinit var imagePager: ViewPager
    lateinit var indicator: CirclePageIndicator
    /**
     * Wraps the pager and its dot indicator in one 296dp-tall frame drawn over a centred
     * placeholder image, so the pair can be handled as one view.
     */
    lateinit var containerImagePager: View
    lateinit var imgManufacturerLogo: CircleImageView
    lateinit var containerCarName: View
    lateinit var txtTachoDate: TextView
    lateinit var viewTacho: View
    lateinit var txtCurrentPrice: TextView
    lateinit var layoutFinanceBlock: View
    lateinit var btnFinanceForMyCar: Button
    lateinit var viewCurrentPrice: View
    /**
     * Sits under the price row inside viewCurrentPrice, so hiding viewCurrentPrice hides this text
     * too.
     */
    lateinit var txtUpdateTachoAlert: TextView
    lateinit var btnActualPrice: Button
    lateinit var btnTachoUpdate: Button
    lateinit var layoutCurrentPrice: View
    lateinit var imgEdit: ImageButton
    lateinit var imgBack: ImageButton
    lateinit var imgGallery: ImageButton
    /**
     * The vertical column inside the scroll view that holds the gallery, the header card and every
     * detail row.
     */
    lateinit var viewMain: View
    lateinit var layoutTechDetails: View
    lateinit var layoutCosts: View
    lateinit var layoutAlerts: View

    /**
     * Resolves through the constructor's Context rather than a DSL receiver, so the same lookup
     * works inside any nested builder block.
     */
    private fun getString(resId: Int): String = ctx.getString(resId)

    /** One row of the car's feature list: icon, title and arrow. */
    private fun _LinearLayout.addDetailRow(iconRes: Int, textRes: Int): View = createIconTextRow(iconRes, textRes)

    /**
     * Returns the divider view so a caller can keep a reference when one divider must be shown or
     * hidden later, as dividerEquipment does.
     */
    private fun _LinearLayout.addDivider(): View = createDivider()

    /**
     * Builds a fresh view tree on each call through ctx.UI and returns its root frame via .view.
     * The fields are reassigned along the way, so the values from an earlier call no longer match
     * the returned tree.
     */
    fun createView(): View =
            ctx.UI {
                // Children of a frame draw in the order they are added, so the toolbar row added
                // after the scroll view lies on top of it and does not scroll.
                frameLayout {
                    scrollView {
                        backgroundColor = getColorFromRes(R.color.page_background)
                        // Stretches the column to at least the viewport height, so short content
                        // still fills the screen with the page background.
                        isFillViewport = true
                        viewMain = verticalLayout {
                            // Clipping is off here and on the header frame because the
                            // manufacturer logo uses a negative top margin to stick out above the
                            // header. The header frame lets it draw outside its own bounds, and
                            // this column lets the header frame's drawing spill past the frame's
                            // edges; without either, the top half of the logo would be cut off.
                            clipChildren = false
                            clipToPadding = false
                            frameLayout {
                                // The placeholder image is added first and centred, so it shows
                                // behind the pager wherever the pager draws nothing.
                                backgroundResource = R.color.gallery_background
                                imageView {
                                    imageResource = R.drawable.car_placeholder
                                }.lparams {
                                    width = wrapContent
                                    height = wrapContent
                                    gravity = Gravity.CENTER
                                }

                                containerImagePager = frameLayout {
                                    imagePager = viewPager {
                                        // The adapter is set while the pager is built because the
                                        // indicator is bound to this pager a few lines later.
                                        adapter = CarGalleryAdapter(context = this@viewPager.context)
                                    }.lparams {
                                        width = matchParent
                                        height = matchParent
                                    }
                                    // A theme value of 0 builds the indicator with the surrounding
                                    // context instead of wrapping it in a separate theme.
                                    indicator = ankoView({ CirclePageIndicator(it) }, theme = 0) {
                                        pageColor = getColorFromRes(R.color.page_background)
                                        fillColor = getColorFromRes(R.color.indicator_fill)
                                        // The dot radius is converted from dp to pixels; on a
                                        // screen with density 2, dip(3) gives 6, so each dot is
                                        // 12px across.
                                        radius = dip(3).toFloat()
                                        strokeWidth = 0f
                                        isCentered = true
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        // Pins the dot row to the bottom centre of the pager,
                                        // lifted 24dp so it overlays the images instead of sitting
                                        // under them.
                                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                                        bottomMargin = dip(24)
                                    }
                                    // Binding must come after the pager exists and has its
                                    // adapter; the indicator reads the pager's page count and
                                    // follows its page changes from here on.
                                    indicator.setViewPager(imagePager)
                                }.lparams {
                                    width = matchParent
                                    // The gallery height is fixed at 296dp, and the outer frame
                                    // wraps to it because the placeholder is only centred inside.
                                    height = dip(296)
                                }
                            }.lparams {
                                width = matchParent
                                height = wrapContent
                            }

                            // Header card: the content column and the logo share this frame, and
                            // because the logo is added after the column it draws over the card's
                            // text.
                            frameLayout {
                                backgroundColor = getColorFromRes(R.color.detail_background)
                                clipChildren = false
                                clipToPadding = false
                                verticalLayout {
                                    /*
                                    Car name
                                     */
                                    containerCarName = verticalLayout {
                                        padding = dip(16)
                                        // The theme's selectable background gives the name block
                                        // touch feedback when a click listener is attached to
                                        // containerCarName.
                                        background = ctx.getDrawableFromAttr(R.attr.selectableItemBackground)
                                        txtCarName = textView {
                                            isAllCaps = true
                                            textSize = 24f
                                            textColor = getColorFromRes(R.color.text_primary)
                                            typeface = boldTypeface()
                                        }.lparams {
                                            width = matchParent
                                            height = wrapContent
                                        }

                                        txtCarVariant = textView {
                                            textSize = 14f
                                            textColor = colorWithAlpha(R.color.text_secondary, 87)
                                            typeface = semiboldTypeface()
                                            // Together with singleLine, a long variant name stays
                                            // on one line and is cut with an ellipsis at its end
                                            // instead of wrapping.
                                            ellipsize = TextUtils.TruncateAt.END
                                            singleLine = true
                                        }
                                    }
                                    /*
                                    Tacho
                                     */
                                    view {
                                        // A 1dp separator inset 16dp from both sides; the same
                                        // separator appears before the price and finance blocks.
                                        backgroundColor = colorWithAlpha(R.color.text_primary, 10)
                                    }.lparams {
                                        width = matchParent
                                        height = dip(1)
                                        horizontalMargin = dip(16)
                                    }
                                    // The tacho block is padded 16dp on every side and split into
                                    // a label half and a button half.
                                    viewTacho = verticalLayout {
                                        padding = dip(16)

                                        linearLayout {
                                            verticalLayout {
                                                linearLayout {
                                                    textView {
                                                        isAllCaps = true
                                                        textSize = 12f
                                                        textColor = colorWithAlpha(R.color.text_primary, 80)
                                                        typeface = regularTypeface()
                                                        text = getString(R.string.tacho_display)
                                                    }.lparams {
                                                        width = wrapContent
                                                        height = wrapContent
                                                        gravity = Gravity.CENTER_VERTICAL
                                                    }

                                                    // No text or colour is set here, so the caller
                                                    // provides both. The 3dp compound drawable padding
                                                    // only takes effect once a drawable is placed beside
                                                    // the date.
                                                    txtTachoDate = textView {
                                                        isAllCaps = true
                                                        textSize = 12f
                                                        typeface = regularTypeface()
                                                        compoundDrawablePadding = dip(3)
                                                    }.lparams {
                                                        width = wrapContent
                                                        height = wrapContent
                                                        leftMargin = dip(3)
                                                        gravity = Gravity.CENTER_VERTICAL
                                                    }
                                                }

                                                txtTacho = textView {
                                                    textSize = 18f
                                                    textColor = colorWithAlpha(R.color.text_secondary, 60)
                                                    typeface = semiboldTypeface()
                                                }
                                            }.lparams {
                                                // Width 0 with weight 0.5 splits the row evenly. On
                                                // a 360dp-wide screen the row is 328dp after the
                                                // 16dp padding on each side, so each half gets
                                                // 164dp.
                                                width = 0
                                                weight = 0.5f
                                                height = wrapContent
                                                gravity = Gravity.CENTER_VERTICAL
                                            }

                                            frameLayout {
                                                btnTachoUpdate = button {
                                                    // This is only the starting label; any text set
                                                    // later through btnTachoUpdate replaces it.
                                                    text = getString(R.string.missing_in_system)
                                                    setPadding(dip(16), dip(5), dip(16), dip(5))
                                                    backgroundResource = R.drawable.bg_button_primary
                                                    textColor = Color.WHITE
                                                    typeface = regularTypeface()
                                                    textSize = 12f
                                                    isAllCaps = true
                                                    // Removing the state list animator drops the default
                                                    // Material button elevation and press animation, so
                                                    // the button stays flat on the card.
                                                    stateListAnimator = null
                                                }.lparams {
                                                    height = dip(32)
                                                    // Anko lparams default to wrap_content, so the
                                                    // button is only as wide as its label, and END
                                                    // gravity pushes it to the right edge of its half.
                                                    gravity = Gravity.END
                                                }
                                            }.lparams {
                                                width = 0
                                                weight = 0.5f
                                                height = wrapContent
                                                gravity = Gravity.CENTER_VERTICAL
                                            }
                                        }.lparams {
                                            width = matchParent
                                            height = wrapContent
                                        }
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                    }
                                    /*
                                    Current price
                                    */
                                    view {
                                        backgroundColor = colorWithAlpha(R.color.text_primary, 10)
                                    }.lparams {
                                        width = matchParent
                                        height = dip(1)
                                        horizontalMargin = dip(16)
                                    }
                                    viewCurrentPrice = verticalLayout {
                                        padding = dip(16)

                                        // Kept apart from viewCurrentPrice so the price row can be
                                        // changed without touching the alert text below it, while
                                        // viewCurrentPrice covers both.
                                        layoutCurrentPrice = linearLayout {
                                            verticalLayout {
                                                textView {
                                                    isAllCaps = true
                                                    textSize = 12f
                                                    textColor = colorWithAlpha(R.color.text_primary, 80)
                                                    typeface = regularTypeface()
                                                    text = getString(R.string.technical_certificate)
                                                }

                                                // No text is set here; the price value is filled in
                                                // by whoever holds txtCurrentPrice.
                                                txtCurrentPrice = textView {
                                                    textColor = colorWithAlpha(R.color.text_secondary, 60)
                                                    textSize = 18f
                                                    typeface = semiboldTypeface()
                                                    isAllCaps = true
                                                }
                                            }.lparams {
                                                width = 0
                                                weight = 0.5f
                                                height = wrapContent
                                                gravity = Gravity.CENTER_VERTICAL
                                            }

                                            frameLayout {
                                                // Same layout as the tacho button, but with the
                                                // secondary background drawable.
                                                btnActualPrice = button {
                                                    isAllCaps = true
                                                    setPadding(dip(16), dip(5), dip(16), dip(5))
                                                    backgroundResource = R.drawable.bg_button_secondary
                                                    textColor = Color.WHITE
                                                    typeface = regularTypeface()
                                                    textSize = 12f
                                                    text = getString(R.string.view_tech_details)
                                                    stateListAnimator = null
                                                }.lparams {
                                                    height = dip(32)
                                                    gravity = Gravity.END
                                                }
                                            }.lparams {
                                                width = 0
                                                weight = 0.5f
                                                height = wrapContent
                                                gravity = Gravity.CENTER_VERTICAL
                                            }
                                        }.lparams {
                                            width = matchParent
                                            height = wrapContent
                                        }

                                        // Placed under the price row inside viewCurrentPrice; it
                                        // starts empty.
                                        txtUpdateTachoAlert = textView {
                                            textSize = 13f
                                            textColor = getColorFromRes(R.color.text_secondary)
                                            typeface = regularTypeface()
                                        }
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                    }
                                    /*
                                    Finance
                                     */
                                    view {
                                        backgroundColor = colorWithAlpha(R.color.text_primary, 10)
                                    }.lparams {
                                        width = matchParent
                                        height = dip(1)
                                        horizontalMargin = dip(16)
                                    }
                                    // The finance block repeats the two-half layout of the blocks
                                    // above, but its column gets its size from lparams(width = 0,
                                    // weight = 0.5f) with the height left at the wrap_content
                                    // default.
                                    layoutFinanceBlock = verticalLayout {
                                        padding = dip(16)

                                        linearLayout {
                                            verticalLayout {
                                                textView {
                                                    textColor = colorWithAlpha(R.color.text_primary, 80)
                                                    textResource = R.string.workplace
                                                    textSize = 12f
                                                    typeface = regularTypeface()
                                                    isAllCaps = true
                                                }

                                                textView {
                                                    textColor = colorWithAlpha(R.color.text_secondary, 60)
                                                    textResource = R.string.workplace_description
                                                    textSize = 18f
                                                    typeface = semiboldTypeface()
                                                }
                                            }.lparams(width = 0, weight = 0.5f)

                                            frameLayout {
                                                // Passing the string resource to button() sets the
                                                // label when the button is created; the vertical and
                                                // horizontal padding match the setPadding(16, 5, 16,
                                                // 5) of the other buttons.
                                                btnFinanceForMyCar = button(R.string.link_to_bank) {
                                                    verticalPadding = dip(5)
                                                    horizontalPadding = dip(16)
                                                    isAllCaps = true
                                                    backgroundResource = R.drawable.bg_button_primary
                                                    textColor = Color.WHITE
                                                    typeface = regularTypeface()
                                                    textSize = 12f
                                                    stateListAnimator = null
                                                }.lparams {
                                                    height = dip(32)
                                                    gravity = Gravity.END
                                                }
                                            }.lparams {
                                                width = 0
                                                weight = 0.5f
                                                height = wrapContent
                                                gravity = Gravity.CENTER_VERTICAL
                                            }
                                        }
                                    }
                                }.lparams {
                                    width = matchParent
                                    height = wrapContent
                                }

                                // The logo is a 72dp circle with a top margin of -36dp, which is
                                // exactly half its height. Its centre therefore sits on the
                                // header's top edge, and its upper half overlaps the bottom of the
                                // gallery. Top and END gravity keep it at the right.
                                imgManufacturerLogo = ankoView({ CircleImageView(it) }, theme = 0) {
                                    setBorderColorResource(R.color.logo_border)
                                    setFillColorResource(R.color.page_background)
                                    borderWidth = dip(2)
                                    // The 10dp padding insets the logo image inside the 2dp
                                    // border, so the image does not touch the ring.
                                    padding = dip(10)
                                }.lparams(width = dip(72), height = dip(72)) {
                                    // The content margin is applied on both sides, but with END
                                    // gravity only the end margin moves the logo.
                                    gravity = Gravity.TOP or Gravity.END
                                    horizontalMargin = dimen(R.dimen.content_horizontal_margin)
                                    topMargin = dip(-36)
                                }

                                // BOTTOM gravity inside the frame makes this a 1dp line along the
                                // header card's lower edge, whatever height the card's content
                                // reaches.
                                view {
                                    backgroundColor = colorWithAlpha(R.color.text_primary, 13)
                                }.lparams {
                                    width = matchParent
                                    height = dip(1)
                                    gravity = Gravity.BOTTOM
                                }
                            }

                            /*
                            Detail rows, separated by dividers
                             */
                            layoutTechDetails = addDetailRow(R.drawable.ic_tech_details, R.string.tech_details)
                            addDivider()
                            layoutCosts = addDetailRow(R.drawable.ic_costs, R.string.costs)
                            addDivider()
                            layoutAlerts = addDetailRow(R.drawable.ic_alerts, R.string.alerts)
                            addDivider()
                            layoutDocuments = addDetailRow(R.drawable.ic_documents, R.string.documents)
                            addDivider()
                            layoutEquipment = addDetailRow(R.drawable.ic_equipment, R.string.equipment)
                            // The divider after the equipment row is kept so it can be hidden
                            // together with that row, leaving no doubled line behind.
                            dividerEquipment = addDivider()
                            layoutInsurance = addDetailRow(R.drawable.ic_insurance, R.string.insurance)
                            addDivider()
                            layoutServices = addDetailRow(R.drawable.ic_services, R.string.services)
                            addDivider()
                            layoutServicesEssox = addDetailRow(R.drawable.ic_services_essox, R.string.services_essox)
                            addDivider()
                            layoutHomeService = addDetailRow(R.drawable.ic_home_service, R.string.home_service)
                            addDivider()
                            layoutSupport = addDetailRow(R.drawable.ic_support, R.string.support)
                            addDivider()
                        }
                    }

                    /*
                    Toolbar buttons
                     */
                    linearLayout {
                        // The row covers the full width over the scroll view. Leaving it not
                        // clickable means taps outside the three buttons are not consumed by the
                        // row.
                        isClickable = false
                        // With this false, the row and its buttons can still take focus on
                        // touchscreen devices instead of passing focus onward.
                        touchscreenBlocksFocus = false
                        padding = dip(8)

                        imgBack = imageButton {
                            backgroundResource = R.drawable.bg_toolbar_button
                            imageResource = R.drawable.ic_back
                        }.lparams {
                            width = dip(36)
                            height = dip(36)
                        }

                        // A zero-width space with weight 1 takes all leftover width, so the back
                        // button stays at the start and the gallery and edit buttons are pushed to
                        // the end.
                        space().lparams {
                            width = 0
                            weight = 1f
                        }

                        imgGallery = imageButton {
                            backgroundResource = R.drawable.bg_toolbar_button
                            imageResource = R.drawable.ic_gallery
                        }.lparams {
                            width = dip(36)
                            height = dip(36)
                        }

                        imgEdit = imageButton {
                            backgroundResource = R.drawable.bg_toolbar_button
                            imageResource = R.drawable.ic_edit
                        }.lparams {
                            width = dip(36)
                            height = dip(36)
                            // The 8dp left margin separates the edit button from the gallery
                            // button next to it.
                            leftMargin = dip(8)
                        }

                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        // The row is moved down by the status bar height plus 4dp so the buttons
                        // clear the status bar. With a 24dp status bar, the top margin becomes
                        // 28dp in pixels.
                        topMargin = context.statusBarHeight() + dip(4)
                    }

                }
            }.view
}
