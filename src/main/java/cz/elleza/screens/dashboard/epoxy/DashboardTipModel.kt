/*
 * Binds a tip or alert card onto TipLayout. The icon and title come from type, and the body text
 * comes from the item. The card is made clickable only when the item allows it and has a link.
 */
package cz.elleza.screens.dashboard.epoxy

import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.model.entity.DashboardItem
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.dashboard.TipLayout
import org.jetbrains.anko.sdk21.coroutines.onClick

open class DashboardTipModel : EpoxyViewLayoutModel<TipLayout>() {
    /**
     * Renames the JVM setter so its signature does not clash with the builder-style setTipItem
     * called on DashboardTipModel_; the same applies to type below.
     */
    @set:JvmName("assignTipItem")
    lateinit var tipItem: DashboardItem
    @set:JvmName("assignType")
    lateinit var type: String
    lateinit var onClick: (item: DashboardItem) -> Unit

    override fun createLayout(parent: ViewGroup): TipLayout {
        return TipLayout(parent)
    }

    override fun bindLayout(layout: TipLayout) {
        // For any other type, icon and title are left untouched, so a recycled layout keeps the
        // previous card's values.
        when (type) {
            "tip" -> {
                layout.icon.setImageResource(R.drawable.ic_info)
                layout.title.setText(R.string.dashboard_headerTips)
            }
            "alert" -> {
                layout.icon.setImageResource(R.drawable.ic_bell)
                layout.title.setText(R.string.dashboard_headerAlert)
            }
        }
        layout.text.setText(tipItem.data.text)

        // A null isClickable counts as false, and a clickable item still needs a non-empty link.
        if (tipItem.data.isClickable ?: false && !tipItem.data.link.isNullOrEmpty()) {
            layout.container.onClick {
                onClick(tipItem)
            }
            layout.container.setBackgroundResource(R.drawable.dashboard_tip_clickable_background)
        } else {
            // Clearing the listener matters because layouts are recycled; otherwise a card from a
            // clickable item would stay clickable.
            layout.container.setOnClickListener(null)
            layout.container.setBackgroundResource(R.drawable.dashboard_tip_background)
        }
    }
}
