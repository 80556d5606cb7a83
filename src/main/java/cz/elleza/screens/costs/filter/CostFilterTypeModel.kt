/*
 * Binds a filter row's attributes onto a CostFilterTypeLayout: selection picks the large or small
 * text style, a flag shows or hides the arrow, and compact mode picks the left padding. An arrow
 * tap animates the icon, flips a local expanded flag, then calls the arrow callback; a row tap
 * calls the other callback.
 */
package cz.elleza.screens.costs.filter

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk21.coroutines.onClick

@EpoxyModelClass
open class CostFilterTypeModel : EpoxyViewLayoutModel<CostFilterTypeLayout>() {

    @EpoxyAttribute
    lateinit var filterName: String

    @EpoxyAttribute
    var isSelected: Boolean = false

    @EpoxyAttribute
    var isArrowVisible: Boolean = false

    @EpoxyAttribute
    var isCompact: Boolean = false


    /**
     * Not an Epoxy attribute, so flipping it does not make the model differ; binding reads it to
     * restore the arrow angle.
     */
    var arrowExpanded = false


    @EpoxyAttribute
    lateinit var onArrowClick: () -> Unit

    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    override fun bindLayout(layout: CostFilterTypeLayout) = with(layout) {
        txtName.text = filterName
        if (isSelected) txtName.setLargeTextStyle() else txtName.setSmallTextStyle()

        imgArrow.rotation = if (arrowExpanded) 180F else 0F
        imgArrow.onClick {
            // The target angle is chosen before the flag flips, so it is always the opposite of
            // the current state.
            imgArrow.animate().rotation(if (arrowExpanded) 0F else 180F)
            arrowExpanded = !arrowExpanded
            onArrowClick()
        }
        imgArrow.visibleOrGone(isArrowVisible)

        itemView.onClick {
            onClick()
        }

        itemView.leftPadding = if (isCompact) context.dimen(R.dimen.g) else context.dip(36)
    }

    override fun createLayout(parent: ViewGroup): CostFilterTypeLayout = CostFilterTypeLayout(parent)
}
