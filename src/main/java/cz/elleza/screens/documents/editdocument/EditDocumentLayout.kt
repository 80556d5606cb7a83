/*
 * Builds the edit-document screen in code with Anko as a vertical stack: a name field, a thin
 * divider, the attachments list and a save button. The list uses the adapter handed in by the
 * caller. nameField and btnSave are lateinit and are only assigned inside createView, so reading
 * them before createView runs throws.
 */
package cz.elleza.screens.documents.editdocument

import android.content.Context
import android.view.Gravity
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.elleza.R
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view

class EditDocumentLayout(val ctx: Context, val adapter: RecyclerView.Adapter<*>) {

    lateinit var nameField: TextViewField
    lateinit var btnSave: Button

    fun createView() = ctx.UI {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            backgroundColor = getColorFromRes(R.color.screen_background)

            // The field's title view is drawn in the primary text color at alpha 50 and shows the
            // enter-name hint.
            nameField = ankoView({ TextViewField(it) }, theme = 0) {
                id = R.id.document_name_field
                title = getStringRes(R.string.document_name)
                with(titleView) {
                    textColor = colorWithAlpha(R.color.text_primary, 50)
                    hintResource = R.string.enter_document_name
                }
            }
            // A divider 1dp tall with 16dp margins on every side, drawn in the primary text color
            // at alpha 10.
            view {
                backgroundColor = colorWithAlpha(R.color.text_primary, 10)
            }.lparams(width = matchParent, height = dip(1)) {
                margin = dip(16)
            }

            // clipToPadding = false lets items scroll into the 16dp side padding instead of being
            // clipped at it.
            recyclerView {
                id = android.R.id.list
                horizontalPadding = dip(16)
                clipToPadding = false
                layoutManager = LinearLayoutManager(ctx)
                adapter = this@EditDocumentLayout.adapter
            }.lparams(width = matchParent, height = 0, weight = 1f)

            val saveText = getStringRes(R.string.save)

            btnSave =    button(saveText) {
                styleTintedButton()
            }.lparams(width = matchParent, height = dip(48)) {
                margin = dip(12)
                bottomMargin = dip(16)
            }
        }
    }.view
}
