/*
 * Builds the profile screen's view tree in code with Anko and keeps references to the views a
 * caller needs. `createView` nests a scrolling column inside a `RelativeLayout`. The column holds
 * a header with two stacked images and the profile details, a vehicles heading, the alerts list
 * and an add button. Two round buttons sit over the top corners. Every `lateinit` field is
 * assigned only inside `createView`, so it must be called before any of them is read.
 */
package cz.elleza.screens.profile

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import cz.alrenex.extensions.android.setDrawableStart
import cz.elleza.R
import cz.elleza.screens.alerts.CarAlertsAdapter
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.colorWithAlpha

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.alignParentTop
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
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Receives the adapter from outside and only attaches it to the list. Filling or updating the
 * adapter's data happens elsewhere.
 */
class MyProfileLayout(private val ctx: Context, private val alertsAdapter: CarAlertsAdapter) {

    /**
     * Points at the column holding the avatar, name, email, phone and logout text, which is drawn
     * above both header images.
     */
    lateinit var profileContainer: View

    lateinit var btnBack: ImageButton

    lateinit var btnSettings: ImageButton

    lateinit var imgAvatar: CircleImageView

    lateinit var txtName: TextView

    lateinit var txtEmail: TextView

    lateinit var txtPhone: TextView

    lateinit var list: RecyclerView

    lateinit var btnAddAlert: Button
    
    lateinit var txtLogout: TextView

    /**
     * Creates a new tree on each call and reassigns every field to the newest views. Passing
     * `false` to `AnkoContext.create` leaves the tree unattached, so the caller must add the
     * returned root to a window or parent itself.
     */
    fun createView(): View {
        return with(AnkoContext.create(ctx, false)) {
            relativeLayout {
                // The column below has a weighted spacer, which only gets height because
                // `isFillViewport` stretches the column to at least the viewport's height.
                nestedScrollView {
                    backgroundColor = getColorFromRes(R.color.E)
                    isFillViewport = true

                    verticalLayout {
                        // Children of this frame are drawn in the order they are added, so the
                        // profile column added last overlaps both images.
                        frameLayout {
                            id = R.id.L
                            backgroundColor = getColorFromRes(R.color.n)
                            imageView {
                                id = R.id.I
                                // With full width and wrap-content height, `adjustViewBounds`
                                // sizes the image's height to keep its aspect ratio.
                                adjustViewBounds = true
                                imageResource = R.drawable.X1
                            }.lparams {
                                width = matchParent
                                height = wrapContent
                            }
                            // Without its own `lparams`, this image takes the frame's default
                            // layout params, which are match-parent both ways. `FIT_END` then
                            // scales the drawable to fit and aligns it to the bottom-right.
                            imageView {
                                id = R.id.H
                                imageResource = R.drawable.S1
                                scaleType = ImageView.ScaleType.FIT_END
                                // Moves the drawn image down by one pixel from its laid-out
                                // position, without changing the layout.
                                y += 1
                            }
                            profileContainer = verticalLayout {
                                frameLayout {
                                    backgroundResource = R.drawable.g
                                    padding = dip(12)
                                    // `theme = 0` adds no theme wrapper to the context. Inside the
                                    // 96dp frame with 12dp padding on every side, the avatar gets
                                    // 96 − 2·12 = 72dp.
                                    imgAvatar = ankoView({ CircleImageView(it) }, theme = 0) {
                                        imageResource = R.drawable.R1
                                    }
                                }.lparams {
                                    width = dip(96)
                                    height = dip(96)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                    topMargin = dip(44)
                                    bottomMargin = dimen(R.dimen.g)
                                }
                                txtName = textView {
                                    typeface = semiboldTypeface()
                                    textColor = getColorFromRes(R.color.E)
                                    textSize = 22f
                                    gravity = Gravity.CENTER
                                }.lparams {
                                    width = matchParent
                                    height = wrapContent
                                    bottomMargin = dip(8)
                                }
                                txtEmail = textView {
                                    typeface = regularTypeface()
                                    textColor = colorWithAlpha(R.color.E, 70)
                                    textSize = 14f
                                    gravity = Gravity.CENTER
                                }.lparams {
                                    width = matchParent
                                    height = wrapContent
                                    bottomMargin = dip(4)
                                }
                                txtPhone = textView {
                                    typeface = regularTypeface()
                                    textColor = colorWithAlpha(R.color.E, 70)
                                    textSize = 14f
                                    gravity = Gravity.CENTER
                                }.lparams {
                                    width = matchParent
                                    height = wrapContent
                                    bottomMargin = dip(16)
                                }
                                // Wrap-content width keeps the view's bounds, and so its touch
                                // area, to the text plus its start icon and 8dp gap. Layout
                                // gravity centres it in the column.
                                txtLogout = textView(R.string.logout) {
                                    typeface = regularTypeface()
                                    textColor = getColorFromRes(R.color.m)
                                    textSize = 14f
                                    gravity = Gravity.CENTER
                                    setDrawableStart(R.drawable.e1)
                                    compoundDrawablePadding = dip(8)
                                }.lparams {
                                    width = wrapContent
                                    height = wrapContent
                                    bottomMargin = dip(55)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }
                            }.lparams { width = matchParent; height = wrapContent }
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }
                        textView(R.string.vehicles) {
                            typeface = boldTypeface()
                            textColor = getColorFromRes(R.color.n)
                            textSize = 18f
                        }.lparams { width = matchParent; height = wrapContent; bottomMargin = dip(8); horizontalMargin = dimen(R.dimen.g) }

                        // Nested scrolling is turned off so the list does not scroll on its own.
                        // The outer `NestedScrollView` scrolls it together with the header and the
                        // button.
                        list = recyclerView {
                            layoutManager = LinearLayoutManager(ctx)
                            isNestedScrollingEnabled = false
                            // The divider is 1dp thick and inset by 16dp.
                            addItemDecoration(
                                    HorizontalDividerItemDecoration.Builder(ctx)
                                            .colorResId(R.color.q)
                                            .size(dip(1))
                                            .margin(dip(16))
                                            .build()
                            )
                            adapter = alertsAdapter
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }
                        // A height of 0 with weight 1 lets the spacer take whatever height the
                        // column has left over. This pushes the button to the bottom when the
                        // content is short. For example, with an 800px viewport and 600px of
                        // content, the spacer gets 200px. When the content is taller than the
                        // viewport, the spacer gets 0px and the button follows the list directly.
                        space().lparams {
                            width = wrapContent
                            height = 0
                            weight = 1f
                        }
                        // `styleTintedButton` applies the shared button styling. The full-width
                        // params with side margins come after it.
                        btnAddAlert = button(R.string.n8) { styleTintedButton() }.lparams {
                            width = matchParent
                            height = wrapContent
                            gravity = Gravity.CENTER_HORIZONTAL
                            bottomMargin = dimen(R.dimen.g)
                            horizontalMargin = dimen(R.dimen.g)
                        }
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                }

                // The back button is added to the `RelativeLayout` after the scroll view, so it is
                // drawn above the content. It stays fixed in the top-left corner while the content
                // scrolls underneath.
                btnBack = imageButton {
                    backgroundResource = R.drawable.w
                    imageResource = R.drawable.i0
                }.lparams {
                    width = dip(40)
                    height = dip(40)
                    topMargin = dip(8)
                    leftMargin = dip(8)
                    alignParentLeft()
                    alignParentTop()
                }

                // Mirrors the back button in the top-right corner, using the same size, margins
                // and background.
                btnSettings = imageButton {
                    backgroundResource = R.drawable.w
                    imageResource = R.drawable.Z
                }.lparams {
                    width = dip(40)
                    height = dip(40)
                    topMargin = dip(8)
                    rightMargin = dip(8)
                    alignParentRight()
                    alignParentTop()
                }

            }
            // `view` is the `AnkoContext`'s root, the outer `relativeLayout`, and is the result of
            // the `with` block.
            view
        }
    }
}
