/*
 * Shows car entities as cards in a RecyclerView, with each card's view tree built in code through
 * Anko. Every ViewHolder builds its views once through CarHolderComponent, whose createView fills
 * the component's view references. bind then writes one entity into those views step by step. The
 * tacho update time drives several status colors and drawables, all from CarUtils. bindDescription
 * first resets the card background, and the tacho branch may then replace it with a status
 * drawable.
 */
package cz.elleza.screens.profile

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.utils.CarUtils
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getViewHolderContext
import cz.elleza.utils.loadUrlCropped
import cz.elleza.utils.visible
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.regularTypeface

import de.hdodenhof.circleimageview.CircleImageView

import io.github.ackeecz.resizin.sdk.Crop

import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class CarsAdapter(
		ctx: Context
) : RecyclerView.Adapter<CarsAdapter.ViewHolder>() {

	private val context: Context = ctx

	var items = listOf<DbCarListView>()
		set(value) {
			field = value
			// Any new list triggers a full rebind of every visible row, with no per-item diffing.
			notifyDataSetChanged()
		}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CarHolderComponent(parent))

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(items[position])
	}

	override fun getItemCount() = items.size

	/**
	 * layout.createView() runs as the superclass constructor argument, so every view field of
	 * layout is set before the first bind.
	 */
	@SuppressLint("SetTextI18n")
	class ViewHolder(private val layout: CarHolderComponent) : RecyclerView.ViewHolder(layout.createView()) {

		lateinit var entity: DbCarListView

		fun bind(entity: DbCarListView) {
			// An exception in any step skips the remaining steps for this row and is printed
			// rather than thrown.
			try {
				this.entity = entity

				bindImage()
				bindName()
				bindDescription()
				bindBackgroundResource()
				bindRegPlate()
			} catch (ex: Exception) {
				ex.printStackTrace()
			}
		}

		fun bindBackgroundResource() {
			val updatedAt = entity.tachoUpdatedAt
			// Without an update time the avatar keeps the plain avatar background instead of a
			// status one.
			val statusDrawableRes = if (updatedAt != null) CarUtils.getTachoStatusIconRes(updatedAt, Date())
					else R.drawable.drawableAvatarBackground
			layout.avatarLayout.setBackgroundResource(statusDrawableRes)
		}

		fun bindBackgroundDrawable() {
			// With no update time the card keeps the drawable that bindDescription set just
			// before.
			val updatedAt = entity.tachoUpdatedAt ?: return
			val statusDrawable = CarUtils.getTachoStatusDrawable(getViewHolderContext(), updatedAt, Date())
			layout.bgrLayout.background = statusDrawable
		}

		fun bindImage() {
			val primaryImage = entity.primaryImage
			// An empty URL shows the placeholder directly instead of starting a load.
			if (primaryImage.isNotEmpty()) {
				layout.imgCar.loadUrlCropped(
						primaryImage,
						Crop.FIT,
						R.drawable.drawableCarPlaceholder
				)
			} else {
				layout.imgCar.setImageResource(R.drawable.drawableCarPlaceholder)
			}
		}

		fun bindName() {
			layout.txtName.text = entity.name
			// The status color applies only when an update time exists; otherwise the default name
			// color is used.
			layout.txtName.textColor = entity.tachoUpdatedAt?.let {
				CarUtils.getTachoStatusColor(getViewHolderContext(), it, Date())
			} ?: ContextCompat.getColor(getViewHolderContext(), R.color.colorCarName)
		}

		fun bindRegPlate() {
			// Visibility is set in both branches because a recycled holder may still show the
			// previous entity's plate.
			if (entity.vehicleRegistrationPlate != null) {
				layout.layoutRegPlate.visible = true
				layout.txtRegPlate.text = entity.vehicleRegistrationPlate
			} else {
				layout.layoutRegPlate.visible = false
			}
		}

		fun bindDescription() {
			val calendar = Calendar.getInstance()
			// Resetting here clears any status background a recycled holder got from its earlier
			// entity.
			layout.bgrLayout.background = ContextCompat.getDrawable(getViewHolderContext(), R.drawable.drawableCarCard)

			// Tacho wins over manufacture date, which wins over empty text; with no tacho and a
			// 2015 manufacture date the text is "2015".
			when {
				entity.tacho != null -> {
					bindTacho()
					bindBackgroundDrawable()
				}
				entity.manufacturedAt != null -> {
					calendar.time = entity.manufacturedAt
					layout.txtDescription.text = calendar.get(Calendar.YEAR).toString()
				}
				else -> layout.txtDescription.text = ""
			}
		}

		fun bindTacho() {
			if (entity.tachoUpdatedAt != null) {
				bindTachoWithDate()
			} else {
				// The !! holds because bindTacho is only called from the tacho != null branch of
				// bindDescription.
				layout.txtDescription.text = entity.tacho!!.formatKilometers()
			}
		}

		// Tacho value followed by the status-colored update date and a status badge image
		fun bindTachoWithDate() {
			// One shared instant keeps the text color and the badge on the same status.
			val now = Date()
			val datePhrase = getViewHolderContext().getString(R.string.stringTachoUpdated,
					entity.tachoUpdatedAt.formatDate())
			val finalText = "${entity.tacho!!.formatKilometers()} $datePhrase"
			val finalSpannable = SpannableStringBuilder(finalText)
			val textColor = CarUtils.getTachoStatusTextColor(getViewHolderContext(), entity.tachoUpdatedAt!!, now)
			// The phrase follows the kilometer text and one space. If the kilometer text is 9
			// characters long, the index is 10, provided the phrase doesn't also appear earlier in
			// the string, since indexOf returns the first match.
			val datePhraseIndex = finalSpannable.indexOf(datePhrase)
			// End is exclusive, so a 20-character phrase at index 10 spans 10 to 30.
			val datePhraseLastIndex = datePhraseIndex + datePhrase.length
			val badgeDrawable = CarUtils.getTachoStatusBadge(getViewHolderContext(), entity.tachoUpdatedAt!!, now)

			// ImageSpan draws the drawable within its bounds, so they are set to its natural size
			// first.
			badgeDrawable.setBounds(0, 0, badgeDrawable.intrinsicWidth, badgeDrawable.intrinsicHeight)

			finalSpannable.setSpan(ForegroundColorSpan(textColor), datePhraseIndex, datePhraseLastIndex,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			// Two spaces are appended but only the last becomes the badge, leaving one plain space
			// as a gap; a 30-character text grows to 32 and the image spans 31 to 32.
			finalSpannable.insert(finalSpannable.length, "  ")
			finalSpannable.setSpan(ImageSpan(badgeDrawable, DynamicDrawableSpan.ALIGN_BASELINE),
					finalSpannable.length-1, finalSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

			layout.txtDescription.text = finalSpannable
		}

	}

	/**
	 * Builds the card's views; every lateinit field below is assigned only as a side effect of
	 * createView.
	 */
	class CarHolderComponent(private val parent: ViewGroup) {

		fun createView(): View = with(parent.getAnkoContext()) {
			frameLayout {
				layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

				bgrLayout = linearLayout {
					background = ContextCompat.getDrawable(ctx, R.drawable.drawableCarCard)

					avatarLayout = frameLayout {
						padding = dip(4)
						backgroundResource = R.drawable.drawableAvatarBackground

						// A circular image with a 4dp border fills the avatar frame inside its 4dp
						// padding.
						imgCar = ankoView({ CircleImageView(it) }, theme = 0) {
							borderWidth = dip(4)
							borderColor = getColorFromRes(R.color.colorAvatarBorder)
						}.lparams(matchParent, matchParent)
					}.lparams(dimen(R.dimen.dimenAvatarSize), dimen(R.dimen.dimenAvatarSize)) {
						leftMargin = dip(8)
						rightMargin = dip(12)
						verticalMargin = dip(12)
						gravity = android.view.Gravity.LEFT or android.view.Gravity.CENTER_VERTICAL
					}

					verticalLayout {

						txtName = textView {
							typeface = semiboldTypeface()
							textColor = getColorFromRes(R.color.colorCarName)
							textSize = 20f
						}.lparams {
							rightMargin = dip(12)
							width = wrapContent
							height = wrapContent
						}

						// The separator image sits at the frame's top-left over the plate text's
						// 20dp left padding, so the two overlap rather than sit side by side.
						frameLayout {
							txtRegPlate = textView {
								setAllCaps(true)
								backgroundResource = R.drawable.drawableTachoBadge
								setPadding(dip(20), dip(3), dip(8), dip(3))
								typeface = semiboldTypeface()
								textColor = getColorFromRes(R.color.colorSecondary)
								textSize = 14f
							}.lparams {
								width = wrapContent
								height = dip(25)
							}

							imageView {
								backgroundResource = R.drawable.drawableSeparator
							}.lparams {
								width = dip(10)
								height = dip(25)
							}

						}.lparams {
							topMargin = dip(6)
							height = wrapContent
						}.apply {
							layoutRegPlate = this
						}

						txtDescription = textView {
							typeface = regularTypeface()
							textColor = getColorFromRes(R.color.colorSecondary)
							textSize = 13f
						}.lparams {
							width = wrapContent
							height = wrapContent
							topMargin = dip(12)
						}
					}.lparams {
						gravity = android.view.Gravity.LEFT or android.view.Gravity.CENTER_VERTICAL
						width = wrapContent
						height = wrapContent
						verticalMargin = dimen(R.dimen.dimenRowMargin)
					}
				}.lparams {
					horizontalMargin = dip(5)
					width = matchParent
					verticalMargin = dip(5)
				}
			}
		}

		/**
		 * Reading any of these before createView runs throws UninitializedPropertyAccessException.
		 */
		lateinit var bgrLayout: LinearLayout
		lateinit var avatarLayout: FrameLayout
		lateinit var imgCar: ImageView
		lateinit var txtName: TextView
		lateinit var txtDescription: TextView
		lateinit var txtRegPlate: TextView
		lateinit var layoutRegPlate: View

	}

}
