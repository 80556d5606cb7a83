/*
 * Builds the garage screen in code: a scrolling column holding one frame, where a car list, a
 * progress indicator and an empty-state block are stacked, with an add-car button below it. The
 * CarsAdapter is created first so the list can bind it. GarageFragment fills the adapter and
 * toggles the empty view through these fields after createView has run.
 */
package cz.elleza.screens.garage

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.alrenex.extensions.android.colorWithOpacity
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.screens.profile.CarsAdapter
import cz.elleza.utils.regularTypeface
import cz.elleza.views.InnerRecyclerView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class GarageLayout(parent: ViewGroup) : ViewLayout(parent) {

    /**
     * Created at the start of createViewInternal. Because these fields are lateinit, reading this
     * or any of the view fields before createView has run throws.
     */
    lateinit var adapter: CarsAdapter
    lateinit var list: RecyclerView
    lateinit var empty: View
    lateinit var btnAddCar: Button
    lateinit var progressBar: ProgressBar

    override fun createViewInternal(ui: AnkoContext<ViewGroup>) = with(ui) {
        adapter = CarsAdapter(ctx)
        return@with nestedScrollView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            // Stretches the content to at least the viewport height, which lets the weighted frame
            // below take up the leftover space.
            isFillViewport = true

            verticalLayout {
                setPadding(dip(8), dimen(R.dimen.spacing_normal), dip(8), dimen(R.dimen.spacing_normal))

                // Height 0 with weight 1 makes this frame fill whatever height the column has left
                // after the button, so the empty state is centred in the free space.
                frameLayout {
                    list = ankoView({ InnerRecyclerView(it) }, theme = 0) {
                        layoutManager = object : LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false) {
                            // Vertical scrolling is turned off in the list itself, so the
                            // enclosing NestedScrollView scrolls the whole page, list and button
                            // together.
                            override fun canScrollVertically(): Boolean = false
                        }
                        isFocusable = false
                        adapter = this@GarageLayout.adapter
                    }.lparams(matchParent, wrapContent)

                    // Starts hidden and centred over the list; nothing in this layout makes it
                    // visible.
                    progressBar = progressBar {
                        visibility = View.GONE
                    }.lparams { gravity = Gravity.CENTER }

                    // Overlays the list area, centred in the frame. GarageFragment sets its
                    // visibility based on whether the car list is empty.
                    empty = verticalLayout {
                        padding = dip(32)
                        gravity = Gravity.CENTER_HORIZONTAL

                        imageView(R.drawable.img_garage_empty)

                        textView(R.string.garage_empty) {
                            textColor = colorWithOpacity(R.color.text_primary, 70)
                            textSize = 13f
                            setLineSpacing(0f, 1.2f)
                            typeface = regularTypeface()
                            topPadding = dip(10)
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER
                    }
                }.lparams(matchParent, 0, 1f)

                btnAddCar = button {
                    styleTintedButton()
                    textResource = R.string.become_carolina_btn
                }.lparams(wrapContent, wrapContent) {
                    width = matchParent
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dimen(R.dimen.spacing_normal)
                    margin = dimen(R.dimen.spacing_normal)
                }
            }
        }
    }
}
