/*
 * Epoxy model that shows one equipment text as a padded TextView on the item background. buildView
 * creates the TextView with a fixed id, and bind looks it up by that id to set the text.
 */
package cz.elleza.screens.equipment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithView
import cz.elleza.R
import cz.elleza.utils.*
import org.jetbrains.anko.*

@EpoxyModelClass
open class EquipmentModel : EpoxyModelWithView<View>() {

    @EpoxyAttribute
    var text: String = ""
    @EpoxyAttribute
    var last: Boolean = false

    override fun buildView(parent: ViewGroup): View = AnkoContext.create(parent.context, parent).textView(text) {
        // bind finds the TextView through this id, so the two must stay in step.
        id = R.id.txt_equipment

        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        padding = dip(16)

        typeface = regularTypeface()
        textSize = 14f
        textColor = colorWithAlpha(R.color.text_secondary, 80)
        backgroundResource = R.color.item_background
    }

    override fun bind(view: View) {
        super.bind(view)

        val textView = view.find<TextView>(R.id.txt_equipment)
        textView.text = text
    }

}
