/*
 * Builds the force-update screen in code with Anko: a scroll view holding a centred vertical
 * column of an icon, a title, a description and an update button. Only the button is kept in a
 * field, so the fragment can read its clicks; that field is set while createView runs.
 */
package cz.elleza.screens.forceupdate

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import cz.alrenex.extensions.anko.layout.ViewLayout
import cz.elleza.R
import cz.elleza.screens.layout.styleLargeTitle
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

@SuppressLint("ViewConstructor")
class ForceUpdateLayout(context: Context) : ViewLayout(context) {

	lateinit var btnUpdate: Button

	override fun createView(ui: AnkoContext<Context>) = with(ui) {
		nestedScrollView {
			layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			// With fillViewport the column stretches to at least the viewport height, so its
			// CENTER gravity centres the content vertically on tall screens, while short screens
			// can still scroll.
			isFillViewport = true
			verticalLayout {
				gravity = Gravity.CENTER
				padding = dip(16)
				// These overrides must follow padding = dip(16), giving 16dp at the sides, 46dp on
				// top and 25dp at the bottom; setting padding afterwards would reset all four.
				topPadding = dip(46)
				bottomPadding = dip(25)

				imageView {
					setImageResource(R.drawable.ic_update)
					layoutParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						bottomMargin = dip(25)
					}
				}
				textView(R.string.force_update_title) {
					styleLargeTitle()
					gravity = Gravity.CENTER_HORIZONTAL
					layoutParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						bottomMargin = dip(12)
					}
				}
				textView(R.string.force_update_description) {
					typeface = regularTypeface()
					textSize = 15f
					// No extra spacing and a 1.2 multiplier, so a line normally 20px tall becomes
					// 24px.
					setLineSpacing(0f, 1.2f)
					gravity = Gravity.CENTER_HORIZONTAL
					layoutParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						bottomMargin = dip(25)
					}
				}
				btnUpdate = button(R.string.force_update_button) {
					styleTintedButton()
					layoutParams = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						gravity = Gravity.CENTER_HORIZONTAL
					}
				}
			}.lparams {
				width = ViewGroup.LayoutParams.MATCH_PARENT
				height = ViewGroup.LayoutParams.WRAP_CONTENT
			}
		}
	}
}
