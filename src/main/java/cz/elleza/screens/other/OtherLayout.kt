/*
 * Builds a scrollable vertical list of six icon-and-text rows with a thin divider between
 * neighbours, and keeps each row in a lateinit field. The fields are only set inside
 * createViewInternal, so reading one before that method has run throws
 * UninitializedPropertyAccessException.
 */
package cz.elleza.screens.other

import android.view.ViewGroup
import android.widget.LinearLayout
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.createDivider
import cz.elleza.utils.createIconTextRow
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class OtherLayout : ViewLayout {

    constructor(parent: ViewGroup) : super(parent)

    /**
     * The order of the assignments in createViewInternal decides the on-screen order of the rows,
     * not the order of these declarations.
     */
    lateinit var layoutProfile: ViewGroup

    lateinit var layoutAlerts: ViewGroup

    lateinit var layoutTips: ViewGroup

    lateinit var layoutAbout: ViewGroup

    lateinit var layoutFeedback: ViewGroup

    lateinit var layoutRejectAgreement: ViewGroup

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>) = with(ankoContext) {
        nestedScrollView {
            // Full width fills the parent, and wrapContent height lets the scroll view size itself
            // to the list.
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            verticalLayout {

                layoutProfile = createIconTextRow(R.drawable.ic_profile, R.string.profile)
                // Each divider is 1 dp tall and spans the full width less 16 dp on each side, so
                // it stays inset from the edges. The same block follows every row except the last.
                createDivider().layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                    horizontalMargin = dip(16)
                }

                layoutAlerts = createIconTextRow(R.drawable.ic_alerts, R.string.screen_settings_item_alerts)
                createDivider().layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                    horizontalMargin = dip(16)
                }

                layoutTips = createIconTextRow(R.drawable.ic_tips, R.string.screen_settings_item_tips)
                createDivider().layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                    horizontalMargin = dip(16)
                }

                layoutAbout = createIconTextRow(R.drawable.ic_about, R.string.screen_settings_item_about)
                createDivider().layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                    horizontalMargin = dip(16)
                }

                layoutFeedback = createIconTextRow(R.drawable.ic_feedback, R.string.screen_settings_item_feedback)
                createDivider().layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                    horizontalMargin = dip(16)
                }

                // No divider follows the last row, so dividers sit only between rows: five
                // dividers for six rows.
                layoutRejectAgreement = createIconTextRow(R.drawable.ic_reject_agreement, R.string.screen_settings_item_reject_agreement)
            }
        }
    }

}
