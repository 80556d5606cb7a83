/*
 * Builds a single screen, centred on the page, with a title, a description and two full-width
 * buttons. The two buttons are kept in lateinit properties that createView assigns, so the
 * fragment attaches its click handlers only after the view has been created. The margins below
 * each block space them out: 12 dp after the title, 25 dp after the description and 18 dp between
 * the buttons.
 */
package cz.elleza.screens.registration.forceregistration

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import cz.alrenex.extensions.anko.layout.ViewLayout
import cz.elleza.R
import cz.elleza.screens.layout.styleLargeTitle
import cz.elleza.screens.layout.styleStandardButton
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Tells an anonymous user that the app can now be used only with an account, and offers the
 * registration and the Facebook sign-in, which both keep the anonymous user's data.
 */
@SuppressLint("ViewConstructor")
class ForceRegistrationLayout(context: Context) : ViewLayout(context) {

	/**
	 * Both buttons are assigned in createView and must not be read before it runs.
	 */
	lateinit var btnRegister: Button
	lateinit var btnLoginFb: Button

	override fun createView(ui: AnkoContext<Context>) = with(ui) {
		nestedScrollView {
			layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
			// Together with the match-parent size, this stretches the inner layout to the screen
			// height, so the CENTER gravity below can centre the content vertically.
			isFillViewport = true
			verticalLayout {
				gravity = Gravity.CENTER
				// 16 dp of padding on every side of the content.
				padding = dip(16)

				textView(R.string.force_registration_title) {
					styleLargeTitle()
					gravity = Gravity.CENTER_HORIZONTAL
				}.lparams(matchParent, wrapContent) {
					bottomMargin = dip(12)
				}
				textView(R.string.force_registration_description) {
					typeface = regularTypeface()
					// Sizes without a unit, such as 15f here, are in sp.
					textSize = 15f
					setLineSpacing(0f, 1.2f)
					gravity = Gravity.CENTER_HORIZONTAL
				}.lparams(matchParent, wrapContent) {
					bottomMargin = dip(25)
				}
				btnRegister = button(R.string.main_register) {
					// The tinted style sets the register button apart from the standard-styled
					// Facebook button below.
					styleTintedButton()
				}.lparams(matchParent, wrapContent) {
					bottomMargin = dip(18)
				}
				btnLoginFb = button(R.string.main_login_facebook) {
					styleStandardButton()
				}.lparams(matchParent, wrapContent)
			}.lparams(matchParent, wrapContent)
		}
	}
}
