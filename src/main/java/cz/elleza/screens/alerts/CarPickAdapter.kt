/*
 * Lists cars as rows with a title and a check mark for picking one. Assigning entities replaces
 * the whole list. Each ViewHolder builds its row from its own HolderComponent, and bind copies one
 * entity's name and selected flag into that component's views. The row layout is built in code
 * with Anko.
 */
package cz.elleza.screens.alerts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

open class CarPickAdapter(private val ctx: Context) : RecyclerView.Adapter<CarPickAdapter.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows rebind even when only one
     * selection flag changed.
     */
    var entities: List<CarPickEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(entities[position])
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(HolderComponent(parent))

    override fun getItemCount(): Int = entities.size

    /**
     * createView runs inside the superclass constructor call, so the lateinit views are set before
     * bind can run.
     */
    class ViewHolder(private val layout: HolderComponent) : RecyclerView.ViewHolder(layout.createView()) {

        fun bind(entity: CarPickEntity) {
            layout.txtTitle.text = entity.name
            // Visibility is reset from selected on every bind, so a recycled row does not keep the
            // previous item's mark.
            layout.imgChecked.setVisible(entity.selected)
        }
    }

    class HolderComponent(val parent: ViewGroup) {

        /**
         * These are assigned only by createView; reading them before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var txtTitle: TextView
        lateinit var imgChecked: ImageView

        fun createView(): View {
            val ui = parent.getAnkoContext()
            return ui.frameLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                background = ui.ctx.resolveThemeDrawable(R.attr.listItemBackground)
                linearLayout {
                    imgChecked = imageView {
                        imageResource = R.drawable.ic_checked
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER
                        width = wrapContent
                        height = matchParent
                        rightMargin = dip(10)
                    }
                    txtTitle = textView {
                        typeface = regularTypeface()
                        textSize = 18f
                        textColor = getColorFromRes(R.color.titleText)
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dip(5)
                        bottomMargin = dip(5)
                        gravity = Gravity.CENTER
                    }
                }.lparams(wrapContent, wrapContent) {
                    margin = dip(12)
                    // This overrides the wrapContent width, so the row spans the parent minus a
                    // 12dp margin on each side.
                    width = matchParent
                }
            }
        }
    }
}
