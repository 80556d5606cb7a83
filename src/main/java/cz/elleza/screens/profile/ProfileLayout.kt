/*
 * Builds the profile screen's view tree in code with Anko: a coordinator layout holding a column
 * with the toolbar and fragment container, a five-tab bottom bar, a centred progress bar, and an
 * add button with a tinted overlay and a two-button menu above it. createViewInternal assigns
 * every lateinit property as it builds the views, so none of them may be read before that call.
 * The progress bar, overlay, add button and both menu buttons all start hidden, and nothing here
 * shows them again.
 */
package cz.elleza.screens.profile

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.floatingactionbutton.FloatingActionButton

import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.drawableStart
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.screens.layout.FragmentContainerComponent
import cz.elleza.screens.layout.ToolbarComponent
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.floatingMenuButtonStyle
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.visible

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The activity becomes the owner of the context passed to the toolbar and fragment container
 * components.
 */
class ProfileLayout(
        parent : ViewGroup,
        private val activity: ProfileActivity
) : ViewLayout(parent) {

    /**
     * Converts dp to pixels for the view's own density, so 8 dp on a density 2.0 screen becomes an
     * elevation of 16 px.
     */
    private fun View.setElevationDp(newElevation: Int) {
        elevation = context.dip(newElevation).toFloat()
    }

    /**
     * Reading any of these properties before createViewInternal has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomBar: AHBottomNavigation
    lateinit var progressBar: ProgressBar
    lateinit var bgrAddActions: View
    lateinit var btnAddActions: FloatingActionButton
    lateinit var layoutFloatingMenu: ViewGroup
    lateinit var btnAddAlert: Button
    lateinit var btnAddCost: Button

    override fun createViewInternal(ankoContext: AnkoContext<out ViewGroup>): View {
        return with(ankoContext) {
            coordinatorLayout {
                verticalLayout {
                    // A separate context owned by the activity, because the components are typed
                    // on ProfileActivity rather than on the parent ViewGroup.
                    val componentContext = AnkoContext.create(ankoContext.ctx, activity)
                    addView(ToolbarComponent<ProfileActivity>().createView(componentContext))
                    addView(FragmentContainerComponent<ProfileActivity>().createView(componentContext))
                }.lparams(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Reserves 56 dp at the bottom so the bottom bar, drawn over the same
                    // coordinator, does not cover the fragment content.
                    bottomMargin = dip(56)
                }

                // A theme of 0 creates the bar with the plain context, with no extra theme
                // wrapper.
                bottomBar = ankoView({ AHBottomNavigation(it) }, theme = 0) {
                    id = R.id.bottomNavigation
                    setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
                    accentColor = getColorFromRes(R.color.colorAccent)
                    // The order of the items fixes the tab positions: profile 0, alerts 1, costs
                    // 2, actions 3, settings 4. toUpperCase() with no argument uses the device's
                    // default locale.
                    addItem(AHBottomNavigationItem(getStringRes(R.string.tab_profile).toUpperCase(), R.drawable.ic_profile))
                    addItem(AHBottomNavigationItem(getStringRes(R.string.tab_alerts).toUpperCase(), R.drawable.ic_alerts))
                    addItem(AHBottomNavigationItem(getStringRes(R.string.tab_costs).toUpperCase(), R.drawable.ic_costs))
                    addItem(AHBottomNavigationItem(getStringRes(R.string.tab_actions).toUpperCase(), R.drawable.ic_actions))
                    addItem(AHBottomNavigationItem(getStringRes(R.string.tab_settings).toUpperCase(), R.drawable.ic_settings))
                    // Keeps the bar in place rather than letting it slide away on scroll, which
                    // the fixed 56 dp margin above depends on.
                    isBehaviorTranslationEnabled = false
                    setNotificationBackgroundColorResource(R.color.colorNotificationBackground)
                    isForceTint = false
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    gravity = Gravity.BOTTOM
                }

                progressBar = progressBar {
                    visible = false
                }.lparams {
                    gravity = Gravity.CENTER
                }

                bgrAddActions = view {
                    // Elevation 8 dp puts the overlay below the add button and the menu, which
                    // both use 12 dp. In a coordinator, elevation decides which view is drawn on
                    // top, whatever order the views were added in.
                    backgroundColor = colorWithOpacity(R.color.colorAccent, 90)
                    setElevationDp(8)
                    visibleOrGone(false)
                }.lparams(width = matchParent, height = matchParent)

                btnAddActions = floatingActionButton {
                    id = R.id.fabAddActions
                    setImageResource(R.drawable.ic_add)
                    size = FloatingActionButton.SIZE_AUTO
                    compatElevation = dip(12).toFloat()
                    visibleOrGone(false)
                }.lparams {
                    gravity = Gravity.END or Gravity.BOTTOM
                    // margin sets all four sides first, and the next line then replaces only the
                    // bottom one. Reversing these two lines would lose the 72 dp.
                    margin = dimen(R.dimen.dimen_margin)
                    // 72 dp lifts the button 16 dp above the 56 dp reserved for the bottom bar.
                    bottomMargin = dip(72)
                }

                layoutFloatingMenu = verticalLayout {
                    // Padding at the bottom of the menu so its lowest button stays clear of the
                    // add button it is anchored to.
                    bottomPadding = dip(42)
                    gravity = Gravity.END
                    setElevationDp(12)

                    button(R.string.add_cost) {
                        floatingMenuButtonStyle()
                        drawableStart(R.drawable.ic_cost)
                        compoundDrawablePadding = dip(8)
                        horizontalPadding = dimen(R.dimen.dimen_margin)
                        verticalPadding = dip(24)
                        visibleOrGone(false)
                    }.lparams {
                        bottomMargin = dip(8)
                    }.also {
                        btnAddCost = it
                    }

                    button(R.string.add_alert) {
                        floatingMenuButtonStyle()
                        drawableStart(R.drawable.ic_alert)
                        compoundDrawablePadding = dip(8)
                        horizontalPadding = dimen(R.dimen.dimen_margin)
                        verticalPadding = dip(24)
                        visibleOrGone(false)
                    }.lparams().also {
                        btnAddAlert = it
                    }
                }.lparams {
                    margin = dimen(R.dimen.dimen_margin)
                    gravity = Gravity.END or Gravity.TOP
                    // The anchor needs the id set on the add button. The menu is placed relative
                    // to that button rather than to the screen edges.
                    anchorId = R.id.fabAddActions
                    anchorGravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
            }
        }
    }
}
