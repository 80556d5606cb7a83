package cz.elleza.screens.dashboard.todos

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.lightTypeface
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.*

class TodoItemLayout(parent: ViewGroup): ViewLayout(parent) {

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        val containerView = frameLayout {

                // Margin params put each card 8dp in from both sides and 8dp below the item above
                // it.
                layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                    horizontalMargin = dip(8)
                    topMargin = dip(8)
                }

                backgroundResource = R.drawable.background
                padding = dip(16)

                verticalLayout {

                    linearLayout {

                        // Zero width with weight 1 gives this text column all the width the
                        // checkbox leaves, so a long title wraps instead of pushing the icon out
                        // of view.
                        verticalLayout {
                            txtTodo = textView {
                                textSize = 18f
                                typeface = boldTypeface()
                                includeFontPadding = false
                            }

                            txtCar = textView {
                                textSize = 14f
                                typeface = regularTypeface()
                            }

                        }.lparams(dip(0), wrapContent, 1f) {
                            marginEnd = dip(16)
                        }

                        imgCheckbox = imageView(R.drawable.ic_checkbox)

                    }

                    doneDateContainer = linearLayout {
                        // txtBefore is assigned again in the expiration row below, so once the
                        // view is built the field refers to that row's label, not this one.
                        txtBefore = textView(R.string.car) {
                            textSize = 13f
                            typeface = lightTypeface()
                            alpha = 0.4f
                        }

                        txtDoneDate = textView {
                            textSize = 13f
                            typeface = lightTypeface()
                        }.lparams {
                            marginStart = dip(4)
                        }

                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(12)
                    }

                    dateContainer = linearLayout {
                        txtBefore = textView(R.string.expiration) {
                            textSize = 13f
                            typeface = lightTypeface()
                            alpha = 0.4f
                        }.lparams {
                            marginEnd = dip(4)
                        }

                        txtDate = textView {
                            textSize = 13f
                            typeface = regularTypeface()
                        }

                        // Starts hidden, so the warning icon appears only if code outside this
                        // class makes it visible.
                        imgWarning = imageView(R.drawable.ic_warning) {
                            visibility = View.GONE
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER_VERTICAL
                            marginStart = dip(4)
                        }

                        // The weighted empty space takes all leftover width, which pushes
                        // txtExpiration to the right edge of the row.
                        space().lparams(dip(0), wrapContent, 1f)

                        txtExpiration = textView {
                            textSize = 13f
                            typeface = regularTypeface()
                        }

                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(12)
                    }

                }
            }
        // Stored before returning, so the root frame can be reached through the field as well as
        // through the return value.
        container = containerView
        containerView
    }

    // Like every field below, this is set only while createViewInternal runs.
    lateinit var container: FrameLayout
    lateinit var txtTodo: TextView
    lateinit var txtCar: TextView
    lateinit var txtBefore: TextView
    lateinit var dateContainer: LinearLayout
    lateinit var doneDateContainer: LinearLayout
    lateinit var txtDate: TextView
    lateinit var txtDoneDate: TextView
    lateinit var txtExpiration: TextView
    lateinit var imgWarning: ImageView
    lateinit var imgCheckbox: ImageView
}
