/*
 * Shows a list of ExtentItem rows, each a name beside a checkbox, and writes checkbox changes
 * straight back into the item's selected field. Assigning items redraws the whole list. Each
 * holder builds its row once through ExtentHolderComponent, which keeps references to the checkbox
 * and name views. bind then rewires those views for whichever item the recycled row now shows.
 */
package cz.elleza.screens.insuranceedit.extents

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk21.coroutines.onCheckedChange
import org.jetbrains.anko.sdk21.coroutines.onClick

/**
 * Extents adapter responsible for showing, selecting and deselecting extents.
 */
class ExtentsAdapter(val ctx: Context)
    : RecyclerView.Adapter<ExtentsAdapter.ViewHolder>() {

    var items: List<ExtentItem> = emptyList()
        set(value) {
            field = value
            // Only assigning a new list refreshes the rows; changing selected on an existing
            // element does not notify the adapter.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ExtentHolderComponent(parent))

    override fun getItemCount(): Int = items.size

    /**
     * createView runs while the holder is constructed, so checkItem and txtName are set before
     * bind is first called.
     */
    class ViewHolder(val layout: ExtentHolderComponent)
        : RecyclerView.ViewHolder(layout.createView()) {

        lateinit var entity: ExtentItem

        fun bind(entity: ExtentItem) {
            this.entity = entity
            layout.apply {
                // The old listener is removed first, or setting isChecked on a recycled row would
                // write this item's state into the item bound before it.
                checkItem.setOnCheckedChangeListener(null)
                checkItem.isChecked = entity.selected
                this.txtName.text = entity.name
                // The new listener captures this entity, so toggles update only the item the row
                // currently shows.
                checkItem.onCheckedChange { view, isChecked ->
                    entity.selected = isChecked
                }
            }
        }
    }

    class ExtentHolderComponent(val parent: ViewGroup) {

        lateinit var checkItem: CheckBox
        lateinit var txtName: TextView

        fun createView(): View {
            parent.getAnkoContext().apply {
                return frameLayout {
                    background = ctx.resolveThemeDrawable(R.attr.selectableItemBackground)
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                    val paddingRes = R.dimen.item_padding
                    padding = dimen(paddingRes)

                    // A tap anywhere on the row toggles the checkbox, which fires the same change
                    // listener as a direct tap.
                    onClick {
                        checkItem.toggle()
                    }

                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        txtName = textView {
                            textColor = getColorFromRes(R.color.text_primary)
                            typeface = regularTypeface()
                            textSize = 16f
                        }.lparams(0, wrapContent) {
                            // With zero widths, weights 8 and 1 give the name eight ninths of the
                            // row and the checkbox one ninth.
                            weight = 8f
                        }
                        checkItem = ankoView({ AppCompatCheckBox(it) }, theme = R.style.CheckBoxTheme) {
                            typeface = regularTypeface()
                            textSize = 14f
                        }.lparams(0, wrapContent) {
                            weight = 1f
                        }
                    }.lparams(matchParent, wrapContent)
                }
            }
        }
    }
}
