/*
 * Builds the agreements-update screen in code with Anko: a full-screen scrolling column holding
 * header images, a title, a description, two checkbox rows, a note and a continue button. The
 * widgets the fragment needs later are kept in lateinit fields. Those fields are set only once a
 * has run, so the fragment must create the view before touching them. The description is left
 * empty here for the fragment to fill.
 */
package cz.elleza.screens.updateagreements

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cz.alrenex.extensions.anko.layout.ViewLayout
import cz.elleza.R
import cz.elleza.screens.layout.CheckTextLayout
import cz.elleza.screens.layout.styleLargeTitle
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.regularTypeface
import org.jetbrains.anko.*
import org.jetbrains.anko.support.v4.nestedScrollView

class UpdateAgreementsLayout(context: Context) : ViewLayout(context) {

    lateinit var txtDescription: TextView
    lateinit var checkAgreement: CheckTextLayout
    lateinit var checkAgreementPersonal: CheckTextLayout
    lateinit var btnContinue: Button

    /**
     * Returns the nestedScrollView as the root; each builder call below nests its view inside the
     * enclosing one.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        nestedScrollView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.background

            verticalLayout {
                horizontalPadding = dimen(R.dimen.screen_padding)
                verticalPadding = dip(32)

                imageView(R.drawable.img_agreements_header).lparams(width = wrapContent, height = wrapContent) {
                    bottomMargin = dip(25)
                    gravity = Gravity.CENTER
                }

                // Two zero-width frames with weight 0.5 split the row in half. The left image sits
                // at the end of its half with a 35dp end margin and the right image at the start
                // of its half, so the pair meets near the center with a 35dp gap.
                linearLayout {
                    frameLayout {
                        imageView(R.drawable.img_agreements_left).lparams(width = wrapContent, height = wrapContent) {
                            gravity = Gravity.END
                            marginEnd = dip(35)
                        }
                    }.lparams(width = 0, weight = 0.5f)

                    frameLayout {
                        imageView(R.drawable.img_agreements_right).lparams(width = wrapContent, height = wrapContent) {
                            gravity = Gravity.START
                        }
                    }.lparams(width = 0, weight = 0.5f)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(40)
                }

                textView(R.string.update_agreements_title) {
                    styleLargeTitle()
                    textColorResource = R.color.text_title
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(width = matchParent) {
                    bottomMargin = dip(18)
                    // This margin adds to the column's screen_padding, so the title is inset by
                    // twice that amount on each side.
                    horizontalMargin = dimen(R.dimen.screen_padding)
                }

                txtDescription = textView {
                    textColorResource = R.color.text_body
                    textSize = 15f
                    typeface = regularTypeface()
                    setLineSpacing(0f, 1.2f)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(28)
                }

                // CheckTextLayout builds its view through createView rather than an Anko builder,
                // so its layout params and its addView call are done by hand here.
                checkAgreement = CheckTextLayout(this)
                checkAgreement.createView().apply {
                    // Android saves a view's state under its id, so distinct ids let each
                    // checkbox's checked state be restored separately.
                    checkAgreement.checkBox.id = R.id.check_agreement
                    lparams {
                        bottomMargin = dip(8)
                    }
                    addView(this)
                }

                checkAgreementPersonal = CheckTextLayout(this)
                checkAgreementPersonal.createView().apply {
                    checkAgreementPersonal.checkBox.id = R.id.check_agreement_personal
                    lparams {
                        bottomMargin = dip(28)
                    }
                    addView(this)
                }

                textView(R.string.update_agreements_note) {
                    textColorResource = R.color.text_body
                    textSize = 15f
                    typeface = regularTypeface()
                    setLineSpacing(0f, 1.2f)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(32)
                }

                // Kept so the fragment can expose this button's clicks as continueClicks.
                btnContinue = button(R.string.update_agreements_continue) {
                    styleTintedButton()
                }.lparams(width = matchParent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(width = matchParent)
        }
    }
}
