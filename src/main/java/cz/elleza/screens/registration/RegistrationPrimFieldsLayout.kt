/*
 * Builds a scrolling registration form in code with Anko and returns it without attaching it to an
 * activity. The form has nickname, email and password fields, two checkbox rows and a confirm
 * button held at the bottom by a weighted gap. The form is built only when createView runs, and
 * that is also when the six public properties are filled, so callers must call createView before
 * they read any of them.
 */
package cz.elleza.screens.registration

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.elleza.R
import cz.elleza.screens.layout.CheckTextLayout
import cz.elleza.screens.layout.styleInputField
import cz.elleza.screens.layout.styleTextInputEdit
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.emailInputType
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.passwordInputType
import cz.elleza.views.TextInputField

import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textResource
import org.jetbrains.anko.verticalLayout

class RegistrationPrimFieldsLayout(private val ctx: Context) {

    /**
     * Passing false keeps AnkoContextImpl from setting the tree as content. Each call builds a new
     * tree and reassigns every property, so earlier references then point to a tree that is no
     * longer used.
     */
    fun createView(): View = with(AnkoContextImpl(ctx, ctx, false)) {
        scrollView {
            // Filling the viewport stretches the vertical layout to the screen height when the
            // content is shorter. The weighted space below then has height to take. Without it,
            // the button would sit directly under the checkboxes.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.background)

            verticalLayout {
                padding = dimen(R.dimen.screenPadding)

                // The property holds the outer TextInputField. The id goes on the inner
                // TextInputEditText, so lookups by R.id.registrationNick find the editable text,
                // not its wrapper.
                editNick = ankoView({ TextInputField(it) }, theme = 0) {
                    styleInputField()

                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        id = R.id.registrationNick
                        styleTextInputEdit()
                    }
                    hint = getStringRes(R.string.registrationNickHint)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(5)
                }

                editEmail = ankoView({ TextInputField(it) }, theme = 0) {
                    styleInputField()

                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        id = R.id.registrationEmail
                        styleTextInputEdit()
                        inputType = emailInputType()
                    }
                    hint = getStringRes(R.string.registrationEmailHint)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(5)
                }

                editPassword = ankoView({ TextInputField(it) }, theme = 0) {
                    isPasswordVisibilityToggleEnabled = true
                    styleInputField()

                    ankoView({ TextInputEditText(it) }, theme = 0) {
                        id = R.id.registrationPassword
                        styleTextInputEdit()
                        inputType = passwordInputType()
                        passwordVisibilityToggleDrawable = ContextCompat.getDrawable(context, R.drawable.passwordToggle)
                    }
                    hint = getStringRes(R.string.registrationPasswordHint)
                }.lparams(width = matchParent) {
                    bottomMargin = dip(6)
                }

                // CheckTextLayout receives this vertical layout as its parent context. The
                // checkbox id is set only after createView has returned the row's view, and the
                // row is added by hand with addView.
                checkAgreement = CheckTextLayout(this)
                val agreementView = checkAgreement.createView()
                checkAgreement.checkBox.id = R.id.registrationAgreement
                // Inside the Anko layout scope, lparams stores the margin params on the view. The
                // later addView call keeps them.
                agreementView.lparams {
                    bottomMargin = dip(8)
                }
                addView(agreementView)

                checkAgreementPersonal = CheckTextLayout(this)
                val agreementPersonalView = checkAgreementPersonal.createView()
                checkAgreementPersonal.checkBox.id = R.id.registrationAgreementPersonal
                agreementPersonalView.lparams {
                    bottomMargin = dip(8)
                }
                addView(agreementPersonalView)

                // Flexible gap pushing the confirm button to the bottom
                space().lparams {
                    weight = 1f
                    bottomMargin = dip(20)
                }

                btnConfirm = button {
                    styleTintedButton()
                    textResource = R.string.registrationConfirm
                }.lparams(width = LinearLayout.LayoutParams.MATCH_PARENT) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
        view
    }

    /**
     * These stay unset until createView assigns them. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editNick: TextInputLayout
    lateinit var editEmail: TextInputLayout
    lateinit var editPassword: TextInputLayout
    lateinit var checkAgreement: CheckTextLayout
    lateinit var checkAgreementPersonal: CheckTextLayout
    lateinit var btnConfirm: Button
}
