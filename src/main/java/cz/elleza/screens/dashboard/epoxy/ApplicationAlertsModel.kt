/*
 * Shows a list of application alerts as a swipeable pager of fixed 450dp height, with a dot
 * indicator beneath it. buildView creates both views once and links the indicator to the pager.
 * bind then puts a fresh adapter over the current applicationAlerts and shows the dots only when
 * there is more than one alert. The adapter reads applicationAlerts each time it is asked for a
 * count or a page, so the list must be assigned before bind runs.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyModelWithView
import com.viewpagerindicator.CirclePageIndicator
import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert
import cz.elleza.screens.dashboard.ApplicationAlertLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.setVisible
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.viewPager
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

open class ApplicationAlertsModel : EpoxyModelWithView<LinearLayout>() {
    /**
     * The JVM setter is named assignApplicationAlerts. Reading the property before it is set
     * throws, because it is lateinit.
     */
    @set:JvmName("assignApplicationAlerts")
    lateinit var applicationAlerts: List<ApplicationAlert>

    override fun buildView(parent: ViewGroup): LinearLayout {
        return AnkoContext.create(parent.context, parent).verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            val pager = viewPager {
                id = R.id.application_alerts_pager

                // This adapter only fills the view when it is first built; bind replaces it.
                adapter = createPagerAdapter()
            }.lparams(width = matchParent, height = dip(450))

            // Dots are 5dp circles with no outline. Unselected dots use a faint placeholder colour
            // and the current page uses indicator_fill.
            ankoView({ CirclePageIndicator(it) }, theme = 0) {
                id = R.id.application_alerts_indicator
                pageColor = colorWithAlpha(R.color.placeholder, 10)
                fillColor = getColorFromRes(R.color.indicator_fill)
                radius = dip(5).toFloat()
                strokeWidth = 0f
                isCentered = true
            }.lparams(width = matchParent) {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(8)
                bottomMargin = dip(8)
            }.setViewPager(pager)
        }
    }

    override fun bind(view: LinearLayout) {
        view.findViewById<ViewPager>(R.id.application_alerts_pager).apply {
            // A new adapter on every bind makes a recycled view page through this model's alerts,
            // not those of the model it showed before.
            adapter = createPagerAdapter()
        }

        view.findViewById<CirclePageIndicator>(R.id.application_alerts_indicator).apply {
            // With zero or one alert the indicator is hidden; two alerts show two dots.
            setVisible(applicationAlerts.size > 1)
        }
    }

    fun createPagerAdapter(): PagerAdapter {
        return object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page is built from the alert at its position. The page view itself is
                // returned as the key object, which isViewFromObject and destroyItem rely on.
                val view = ApplicationAlertLayout(applicationAlerts[position]).createView(container)
                container.addView(view, ViewGroup.MarginLayoutParams(matchParent, matchParent))
                return view
            }

            override fun isViewFromObject(view: View, obj: Any) = view == obj

            override fun getCount() = applicationAlerts.size

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            // Always recreate pages when the adapter data changes
            override fun getItemPosition(obj: Any): Int {
                return POSITION_NONE
            }
        }
    }
}
