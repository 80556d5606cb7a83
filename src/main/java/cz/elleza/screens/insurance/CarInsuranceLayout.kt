/*
 * Builds a scrollable car insurance screen with the Anko DSL. At the top sit two full-width tinted
 * buttons. Below them are a liability section and a collision section, split by a thin line, and
 * each section has a "filled" block of detail fields followed by an "empty" block with a caption
 * and an add button. createView both inflates the tree and assigns every lateinit field, so it
 * must run before any field is read; otherwise Kotlin throws UninitializedPropertyAccessException.
 * Nothing here hides either block of a section, so callers holding these fields decide which one
 * is visible and fill in the text and logos.
 */
package cz.elleza.screens.insurance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.styleLargeTitle
import cz.elleza.screens.layout.styleOverlineText
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Builds the car insurance screen with Anko.
 */
class CarInsuranceLayout(private val ctx: Context) {
    /**
     * Each button field, like the views below, is assigned only while createView runs; callers
     * attach click listeners through these references.
     */
    lateinit var btnRequestInsurance: Button
    lateinit var btnCheckout: Button
    lateinit var btnAddIns: Button
    lateinit var btnAddCol: Button

    // Name all the screen elements that do not have IDs
    // so that they can be accessed from the outside
    lateinit var viewInsuranceLiabilityEmpty: View
    /**
     * The filled and empty blocks of each section are both added to the hierarchy and both start
     * visible, because createView does not touch their visibility.
     */
    lateinit var viewInsuranceLiabilityFilled: View
    lateinit var viewInsuranceCollisionEmpty: View
    lateinit var viewInsuranceCollisionFilled: View
    lateinit var imgLiabilityInsLogo: ImageView
    lateinit var txtLiabilityInsTitle: TextView
    lateinit var txtLiabilityInsDate: TextView
    lateinit var txtLiabilityInsPrice: TextView
    lateinit var txtLiabilityInsFrequency: TextView
    lateinit var txtLiabilityInsLimits: TextView
    lateinit var imgLiabilityContact: ImageView
    lateinit var imgCollisionInsLogo: ImageView
    lateinit var txtCollisionInsTitle: TextView
    lateinit var txtCollisionInsDate: TextView
    lateinit var txtCollisionInsPrice: TextView
    lateinit var txtCollisionInsFrequency: TextView
    lateinit var txtCollisionInsComplicity: TextView
    lateinit var txtCollisionInsExtent: TextView
    lateinit var imgCollisionContact: ImageView

    /**
     * Styles the insurer title next to the logo. This is a member extension, so it can be called
     * only inside this class, which here means inside the createView builder.
     */
    fun TextView.styleLabelText() {
        textColor = getColorFromRes(R.color.e)
        typeface = boldTypeface()
        textSize = 15f
    }

    /**
     * The 5dp top padding spaces the value from its overline label above it, and the 12dp bottom
     * padding spaces it from the next row of fields.
     */
    fun TextView.styleValueText() {
        setPadding(0, dip(5), 0, dip(12))
        textColor = colorWithAlpha(R.color.e, 60)
        textSize = 18f
        typeface = regularTypeface()
    }

    /**
     * Uses the same padding as styleValueText but a different color resource, alpha argument and
     * smaller size; it is used only for the captions of the empty blocks.
     */
    fun TextView.styleCaptionText() {
        setPadding(0, dip(5), 0, dip(12))
        textColor = colorWithAlpha(R.color.n, 70)
        textSize = 13f
        typeface = regularTypeface()
    }

    /**
     * ctx.UI runs the builder in an AnkoContext, and .view returns its root, the scrollView. Each
     * call builds a new tree and reassigns every field, so after a second call the fields point
     * only at the newest tree.
     */
    fun createView(): View = ctx.UI {
        scrollView {
            backgroundColor = getColorFromRes(R.color.E)
            // Stretches the inner vertical layout to the viewport height when the content is
            // shorter than the screen, so the background colour fills the whole view.
            isFillViewport = true
            verticalLayout {
                padding = dimen(R.dimen.g)

                // The background resource is set after styleTintedButton, so it replaces any
                // background that the style applied; the checkout button below keeps the style's
                // background.
                btnRequestInsurance = button {
                    styleTintedButton()
                    backgroundResource = R.drawable.M
                    text = getStringRes(R.string.N6)
                }.lparams {
                    width = matchParent
                    verticalMargin = dip(12)
                }

                btnCheckout = button {
                    styleTintedButton()
                    text = getStringRes(R.string.u6)
                }.lparams {
                    width = matchParent
                    verticalMargin = dip(12)
                }

                textView {
                    styleLargeTitle()
                    text = getStringRes(R.string.N1)
                }.lparams {
                    // A 30dp top margin sets each section title apart from the content above it;
                    // the collision title uses the same value.
                    topMargin = dip(30)
                }

                // Header row: a fixed 45x45dp logo, then a title with width 0 and weight 1 that
                // takes all remaining width, then the contact icon pushed to the end. All three
                // are centred vertically, so a title that wraps to two lines stays aligned with
                // the icons.
                viewInsuranceLiabilityFilled = verticalLayout {
                    linearLayout {
                        imgLiabilityInsLogo = imageView {
                        }.lparams(width = dip(45), height = dip(45)) {
                            marginEnd = dip(24)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        txtLiabilityInsTitle = textView {
                            styleLabelText()
                        }.lparams(width = 0, weight = 1f) {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        imgLiabilityContact = imageView {
                            imageResource = R.drawable.C1
                        }.lparams {
                            marginStart = dip(16)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams {
                        width = matchParent
                        verticalMargin = dip(16)
                    }
                    // Two columns of width 0 and weight 1 each split the row evenly whatever their
                    // text length. For example, a 300px-wide row gives each column 150px, minus
                    // the padding of the right column.
                    linearLayout {
                        verticalLayout {
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.G6)
                            }
                            txtLiabilityInsDate = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                        verticalLayout {
                            // setPadding takes left, top, right and bottom, so this gap sits on
                            // the physical left of the right column even in right-to-left layouts,
                            // unlike the marginStart and marginEnd used in the header row.
                            setPadding(dimen(R.dimen.g), 0, 0, 0)
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.L6)
                            }
                            txtLiabilityInsPrice = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                    }
                    linearLayout {
                        verticalLayout {
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.I6)
                            }
                            // Holds the payment frequency value; the collision block reuses the
                            // same I6 label for its own frequency field.
                            txtLiabilityInsFrequency = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                        verticalLayout {
                            setPadding(dimen(R.dimen.g), 0, 0, 0)
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.J6)
                            }
                            txtLiabilityInsLimits = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                    }
                }

                // Shown content for a section without a policy: a caption and a compact 32dp-high
                // add button.
                viewInsuranceLiabilityEmpty = verticalLayout {
                    textView {
                        text = getStringRes(R.string.M6)
                        styleCaptionText()
                    }
                    btnAddIns = button {
                        styleSmallButton()
                        text = getStringRes(R.string.t6)
                    }.lparams(height = dip(32)) {
                        // This 32dp bottom margin keeps the liability add button away from the
                        // separator; the collision add button has none because nothing follows it.
                        bottomMargin = dip(32)
                    }
                }

                // Thin separator line
                view {
                    layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
                    backgroundColor = colorWithAlpha(R.color.n, 10)
                }

                textView {
                    styleLargeTitle()
                    text = getStringRes(R.string.f)
                }.lparams {
                    topMargin = dip(30)
                }

                // Mirrors the liability filled block: same header row and two-column date row, but
                // with a different price label, a complicity field in place of limits, and an
                // extra full-width row for the extent.
                viewInsuranceCollisionFilled = verticalLayout {
                    linearLayout {
                        imgCollisionInsLogo = imageView {
                        }.lparams(width = dip(45), height = dip(45)) {
                            marginEnd = dip(24)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        txtCollisionInsTitle = textView {
                            styleLabelText()
                        }.lparams(width = 0, weight = 1f) {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        imgCollisionContact = imageView {
                            imageResource = R.drawable.C1
                        }.lparams {
                            marginStart = dip(16)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }.lparams {
                        width = matchParent
                        verticalMargin = dip(16)
                    }
                    linearLayout {
                        verticalLayout {
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.G6)
                            }
                            txtCollisionInsDate = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                        verticalLayout {
                            // The same left padding as in the liability columns keeps the two
                            // sections aligned.
                            setPadding(dimen(R.dimen.g), 0, 0, 0)
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.K6)
                            }
                            txtCollisionInsPrice = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                    }
                    linearLayout {
                        verticalLayout {
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.I6)
                            }
                            txtCollisionInsFrequency = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                        verticalLayout {
                            setPadding(dimen(R.dimen.g), 0, 0, 0)
                            textView {
                                styleOverlineText()
                                text = getStringRes(R.string.F6)
                            }
                            txtCollisionInsComplicity = textView {
                                styleValueText()
                            }
                        }.lparams {
                            width = 0
                            height = wrapContent
                            weight = 1f
                        }
                    }
                    // The extent field spans the whole width instead of sharing a row, giving its
                    // value the full line before it wraps.
                    verticalLayout {
                        textView {
                            styleOverlineText()
                            text = getStringRes(R.string.H6)
                        }
                        txtCollisionInsExtent = textView {
                            styleValueText()
                        }
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }
                }

                viewInsuranceCollisionEmpty = verticalLayout {
                    textView {
                        text = getStringRes(R.string.v6)
                        styleCaptionText()
                    }
                    // Uses the same t6 text as the liability add button and is the last child of
                    // the scroll content, so its bottom spacing comes only from the outer dimen g
                    // padding.
                    btnAddCol = button {
                        styleSmallButton()
                        text = getStringRes(R.string.t6)
                    }.lparams(height = dip(32))
                }
            }
        }
    }.view
}
