/*
 * Builds in code with Anko a card view for one application alert. The card holds a subject chip,
 * then either a fixed icon or a user avatar with an optional percentage ring, then a title, body
 * text and an action button. createView builds the whole tree from the alert held by the instance,
 * so each call returns a new, separate view. The button forwards taps to the alert's clickAction.
 */
package cz.elleza.screens.dashboard

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.loadUrlWithCallback
import cz.elleza.views.CirclePercentView

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ApplicationAlertLayout(val applicationAlert: ApplicationAlert) {
    fun createView(parent: ViewGroup): View = parent.getAnkoContext().frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        // The 8dp padding on the full-size outer frame leaves a margin around the card background.
        padding = dip(8)
        verticalLayout {
            backgroundResource = R.drawable.bg_application_alert
            horizontalPadding = dip(16)
            topPadding = dip(16)
            bottomPadding = dip(16)
            textView(applicationAlert.subject) {
                backgroundResource = R.drawable.bg_application_alert_subject
                textSize = 14f
                textColor = getColorFromRes(R.color.primary_text)
                typeface = semiboldTypeface()
                gravity = Gravity.CENTER
            }.lparams(wrapContent, dip(48)) {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // When the alert has an icon resource, it is shown centered and unscaled in a row of
            // alert_icon_height.
            applicationAlert.iconResource?.let { resId ->
                imageView {
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(resId)
                }.lparams(matchParent, dimen(R.dimen.alert_icon_height))
            }?: kotlin.run {
                frameLayout {
                    // The placeholder image stays until the avatar URL, if any, is loaded into
                    // this view.
                    val avatarView = ankoView({ CircleImageView(it) }, theme = 0) {
                        imageResource = R.drawable.ic_avatar_placeholder
                    }.lparams(dimen(R.dimen.alert_avatar_size), dimen(R.dimen.alert_avatar_size)) {
                        gravity = Gravity.CENTER
                    }

                    applicationAlert.userAvatar?.let { url ->
                        avatarView.loadUrlWithCallback(url)
                    }

                    // Children of the frame are stacked in order, so the ring and label added here
                    // draw over the avatar, which is faded to 40% opacity.
                    applicationAlert.percentage?.let { percentage ->
                        avatarView.alpha = 0.4f

                        customView<CirclePercentView> {
                            // Scales the percentage to a fraction for the ring view, e.g. 75
                            // becomes 0.75.
                            this.percentage = percentage.div(100f)
                        }.lparams(dimen(R.dimen.alert_percent_size), dimen(R.dimen.alert_percent_size)) {
                            gravity = Gravity.CENTER
                        }

                        // Shows the raw percentage followed by a percent sign, e.g. 75 shows as
                        // 75%.
                        textView("$percentage%") {
                            textSize = 32f
                            textColor = getColorFromRes(R.color.primary_text)
                            typeface = semiboldTypeface()
                            ellipsize = TextUtils.TruncateAt.END
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER
                        }
                    }
                }.lparams(matchParent, dimen(R.dimen.alert_icon_height))
            }

            textView(applicationAlert.title) {
                textSize = 22f
                textColor = getColorFromRes(R.color.primary_text)
                typeface = semiboldTypeface()
                gravity = Gravity.CENTER_HORIZONTAL
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(8)
            }

            textView(applicationAlert.text) {
                textSize = 13f
                textColor = colorWithAlpha(R.color.primary_text, 60)
                typeface = regularTypeface()
                gravity = Gravity.CENTER_HORIZONTAL
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(matchParent, 0, 1f) {
                topMargin = dip(8)
            }

            button(applicationAlert.buttonText) {
                styleTintedButton()
            }.lparams(matchParent, wrapContent) {
                // A 32dp gap separates the button from the body; each tap calls the alert's
                // clickAction.
                topMargin = dip(32)
            }.onClick { applicationAlert.clickAction.invoke() }
        }.lparams(matchParent, matchParent)
    }
}
