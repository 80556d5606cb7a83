/*
 * Builds the main screen's view tree in code with Anko. It stacks a cropped full-screen background
 * image under a scrolling column of header images and three buttons. createView must run before
 * any button field is read, because the lateinit fields are assigned while the tree is built. Each
 * call creates new views and rebinds the fields. The caller attaches the click listeners.
 */
package cz.elleza.screens.main

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import cz.elleza.R
import cz.elleza.screens.layout.styleStandardButton
import cz.elleza.screens.layout.styleTintedButton
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textResource
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class MainLayout(val context: Context) {

    lateinit var btnLoginMail : Button
    lateinit var btnLoginFb : Button
    lateinit var btnRegister : Button

    /**
     * Passing false means the view is not set as the owner's content. The frame is returned for
     * the caller to attach.
     */
    fun createView(): View = with(AnkoContextImpl(context, context, false)) {
        frameLayout {
            // Added first, so it sits beneath the scroll view in the FrameLayout. CENTER_CROP
            // fills the frame and keeps the image's aspect ratio.
            imageView(R.drawable.main_background) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams(matchParent, matchParent)

            scrollView {
                // A RelativeLayout lets the button column be placed below the header by id.
                relativeLayout {
                    verticalLayout {
                        // below(R.id.main_header) refers to this id, so changing it breaks the
                        // button placement.
                        id = R.id.main_header
                        gravity = Gravity.CENTER
                        imageView(R.drawable.main_header_logo).lparams(matchParent, wrapContent)
                        imageView(R.drawable.main_header_title).lparams {
                            verticalMargin = dip(24)
                        }
                        imageView(R.drawable.main_header_subtitle).lparams {
                            bottomMargin = dip(33)
                        }
                        imageView(R.drawable.main_header_bottom)
                    }.lparams(matchParent, wrapContent) {
                        // At density 3, dip(95) becomes 285 px, which pushes the header and
                        // buttons down the screen.
                        topMargin = dip(95)
                        bottomMargin = dip(50)
                    }
                    verticalLayout {
                        padding = dimen(R.dimen.qsb_padding_M)

                        // Assigning the field inside the builder keeps a reference for the
                        // fragment's click handlers.
                        btnLoginMail = button(R.string.main_login_mail) {
                            styleTintedButton()
                        }.lparams(matchParent, wrapContent) {
                            gravity = Gravity.CENTER_HORIZONTAL
                            bottomMargin = dip(18)
                        }

                        btnLoginFb = button(R.string.main_login_facebook) {
                            styleStandardButton()
                        }.lparams(matchParent, wrapContent) {
                            gravity = Gravity.CENTER_HORIZONTAL
                            bottomMargin = dip(38)
                        }

                        btnRegister = button {
                            styleTintedButton()
                            // Set after styleTintedButton, so this background replaces any
                            // background the style set.
                            backgroundResource = R.drawable.bg_register_button
                            textResource = R.string.main_register
                        }.lparams(matchParent, wrapContent) {
                            gravity = Gravity.CENTER_HORIZONTAL
                            bottomMargin = dip(6)
                        }

                    }.lparams(matchParent, wrapContent) {
                        below(R.id.main_header)
                    }

                }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, matchParent)
        }
    }
}
