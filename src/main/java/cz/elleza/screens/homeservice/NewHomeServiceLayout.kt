/*
 * Builds the home-service form with Anko: a scroll view holds a vertical stack of a name field
 * with a search icon laid over it, then phone, email, a multi-line address, a stretching spacer
 * and a save button. createView assigns every lateinit field as it builds the matching view, so it
 * must run before any of them is read. NewHomeServiceFragment reads those fields for text streams,
 * errors and clicks. The fields get ids 1 to 4, and nextFocusDownId chains them in that order.
 */
package cz.elleza.screens.homeservice

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import cz.alrenex.extensions.android.drawable
import cz.elleza.R
import cz.elleza.screens.layout.styleEditText
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getCompatColor
import cz.elleza.utils.getStringRes
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.semiboldTypeface
import cz.elleza.views.TextInputField
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class NewHomeServiceLayout(val context: Context) {
    lateinit var btnConfirm: Button
    lateinit var imgSearch: View
    lateinit var editName: TextInputLayout
    lateinit var editPhone: TextInputLayout
    lateinit var editEmail: TextInputLayout
    lateinit var editAddress: TextInputLayout

    /**
     * AnkoContextImpl is created with setContentView false, so the tree is only built here; the
     * trailing view returns its root.
     */
    fun createView(): View = with(AnkoContextImpl(context, context, false)) {
        scrollView {
            // Stretches the content to at least the viewport height, which lets the weighted space
            // below push the button to the bottom.
            isFillViewport = true

            verticalLayout {
                padding = dimen(R.dimen.screen_padding)

                // The frame stacks the search icon over the name field; bottom-right gravity plus
                // a 20dp bottom margin places it beside the input line.
                frameLayout {
                    ankoView({ TextInputField(it) }, theme = 0) {
                        // The ids are fixed numbers, and each nextFocusDownId names the next
                        // field, for example name 1 to phone 2. The address field, id 4, sets none
                        // and ends the chain.
                        id = 1
                        nextFocusDownId = 2
                        styleInputFieldHighlighted()
                        // The inner TextInputEditText becomes the field's child, which is what the
                        // fragment reaches through editText!!.
                        ankoView({ TextInputEditText(it) }, theme = 0) {
                            styleEditTextField()
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        }
                        hint = getStringRes(R.string.home_service_name)
                    }.let { editName = it }

                    imageView {
                        padding = dip(16)
                        background = context.resolveThemeDrawable(R.attr.selectableBackground)
                        // mutate() comes before the tint so the tint does not change the shared
                        // ic_search drawable used elsewhere; the !! throws if the drawable cannot
                        // be loaded.
                        val icon = DrawableCompat.wrap(context!!.drawable(R.drawable.ic_search)!!.mutate())
                        DrawableCompat.setTint(icon, context.getCompatColor(R.color.text_primary))
                        setImageDrawable(icon)
                    }.lparams(width = wrapContent, height = wrapContent, gravity = Gravity.BOTTOM or Gravity.RIGHT) {
                        bottomMargin = dip(20)
                    }.let { imgSearch = it }
                }.lparams(width = matchParent, height = wrapContent) {
                    bottomMargin = dip(5)
                }
                ankoView({ TextInputField(it) }, theme = 0) {
                    id = 2
                    nextFocusDownId = 3
                    styleInputFieldHighlighted()
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        styleEditTextField()
                        // Phone input type, so phone-style keyboards are offered.
                        inputType = InputType.TYPE_CLASS_PHONE
                    }
                    hint = getStringRes(R.string.home_service_phone)
                }.lparams(width = matchParent, height = wrapContent) {
                    bottomMargin = dip(5)
                }.let { editPhone = it }

                ankoView({ TextInputField(it) }, theme = 0) {
                    id = 3
                    nextFocusDownId = 4
                    styleInputFieldHighlighted()
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        styleEditTextField()
                        inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                    }
                    hint = getStringRes(R.string.home_service_email)
                }.lparams(width = matchParent, height = wrapContent) {
                    bottomMargin = dip(5)
                }.let { editEmail = it }

                ankoView({ TextInputField(it) }, theme = 0) {
                    id = 4
                    styleInputFieldHighlighted()
                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        // singleLine = false lets the address wrap over several lines, unlike the
                        // other three fields.
                        styleEditTextField(singleLine = false)
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    }
                    hint = getStringRes(R.string.home_service_address)
                }.lparams(width = matchParent, height = wrapContent) {
                    bottomMargin = dip(5)
                }.let { editAddress = it }

                space {

                }.lparams(width = wrapContent, height = wrapContent) {
                    // Weight 1 gives the space all leftover height in the vertical layout, so on
                    // tall screens the save button sits at the bottom.
                    weight = 1f
                    bottomMargin = dip(20)
                }

                button {
                    styleTintedButton()
                    textResource = R.string.save
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }.let { btnConfirm = it }
            }
        }
        view
    }

    /**
     * Shared text styling for every form input: styleEditText with the given single-line flag,
     * primary text colour and the semibold typeface; single line is the default.
     */
    fun EditText.styleEditTextField(singleLine: Boolean = true) {
        styleEditText(singleLine)
        textColor = getColorFromRes(R.color.text_primary)
        typeface = semiboldTypeface()
    }
}
