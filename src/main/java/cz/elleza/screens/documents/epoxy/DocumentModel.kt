/*
 * Renders one document row for an Epoxy list. bindLayout fills in the name and the formatted
 * creation date, shows the attachment icon according to the document's files, and sends taps on
 * the whole row to the onClick callback. Layout builds the row once with Anko: a frame holding a
 * padded name/date column and a 24dp icon pinned to the end edge and centred vertically. Both
 * lateinit attributes must be set before binding, or reading them throws.
 */
package cz.elleza.screens.documents.epoxy

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.*
import org.jetbrains.anko.*
import org.jetbrains.anko.sdk21.coroutines.onClick

@EpoxyModelClass
open class DocumentModel : EpoxyViewLayoutModel<DocumentModel.Layout>() {

    /**
     * Every value shown in the row is read from this entity at bind time.
     */
    @EpoxyAttribute
    lateinit var document: DocumentApiEntity
    @EpoxyAttribute
    lateinit var onClick: (DocumentApiEntity) -> Unit

    override fun bindLayout(layout: Layout) {
        layout.txtName.text = document.name
        layout.txtDate.text = document.createdAt.formatDate()

        // The icon is shown only when the document has at least one file.
        layout.imgAttachment.visibleOrGone(document.files.isNotEmpty())

        // The listener is set again on every bind, so a recycled row reports the document it now
        // shows, not one from an earlier binding.
        layout.itemView.onClick {
            onClick(document)
        }
    }

    override fun createLayout(parent: ViewGroup) = Layout(parent)

    class Layout(parent: ViewGroup) : ViewLayout(parent) {

        // These views are assigned inside createViewInternal, so reading them before the view is
        // built throws.
        lateinit var txtName: TextView
        lateinit var txtDate: TextView
        lateinit var imgAttachment: ImageView

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = ankoContext.frameLayout {
            backgroundResource = context.getSelectableBackgroundResId()

            // Document item
            verticalLayout {
                padding = dip(16)

                // Name
                txtName = textView {
                    typeface = semiboldTypeface()
                    textSize = 16f

                    textColor = getColorFromRes(R.color.text_primary)
                }.lparams(width = matchParent, height = wrapContent)

                // Date
                txtDate = textView {
                    typeface = regularTypeface()
                    textSize = 14f

                    textColor = colorWithAlpha(R.color.text_secondary, 50)
                    // Long dates stay on one line and are cut off with an ellipsis at the end.
                    singleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                }.lparams(width = matchParent, height = wrapContent)
            }.lparams(width = matchParent, height = wrapContent) {
                // Make spaces for icon in the corner
                marginEnd = dip(56)
            }

            // Icon for attachment
            imgAttachment = imageView(R.drawable.ic_attachment).lparams(width = dip(24), height = dip(24)) {
                // The 16dp margin on each side plus the 24dp icon width add up to the 56dp end
                // margin reserved for the text column.
                margin = dip(16)
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            // The row spans the parent's width and its height wraps the text.
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        }

    }

}
