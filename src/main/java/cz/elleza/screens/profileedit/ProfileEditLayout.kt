/*
 * Builds the profile editing screen in code with the Anko DSL and returns a scrolling view tree.
 * The lateinit fields are assigned only inside createView, so it must run before any caller reads
 * them. Reading a field earlier throws UninitializedPropertyAccessException. Each call builds a
 * fresh tree and points the fields at the new views. The exposed fields let a caller fill in
 * values and attach listeners without looking views up by id.
 */
package cz.elleza.screens.profileedit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton

import cz.elleza.R
import cz.elleza.screens.layout.styleRadioButton
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.views.PasswordViewField
import cz.elleza.views.TextViewField

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView

/**
 * The Context passed in is the one every view in the tree is created with.
 */
class ProfileEditLayout(val ctx: Context) {
    /**
     * The text fields run top to bottom in the same order as the ids 1 to 8 given to them in
     * createView.
     */
    lateinit var txtUsername: TextViewField
    lateinit var txtName: TextViewField
    lateinit var txtSurname: TextViewField
    lateinit var txtEmail: TextViewField
    lateinit var txtNewPassword: PasswordViewField
    lateinit var txtPhone: TextViewField
    lateinit var txtBirthdate: TextViewField
    lateinit var txtZipcode: TextViewField
    lateinit var radioGender: RadioGroup
    lateinit var btnSave: Button
    lateinit var layoutLogout: View
    lateinit var imgAvatar: ImageView
    lateinit var imgSelectPicture: ImageView

    /**
     * Everything hangs under a single ScrollView, and AnkoContext's view property returns that
     * ScrollView as the root.
     */
    fun createView(): View {
        return ctx.UI {
            scrollView {
                backgroundColor = getColorFromRes(R.color.screen_background)
                // Makes the inner vertical layout at least as tall as the viewport, so short
                // content still fills the screen background.
                isFillViewport = true

                verticalLayout {
                    frameLayout {
                        backgroundResource = R.drawable.avatar_frame_background
                        horizontalPadding = dip(12)
                        verticalPadding = dip(12)

                        // Theme 0 means no theme override. CircleImageView shows the placeholder
                        // cropped to a circle.
                        imgAvatar = ankoView({ CircleImageView(it) }, 0) {
                            imageResource = R.drawable.avatar_placeholder
                        }
                        // It is added after the avatar in the same FrameLayout, so it draws on top
                        // of it. Right gravity places it at the frame's top right corner.
                        imgSelectPicture = imageView {
                            imageResource = R.drawable.ic_select_picture
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.RIGHT
                        }
                    }.lparams(dimen(R.dimen.avatar_size), dimen(R.dimen.avatar_size)) {
                        gravity = Gravity.CENTER
                        verticalMargin = dip(28)
                    }
                    txtUsername = ankoView({ TextViewField(it) }, 0) {
                        // Hard-coded ids 1 to 8 give each field a distinct id in on-screen order,
                        // from username to zipcode.
                        id = 1
                        title = getStringRes(R.string.profile_username)
                    }

                    txtName = ankoView({ TextViewField(it) }, 0) {
                        id = 2
                        title = getStringRes(R.string.profile_name)

                    }

                    txtSurname = ankoView({ TextViewField(it) }, 0) {
                        id = 3
                        title = getStringRes(R.string.profile_surname)
                    }

                    txtEmail = ankoView({ TextViewField(it) }, 0) {
                        id = 4
                        title = getStringRes(R.string.profile_email)
                    }

                    // Unlike the other fields, this one is a PasswordViewField.
                    txtNewPassword = ankoView({ PasswordViewField(it) }, 0) {
                        id = 5
                        title = getStringRes(R.string.profile_new_password)
                    }

                    txtPhone = ankoView({ TextViewField(it) }, 0) {
                        id = 6
                        title = getStringRes(R.string.profile_phone)
                    }

                    txtBirthdate = ankoView({ TextViewField(it) }, 0) {
                        id = 7
                        title = getStringRes(R.string.profile_birthdate)
                    }

                    txtZipcode = ankoView({ TextViewField(it) }, 0) {
                        id = 8
                        title = getStringRes(R.string.profile_zipcode)
                    }

                    linearLayout {
                        horizontalPadding = dimen(R.dimen.horizontal_padding)
                        topPadding = dip(16)
                        rightPadding = dimen(R.dimen.horizontal_padding)
                        // The row has no bottom padding, and the space below it comes from its
                        // 20dp bottom margin instead.
                        bottomPadding = dip(0)

                        textView {
                            setText(getStringRes(R.string.gender_title))
                            styleSubtitleText()
                        }.lparams(wrapContent, wrapContent) {
                            // Width 0 with weight 1, against weight 2 for the radio group, splits
                            // the row one third to two thirds. For example, 300px of inner width
                            // gives the title 100px and the group 200px.
                            width = 0
                            height = wrapContent
                            weight = 1f
                            gravity = Gravity.CENTER_VERTICAL
                        }

                        radioGender = radioGroup {
                            // Pushes both buttons to the right edge of the group's two-thirds
                            // share.
                            gravity = Gravity.RIGHT
                            orientation = RadioGroup.HORIZONTAL

                            ankoView({ AppCompatRadioButton(it) }, 0) {
                                // These ids come from resources, not the numeric scheme above, so
                                // a caller can compare checkedRadioButtonId against
                                // R.id.radio_male or R.id.radio_female.
                                id = R.id.radio_male

                                styleRadioButton()

                                setText(R.string.gender_first_option)
                            }.lparams(wrapContent, wrapContent) {
                                width = wrapContent
                                height = wrapContent
                                // The 40dp right margin is the only gap between the two options.
                                // The second option gets no margin, so it sits flush at the right.
                                rightMargin = context.dip(40)
                            }

                            ankoView({ AppCompatRadioButton(it) }, 0) {
                                id = R.id.radio_female
                                styleRadioButton()

                                setText(R.string.gender_second_option)
                            }.lparams(wrapContent, wrapContent) {
                                width = wrapContent
                                height = wrapContent
                            }
                        }.lparams(wrapContent, wrapContent) {
                            width = 0
                            height = wrapContent
                            weight = 2f
                        }
                    }.lparams(matchParent, wrapContent) {
                        width = matchParent
                        height = wrapContent
                        // Separates the gender row from the save button.
                        bottomMargin = context.dip(20)
                    }

                    btnSave = button {
                        styleTintedButton()

                        setText(R.string.profile_btn_save)
                    }.lparams(matchParent, wrapContent) {
                        // Fills the width minus horizontal_padding on each side, which lines its
                        // edges up with the gender row's padding.
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = context.dip(16)
                        leftMargin = dimen(R.dimen.horizontal_padding)
                        rightMargin = dimen(R.dimen.horizontal_padding)

                    }

                    // The FrameLayout, not the inner TextView, is the exposed view. A listener on
                    // layoutLogout therefore covers the full-width area including the 16dp
                    // padding.
                    layoutLogout = frameLayout {
                        padding = dip(16)
                        // The background is the drawable resolved from the theme attribute
                        // clickable_background.
                        background = context.resolveThemeDrawable(R.attr.clickable_background)

                        textView {
                            textColor = getColorFromRes(R.color.logout_text)
                            // TextView.textSize is interpreted as scaled pixels, so this text is
                            // 13sp.
                            textSize = 13f
                            typeface = regularTypeface()
                            setText(getStringRes(R.string.profile_logout))

                            // The icon goes in the left slot, and the three zeros leave the top,
                            // right and bottom slots empty. A 10dp gap separates the icon from the
                            // label.
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_logout, 0, 0, 0)
                            compoundDrawablePadding = dip(10)
                        }.lparams(wrapContent, wrapContent) {
                            // The label is centered horizontally within the full-width frame.
                            gravity = Gravity.CENTER_HORIZONTAL
                            width = wrapContent
                        }
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
            }
        }.view
    }
}
