/*
 * Extension functions that load remote and asset images into ImageViews through Picasso or
 * ImageUtils, build Anko rows, titles and dividers from shared typefaces and alpha-tinted colours,
 * set input-type flags, and show field errors that can open an e-mail composer. The Anko builders
 * rely on colorWithAlpha and the typeface loaders defined below. showEmailError passes its
 * composed message to a caller-supplied sender, such as the fragment or activity sendEmail
 * variants. updateHintState ties a TextInputLayout's hint to its focus and content.
 */
@file:JvmName("ViewExtensionsKt")

package cz.elleza.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback

import cz.alrenex.extensions.android.drawable
import cz.elleza.R

import io.github.ackeecz.resizin.sdk.Crop
import io.github.inflationx.calligraphy3.TypefaceUtils

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

fun android.widget.ImageView.loadUrl(url: String, callback: com.squareup.picasso.Callback) {
    cz.elleza.utils.ImageUtils.loadImage(url, this, callback)
}

fun android.widget.ImageView.loadUrlCropped(url: String, crop: io.github.ackeecz.resizin.sdk.Crop, @androidx.annotation.DrawableRes placeHolderId: Int? = null) {
   cz.elleza.utils.ImageUtils.loadImageWithOptions(url, this, crop, placeholderResource = placeHolderId)
}

fun android.widget.ImageView.loadUrlWithPlaceholder(url: String, @androidx.annotation.DrawableRes placeholder: Int? = null) {
   cz.elleza.utils.ImageUtils.loadImageWithOptions(url, this, placeholderResource = placeholder)
}

fun android.widget.ImageView.loadUrlWithPlaceholderRes(url: String, placeHolderRes: Int, callBack: Callback? = null) {
    // If the placeholder drawable lookup yields null, the let block is skipped and no image
    // request is made.
    context.drawable(placeHolderRes)?.let {
        com.squareup.picasso.Picasso.get()
                .load(url)
                .placeholder(it).apply {
                    if (callBack != null) {
                        into(this@loadUrlWithPlaceholderRes, callBack)
                    } else {
                        into(this@loadUrlWithPlaceholderRes)
                    }
                }
    }
}

fun android.widget.ImageView.loadUrlWithCallback(url: String, callBack: com.squareup.picasso.Callback? = null) {
    if (callBack !=  null) {
        com.squareup.picasso.Picasso.get()
                .load(url)
                .into(this, callBack)
    } else {
        com.squareup.picasso.Picasso.get().load(url).into(this)

    }
}

fun android.widget.ImageView.loadUrlResized(url: String, width: Int, height: Int, callBack: Callback?) {
    if (callBack != null)
        com.squareup.picasso.Picasso.get()
                .load(url)
                .resize(width, height)
                .centerCrop()
                .into(this, callBack)
    else
        com.squareup.picasso.Picasso.get()
                .load(url)
                .resize(width, height)
                .centerCrop()
                .into(this)

}

/**
 * The defaults read the view's current size, which is 0 before the view has been laid out.
 */
fun android.widget.ImageView.loadUrlCroppedResized(url: String, width: Int = this.width, height: Int = this.height, crop: Crop = Crop.FIT, callback: com.squareup.picasso.Callback? = null) {
    cz.elleza.utils.ImageUtils.loadImageWithSize(url, this, width, height, crop, callback)
}

fun android.widget.CheckBox.setCheckedIfChanged(checked: Boolean?) {
    // A null argument counts as false. The setter is skipped when the state already matches.
    if (isChecked != checked) isChecked = checked ?: false
}

fun android.view.View.setVisible(value: Boolean) {
    visibility = if (value) android.view.View.VISIBLE else android.view.View.GONE
}

fun android.widget.EditText.setTextIfChanged(value: String?) {
    // Only non-null, non-empty values that differ from the current text are written. Null or empty
    // input leaves the field untouched, and skipping equal text avoids resetting the cursor and
    // firing text watchers.
    if (!value.equals(text.toString()) && !value.isNullOrEmpty()) {
        setText(value)
    }
}

fun cz.elleza.views.TextInputHintField.showEmailError(message: String?, sendEmail: (email: String, title: String, message: String) -> Unit) {
    if (message != null) {
        val pattern = android.util.Patterns.EMAIL_ADDRESS
        val matcher = pattern.matcher(message)
        // Only the first e-mail address the pattern finds is highlighted and used as the
        // recipient; a message without one falls through to the plain error below.
        if (matcher.find()) {
            val emailAddress = matcher.group()
            val start = message.indexOf(emailAddress)
            val textBefore = android.text.SpannableString(message.substring(0, start))
            val textToBold = android.text.SpannableString(emailAddress)
            val textAfter = android.text.SpannableString(message.substring(start + emailAddress.length, message.length))
            val color = ContextCompat.getColor(context, R.color.textPrimary)
            // The address is coloured with textPrimary, not given a bold style, and the
            // surrounding text keeps the default error styling.
            textToBold.setSpan(android.text.style.ForegroundColorSpan(color), 0, textToBold.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setError(android.text.TextUtils.concat(textBefore, textToBold, textAfter))
            errorView.onClick {
                val emailTitle = context.getString(R.string.errorEmailSubject)
                val emailBodyTemplate = context.getString(R.string.errorEmailBody)
                val emailBody = emailBodyTemplate
                        .replace("{0}", message)
                        .replace("{1}", editText.text.toString())
                sendEmail(emailAddress, emailTitle, emailBody)
            }
            // Returning here skips the reset below, which would otherwise clear the listener just
            // installed.
            return
        }
    }
    setError(message)
    // Clearing the listener stops an earlier e-mail handler from staying active after the error
    // changes to null or to a message without an address.
    errorView.setOnClickListener(null)
}

fun cz.elleza.screens.base.fragment.BaseFragment.sendEmail(email: String, subject: String, body: String) {
    val builder = ShareCompat.IntentBuilder.from(requireActivity())
    // This MIME type makes the chooser offer apps that handle mail messages rather than every
    // share target.
    builder.setType("message/rfc822")
    builder.addEmailTo(email)
    builder.setSubject(subject)
    builder.setText(body)
    builder.startChooser()
}

/** The e-mail composer started from an activity (the main screen's feedback). */
fun sendEmail(activity: android.app.Activity, email: String, subject: String, body: String) {
    ShareCompat.IntentBuilder.from(activity).setType("message/rfc822").addEmailTo(email)
        .setSubject(subject).setText(body).startChooser()
}

fun View.getStringRes(res: Int): String = context.getString(res)

fun <T : View> T.applyDefaultMargins(): T {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        margin = dimen(R.dimen.defaultMargin)
    }
    return this
}

fun RadioGroup.checkRadioButton(checkId: Int) {
    // check() is only called when a different button is selected.
    if (checkedRadioButtonId != checkId) {
        check(checkId)
    }
}

fun View.getColorFromRes(res: Int): Int {
    return context.getCompatColor(res)
}

fun View.colorWithAlpha(res: Int, alphaPercent: Int): Int {
    with(getColorFromRes(res)) {
        // The alpha is a percentage scaled to 0..255 and truncated: 10% gives 25.5, so 25; 80%
        // gives 204; 60% gives 153. The colour's red, green and blue channels are kept.
        return Color.argb((alphaPercent / 100f * 255).toInt(), Color.red(this), Color.green(this), Color.blue(this))
    }
}

fun LinearLayout.createDivider(): View {
    // A full-width, 1dp-tall view filled with textPrimary at 10% alpha, added to this layout as a
    // separator.
    return view {
        layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
        backgroundColor = colorWithAlpha(R.color.textPrimary, 10)
    }
}

fun ViewGroup.getAnkoContext(): AnkoContext<ViewGroup> {
    return AnkoContext.create(this.context, this)
}

fun _LinearLayout.createIconTextRow(@DrawableRes iconRes : Int, @StringRes textRes : Int): FrameLayout {
    return frameLayout {
        background = context.resolveThemeDrawable(R.attr.rowBackground)
        imageView {
            setImageResource(iconRes)
        }.lparams {
            leftMargin = dip(16)
            gravity = Gravity.CENTER_VERTICAL
        }
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            // The 72dp minimum height sets the row height, and the 72dp left margin below starts
            // the text past the icon.
            minimumHeight = dip(72)
            textView {
                typeface = regularTypeface()
                textSize = 16f
                setText(textRes)
            }.lparams(width = dip(0)) {
                weight = 1.0f
            }
            imageView {
                setImageResource(R.drawable.rowArrow)
            }.lparams {
                rightMargin = dip(16)
            }
        }.lparams(matchParent, wrapContent) {
            leftMargin = dip(72)
        }
    }.lparams(width = matchParent)

}

fun View.regularTypeface(): Typeface {
    // Each typeface helper loads its font from the app's assets through Calligraphy's
    // TypefaceUtils on every call.
    return TypefaceUtils.load(context.assets, "fonts/Montserrat-Regular.otf")
}

fun View.semiboldTypeface(): Typeface {
    return TypefaceUtils.load(context.assets, "fonts/Montserrat-SemiBold.otf")
}

fun _LinearLayout.createTitleText(@StringRes titleRes: Int): TextView {
    return textView {
        typeface = regularTypeface()
        textColor = colorWithAlpha(R.color.textPrimary, 80)
        textSize = 12f
        setAllCaps(true)
        setText(titleRes)
    }
}

fun _LinearLayout.createSubtitleText(): TextView {
    return textView {
        typeface = semiboldTypeface()
        textColor = colorWithAlpha(R.color.textSecondary, 60)
        textSize = 18f
    }.lparams(width = matchParent) {
        topMargin = dip(6)
    }
}

fun TextView.boldTypeface(): Typeface {
    return TypefaceUtils.load(context.assets, "fonts/Montserrat-Bold.otf")
}

fun RecyclerView.ViewHolder.getViewHolderContext(): Context {
    return itemView.context
}

fun TextView.monoBoldTypeface(): Typeface {
    return TypefaceUtils.load(context.assets, "fonts/PT-Mono-Bold.ttf")
}

fun TextView.lightTypeface(): Typeface {
    return TypefaceUtils.load(context.assets, "fonts/Montserrat-Light.otf")
}

/**
 * These helpers ignore the receiver and only return flags, for assigning to inputType.
 */
fun EditText.numberInputType(): Int {
    return InputType.TYPE_CLASS_NUMBER
}

fun EditText.phoneInputType(): Int {
    return InputType.TYPE_CLASS_PHONE
}

fun EditText.emailInputType(): Int {
    // The class flag and variation flag are OR-ed together; a variation without its
    // TYPE_CLASS_TEXT class has no effect.
    return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}

fun EditText.passwordInputType(): Int {
    return InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
}

fun ImageView.loadPlacePhoto(reference: String, width: Int = 0, height: Int = 0, callBack: Callback? = null) {
    // The key comes from a string resource and goes straight into the query string.
    val placesKey = context.getString(R.string.googlePlacesKey)
    var correctWidth  = width
    var correctHeight = height
    // If either size is missing, both are derived from the display width at a 16:9 ratio, for
    // example 1080 wide gives 1080 / 16 * 9 = 607.5, truncated to 607.
    if (correctWidth == 0 || correctHeight == 0) {
        correctWidth = getDisplayWidth(context)
        correctHeight = ((getDisplayWidth(context) / 16f) * 9f).toInt()
    }
    // The reference is inserted into the query as given, and the request goes to the app's
    // configured server URL, not a fixed host.
    val url = "${cz.elleza.di.ServiceModule.serverUrl}maps/api/place/photo?key=${placesKey}&photoreference=${reference}&maxwidth=$correctWidth&maxheight=$correctHeight"
    if (callBack != null)
        com.squareup.picasso.Picasso.get()
                .load(url)
                .into(this, callBack)
    else
        com.squareup.picasso.Picasso.get().load(url).into(this)
}

fun ImageView.loadUrlWithBorder(url: String, @DimenRes border: Int, background: String) {
    cz.elleza.utils.ImageUtils.loadImageWithOptions(url, this, border = border, background = background)
}

fun de.hdodenhof.circleimageview.CircleImageView.loadCircleImage(url: String, paddingSize: Int) {
    // paddingSize is passed on as the border resource, with a fixed background string, to
    // ImageUtils.
    loadUrlWithBorder(url, paddingSize, "ffffff")
}

// Reading the visibility back is not supported
fun View.showUnsupported(): Boolean {
    throw UninitializedPropertyAccessException("show")
}

fun android.widget.ImageView.loadAssetImage(path: String) {
    com.squareup.picasso.Picasso.get()
            .load("file:///android_asset/$path")
            .into(this)
}

fun com.google.android.material.textfield.TextInputLayout.updateHintState(hasFocus: Boolean) {
    // The hint is only managed while error display is enabled; otherwise it is left as it is.
    if (isErrorEnabled) {
        // The hint shows when the field has focus or holds text. With no EditText attached, the
        // text counts as empty, so only focus shows it.
        isHintEnabled = hasFocus || !editText?.text.isNullOrEmpty()
    }
}
