/*
 * Provides a list item with one horizontally centered add-attachment button; createLayout returns
 * a Layout that builds the view with Anko, and bindLayout connects the button's clicks to onClick.
 */
package cz.elleza.screens.documents.editdocument.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.getStringRes

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.margin
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.wrapContent

open class AddAttachmentModel : EpoxyViewLayoutModel<AddAttachmentModel.Layout>() {

    /**
     * Read at click time, not bind time; if it is still unassigned then, the access throws.
     */
    lateinit var onClick: () -> Unit

    override fun bindLayout(layout: Layout) {
        layout.btnAdd.onClick { onClick() }
    }

    override fun createLayout(parent: ViewGroup): Layout = Layout(parent)

    class Layout(parent: ViewGroup) :
            ViewLayout(parent) {
        // Assigned in createViewInternal, so the view must be built before bindLayout reads it.
        lateinit var btnAdd: Button

        override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
            frameLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                val stringAdd = getStringRes(R.string.add_attachment)
                btnAdd = button {
                    styleSmallButton()
                    textSize = 13f
                    setAllCaps(true)
                    text = stringAdd
                }.lparams(wrapContent, dip(32)) {
                    margin = dip(16)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }
}
