/*
 * Builds the login screen's view tree in code with Anko. The tree is a scrolling vertical column
 * with an email field, a password field with a visibility toggle, a confirm button and a
 * forgotten-password text. The four lateinit widget fields are assigned only while createView
 * builds the tree, so it must run before any of them is read. Each call builds a new tree and
 * rebinds the fields to it. LoginFragment reads these fields to wire up input streams, error texts
 * and the link click.
 */
package cz.elleza.screens.login

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.elleza.R
import cz.elleza.screens.layout.styleDisabledText
import cz.elleza.screens.layout.styleInputFieldHighlighted
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.emailInputType
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.passwordInputType
import cz.elleza.views.TextInputField

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class LoginLayout(val ctx: Context) {

    /**
     * These are the outer TextInputLayout wrappers; errors and hints are set on them, and the
     * inner field is reached through editText.
     */
    lateinit var editEmail: TextInputLayout
    lateinit var editPassword: TextInputLayout

    lateinit var btnConfirm: Button
    lateinit var txtForgotten: TextView

    fun createView(): View {

        // UI builds the tree in an Anko context, and .view returns its root, the scroll view.
        return ctx.UI {
            scrollView {
                backgroundColor = getColorFromRes(R.color.login_background)

                verticalLayout {
                    padding = dimen(R.dimen.screen_padding)

                    // With theme 0, ankoView keeps the context's theme; the returned
                    // TextInputField is stored as the email wrapper.
                    editEmail = ankoView({ TextInputField(it) }, 0) {
                        id = R.id.login_email_layout
                        styleInputFieldHighlighted()

                        // The nested edit text becomes the wrapper's child, which is what the
                        // fragment later reaches through editText.
                        ankoView({ TextInputEditText(it) }, 0) {
                            // Fixed ids let Android save and restore the typed text when the view
                            // is recreated.
                            id = R.id.login_email
                            styleTextInputEdit()
                            inputType = emailInputType()
                        }
                        hint = getStringRes(R.string.email_hint)

                    }.lparams(width = matchParent, height = wrapContent) {
                        // There is 5dp below the email field, against 30dp below the password
                        // field and the button, so the two fields sit close together as a group.
                        bottomMargin = context.dip(5)
                    }

                    editPassword = ankoView({ TextInputField(it) }, 0) {
                        id = R.id.login_password_layout
                        isPasswordVisibilityToggleEnabled = true
                        styleInputFieldHighlighted()

                        ankoView({ TextInputEditText(it) }, 0) {
                            id = R.id.login_password
                            styleTextInputEdit()
                            // The call sits inside the edit text's block, but Kotlin resolves it
                            // against the enclosing TextInputField receiver, because
                            // TextInputEditText has no such method.
                            setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(context, R.drawable.password_toggle))
                            inputType = passwordInputType()
                        }
                        hint = getStringRes(R.string.password_hint)

                    }.lparams(width = matchParent, height = wrapContent) {
                        bottomMargin = context.dip(30)
                    }

                    btnConfirm = button {
                        id = R.id.login_confirm
                        styleTintedButton()
                        textResource = R.string.login_button
                    }.lparams(width = matchParent, height = wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = context.dip(30)
                    }

                    // The fragment attaches this view's click handler; the 16dp padding enlarges
                    // the area that can be tapped.
                    txtForgotten = textView {
                        styleDisabledText()
                        text = getStringRes(R.string.forgot_password)
                        padding = dip(16)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(width = matchParent, height = wrapContent) {
                    }
                }
            }

        }.view
    }

}
