/*
 * Shows Tip rows in a RecyclerView. TipsListHolderComponent builds each row in code with Anko: a
 * frame holding an icon, a title and a trailing arrow. It keeps references to the icon and title
 * views. Each view holder creates its row view once and binds a Tip into those references.
 * Assigning tips replaces the whole list and redraws every row.
 */
package cz.elleza.screens.tips

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class TipsListAdapter : RecyclerView.Adapter<TipsListAdapter.TipsListViewHolder>() {

    var tips: List<Tip> = emptyList()
        set(value) {
            field = value
            // Every assignment triggers a full refresh with no per-item diffing, so even a
            // single-item change rebinds all visible rows.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: TipsListViewHolder, position: Int) = holder.bind(tips[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsListViewHolder = TipsListViewHolder(TipsListHolderComponent(parent))

    override fun getItemCount(): Int = tips.size

    /**
     * createView runs while the holder is being constructed, so txtTitle and imgIcon are already
     * set when bind reads them.
     */
    class TipsListViewHolder(val layout: TipsListHolderComponent) : RecyclerView.ViewHolder(layout.createView()) {

        fun bind(entity: Tip) = layout.run {
            txtTitle.setText(entity.title)
            imgIcon.setImageResource(entity.iconResId)
        }
    }

    class TipsListHolderComponent(val parent: ViewGroup) {

        /**
         * Assigned only inside createView. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var txtTitle: TextView

        lateinit var imgIcon: ImageView

        fun createView(): FrameLayout {
            val ankoContext = parent.getAnkoContext()
            return ankoContext.frameLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                // The row background is looked up from the current theme's listItemBackground
                // attribute, not from a fixed drawable.
                background = ankoContext.ctx.resolveThemeDrawable(R.attr.listItemBackground)

                linearLayout {
                    // A fixed 28dp square keeps the icons aligned whatever the size of the
                    // drawable.
                    imgIcon = imageView().lparams(dip(28), dip(28)) {
                        gravity = Gravity.CENTER
                    }

                    txtTitle = textView {
                        typeface = regularTypeface()
                        textSize = 16f
                    }.lparams(width = 0, weight = 1f) {
                        leftMargin = dip(12)
                        gravity = Gravity.CENTER
                    }

                    imageView(R.drawable.ic_list_arrow) {
                    }.lparams {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams {
                    // The inner row is inset from the frame on all sides by list_item_margin and
                    // stretches to the full width.
                    margin = dimen(R.dimen.list_item_margin)
                    width = matchParent
                }
            }
        }
    }
}
