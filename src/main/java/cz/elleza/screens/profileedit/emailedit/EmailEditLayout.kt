/*
 * Builds the email edit screen in code with Anko: a scrolling vertical column with a hint label,
 * an email input field and a save button pushed toward the bottom. createViewInternal assigns the
 * editEmail and btnConfirm fields as a side effect. EmailEditFragment then reads them to wire text
 * changes, clicks and errors, so they are usable only once createViewInternal has run.
 */
package cz.elleza.screens.profileedit.emailedit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.textfield.TextInputEditText

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleHintLabel
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.emailInputType
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.views.TextInputField

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class EmailEditLayout(parent: ViewGroup): ViewLayout(parent) {

    /**
     * Outer field whose inner TextInputEditText, added in createViewInternal, is what the fragment
     * reaches through editText.
     */
    lateinit var editEmail: TextInputField
    lateinit var btnConfirm: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return with(ankoContext) {
            scrollView {
                // Fill viewport stretches the column to at least the visible height, which gives
                // the weighted space below room to push the button down; taller content still
                // scrolls.
                isFillViewport = true
                backgroundColor = getColorFromRes(R.color.screen_background)

                verticalLayout {
                    // The same screen_padding dimension is applied to all four sides.
                    val padding = dimen(R.dimen.screen_padding)
                    setPadding(padding, padding, padding, padding)

                    textView {
                        gravity = Gravity.CENTER
                        styleHintLabel()
                        textResource = R.string.profile_edit_email_hint
                        textColorResource = R.color.hint_text
                        // A float textSize is in sp; the line spacing adds nothing and multiplies
                        // the height by 1.3.
                        textSize = 13f
                        setLineSpacing(0f, 1.3f)
                        typeface = regularTypeface()
                    }.lparams(matchParent, wrapContent) {
                        // Margins are 5dp above, 10dp on each side and 67dp below, which separates
                        // the hint from the input.
                        topMargin = dip(5)
                        horizontalMargin = dip(10)
                        bottomMargin = dip(67)
                    }

                    // The inner edit text is added as a child before the hint is set, and the
                    // fragment's editText!! lookups depend on this child being present.
                    editEmail = ankoView({ TextInputField(it) }, theme = 0) {
                        id = 1
                        styleInputFieldHighlighted()
                        ankoView({ TextInputEditText(it) }, theme = 0) {
                            styleTextInputEdit()
                            inputType = emailInputType()
                        }
                        hint = getStringRes(R.string.login_hint_email)
                    }

                    // With weight 1 and wrap-content height in the vertical layout, this space
                    // takes all leftover height, so the button sits at the bottom when content is
                    // short. Its 20dp bottom margin leaves a gap above the button.
                    space {
                    }.lparams(wrapContent, wrapContent) {
                        weight = 1.0f
                        bottomMargin = dip(20)
                    }

                    // Assigned to btnConfirm so the fragment can expose its clicks as
                    // confirmClicks.
                    btnConfirm = button {
                        styleTintedButton()
                        textResource = R.string.save_button
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
            }
        }
    }
}
