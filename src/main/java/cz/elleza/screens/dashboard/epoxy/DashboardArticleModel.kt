/*
 * Fills an ArticleLayout from a dashboard article item: the image, title, description, publish
 * date and source, plus a read button that hands the item to onClick. createLayout builds the
 * views, and bindLayout fills them each time an item is bound.
 */
package cz.elleza.screens.dashboard.epoxy

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import cz.elleza.R
import cz.elleza.model.entity.DashboardItem
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.dashboard.ArticleLayout
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadUrlWithPlaceholder
import cz.elleza.utils.setVisible
import java.text.DateFormat
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk21.coroutines.onClick

open class DashboardArticleModel : EpoxyViewLayoutModel<ArticleLayout>() {
    @set:JvmName("assignArticleItem")
    lateinit var articleItem: DashboardItem
    lateinit var onClick: (DashboardItem) -> Unit

    override fun createLayout(parent: ViewGroup) = ArticleLayout(parent)

    override fun bindLayout(layout: ArticleLayout) {
        // With no image id, the image shows the flat placeholder colour and the title has no
        // backing drawable. Otherwise the image loads from its id and the title gets
        // title_background.
        if (articleItem.data.article?.imageId.isNullOrEmpty()) {
            layout.image.setImageDrawable(ColorDrawable(layout.image.getColorFromRes(R.color.placeholder)))
            layout.title.background = null
        } else {
            // The branch above has ruled out a null article and a null or empty imageId, so these
            // assertions hold.
            layout.image.loadUrlWithPlaceholder(articleItem.data.article!!.imageId!!, R.color.placeholder)
            layout.title.backgroundResource = R.drawable.title_background
        }

        layout.title.text = articleItem.data.article?.title
        layout.text.text = articleItem.data.article?.description
        // The date uses the default locale's default date style. When publishedAt is null, the
        // text is null, which the visibility checks below count as empty.
        layout.date.text = articleItem.data.article?.publishedAt?.let {
            DateFormat.getDateInstance().format(articleItem.data.article?.publishedAt)
        }
        layout.source.text = articleItem.data.article?.source

        // Separator only between a date and a source; the info row whenever either is present
        layout.separator.setVisible(!layout.date.text.isNullOrEmpty() && !layout.source.text.isNullOrEmpty())
        layout.details.setVisible(!layout.date.text.isNullOrEmpty() || !layout.source.text.isNullOrEmpty())

        // The listener is set again on every bind, so a click reports the item bound now.
        layout.readButton.onClick {
            onClick(articleItem)
        }
    }
}
