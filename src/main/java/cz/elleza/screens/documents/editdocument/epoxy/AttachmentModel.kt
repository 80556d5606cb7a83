/*
 * Renders one attachment as an Epoxy list item: a 180dp preview image above a 48dp row holding the
 * name and up to three 40dp action buttons. Layout builds the view tree once through Anko and
 * keeps references to its child views, and bindLayout then fills those views from attachment and
 * the four optional callbacks. The attachment and callbacks must be set before binding, because
 * attachment is lateinit and each button's visibility is decided at bind time by whether its
 * callback is non-null.
 */
package cz.elleza.screens.documents.editdocument.epoxy

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import cz.elleza.R
import cz.elleza.model.entity.AttachmentApiEntity
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.loadUrlWithPlaceholder
import cz.elleza.utils.regularTypeface
import cz.alrenex.extensions.android.drawable
import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.utils.resolveThemeDrawable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

@SuppressLint("KotlinNullnessAnnotation")
internal open class AttachmentModel : EpoxyViewLayoutModel<AttachmentModel.Layout>() {

	/**
	 * The lateinit view fields are assigned inside createViewInternal, so they can only be read
	 * after the view has been created.
	 */
	class Layout(parent: ViewGroup) : ViewLayout(parent) {

		lateinit var imgPhoto: ImageView
		lateinit var txtName: TextView
		lateinit var btnShare: ImageButton
		lateinit var btnEdit: ImageButton
		lateinit var btnDelete: ImageButton

		override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
			return ankoContext.verticalLayout {
				background = drawable(R.drawable.bg_attachment)
				layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
					horizontalMargin = dip(16)
					bottomMargin = dip(8)
				}
				// The fixed 180dp height means the item's size does not depend on the dimensions
				// of the image loaded later.
				imgPhoto = imageView().lparams(matchParent, height = dip(180)) {
					topMargin = dip(16)
					horizontalMargin = dip(16)
				}
				linearLayout {
					gravity = Gravity.CENTER_VERTICAL
					txtName = textView {
						typeface = regularTypeface()
						textSize = 13f
						textColor = colorWithAlpha(R.color.text, 30)
						singleLine = true
						ellipsize = TextUtils.TruncateAt.END
					}.lparams(width = 0, height = wrapContent, weight = 1f)
					btnShare = imageButton(R.drawable.ic_share) {
						background = context.resolveThemeDrawable(R.attr.buttonBackground)
					}.lparams(width = dip(40), height = dip(40))
					btnEdit = imageButton(R.drawable.ic_edit) {
						background = context.resolveThemeDrawable(R.attr.buttonBackground)
					}.lparams(width = dip(40), height = dip(40))
					btnDelete = imageButton(R.drawable.ic_delete) {
						background = context.resolveThemeDrawable(R.attr.buttonBackground)
					}.lparams(width = dip(40), height = dip(40))
				}.lparams(width = matchParent, height = dip(48)) {
					marginStart = dip(16)
					marginEnd = dip(8)
				}
			}
		}
	}

	/**
	 * The Epoxy base class calls this whenever it needs a new view for this model.
	 */
	override fun createLayout(parent: ViewGroup) = Layout(parent)

	var onImageClick: ((AttachmentApiEntity) -> Unit)? = null

	var onShareAttachment: ((AttachmentApiEntity) -> Unit)? = null

	var onEditAttachment: ((AttachmentApiEntity) -> Unit)? = null

	var onDeleteAttachment: ((AttachmentApiEntity) -> Unit)? = null

	/**
	 * If bindLayout runs before this is set, reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var attachment: AttachmentApiEntity

	/**
	 * This runs on every bind, including when a recycled view is rebound, so it resets the text,
	 * image, listeners and visibility that were left over from the previous attachment.
	 */
	override fun bindLayout(layout: Layout) {

		layout.txtName.text = attachment.name

		layout.imgPhoto.loadUrlWithPlaceholder(attachment.path)

		// The callback is looked up when the click happens, not when the view is bound, so a null
		// onImageClick makes the click do nothing.
		layout.imgPhoto.onClick {
			onImageClick?.invoke(attachment)
		}

		// Action buttons are only shown when a handler for them is set
		layout.btnShare.visibleOrGone(onShareAttachment != null)
		// The listener is attached even when the button is hidden, and the ?. call turns a click
		// into a no-op if the callback is null.
		layout.btnShare.onClick {
			onShareAttachment?.invoke(attachment)
		}

		layout.btnEdit.visibleOrGone(onEditAttachment != null)
		layout.btnEdit.onClick {
			onEditAttachment?.invoke(attachment)
		}

		layout.btnDelete.visibleOrGone(onDeleteAttachment != null)
		layout.btnDelete.onClick {
			onDeleteAttachment?.invoke(attachment)
		}
	}
}
