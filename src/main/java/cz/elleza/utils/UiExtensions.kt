/*
 * Context, fragment and view helpers the screens call: permissions, theme attributes, colours,
 * fonts, display size, intents (web, phone, SMS, e-mail, maps, store), image loading, money and
 * date-filter labels, and the small row builders of the cost screens.
 */
package cz.elleza.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.squareup.picasso.Picasso
import cz.elleza.R
import cz.elleza.model.entity.CarCostsDateFilter
import io.github.inflationx.calligraphy3.TypefaceUtils
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import java.io.File

/**
 * Only a granted permission gives true; a denied permission and one never requested both give
 * false.
 */
fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * When the attribute resolves to id 0, the result is null and no drawable is loaded.
 */
fun Context.resolveThemeDrawable(@AttrRes attribute: Int): Drawable? =
    resolveThemeResourceId(attribute).takeIf { it != 0 }?.let { ContextCompat.getDrawable(this, it) }

fun Context.getDrawableFromAttr(@AttrRes attribute: Int) = resolveThemeDrawable(attribute)

fun Context.resolveThemeDimensionPixels(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    // complexToDimensionPixelSize reads data as a dimension such as 16dp. It scales by the display
    // density and rounds to whole pixels, giving at least 1 for a non-zero size.
    theme.resolveAttribute(attribute, typedValue, true)
    return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
}

fun Context.getCompatColor(@ColorRes res: Int) = ContextCompat.getColor(this, res)

fun View.getCompatColor(@ColorRes res: Int) = context.getCompatColor(res)

/**
 * Sizes are in pixels and come from the context's current display metrics, so they follow the
 * current orientation.
 */
fun getDisplayWidth(context: Context) = context.resources.displayMetrics.widthPixels

fun getDisplayHeight(context: Context) = context.resources.displayMetrics.heightPixels

/**
 * Reads true only for VISIBLE, so an INVISIBLE view reads false. Setting false uses GONE, which
 * also gives up the view's layout space.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.string(@StringRes res: Int): String = context.getString(res)

fun View.stringRes(@StringRes res: Int) = string(res)

/**
 * Each call loads the typeface by its asset path, so the file must exist under assets/fonts.
 */
fun View.regularFont(): Typeface = TypefaceUtils.load(context.assets, "fonts/Montserrat-Regular.otf")

fun View.mediumFont(): Typeface = TypefaceUtils.load(context.assets, "fonts/Montserrat-SemiBold.otf")

fun View.boldFont(): Typeface = TypefaceUtils.load(context.assets, "fonts/Montserrat-Bold.otf")

/** The anko context the app's view layouts are built in, owned by their parent. */
class CarolinaAnkoContext(ctx: Context, owner: ViewGroup) : AnkoContextImpl<ViewGroup>(ctx, owner, false)

// Intents

private fun Context.startOrIgnore(intent: Intent) {
    // When no app can handle the intent, the failure is only printed. Every intent helper below
    // then does nothing visible.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Context.openUrl(url: String) =
    startOrIgnore(Intent(Intent.ACTION_VIEW, Uri.parse(if (url.contains("://")) url else "http://$url")))

fun Fragment.openUrl(url: String) = requireContext().openUrl(url)

fun Fragment.openLink(url: String) = openUrl(url)

fun Fragment.openWebsite(url: String) = openUrl(url)

fun Fragment.openWeb(url: String) = openUrl(url)

fun Context.callPhone(number: String?) {
    // Null or blank numbers open nothing. Spaces are removed, so "123 456" becomes "123456".
    // ACTION_DIAL only fills in the dialer and does not place the call.
    if (!number.isNullOrBlank()) startOrIgnore(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number.replace(" ", ""), null)))
}

fun Fragment.callPhone(number: String?) = requireContext().callPhone(number)

fun Fragment.callNumber(number: String?) = callPhone(number)

/**
 * The text goes in the sms_body extra; the uri carries only the number.
 */
fun sendSms(fragment: Fragment, number: String, text: String?) =
    fragment.requireContext().startOrIgnore(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
        .putExtra("sms_body", text))

/**
 * ACTION_SENDTO with a mailto uri targets e-mail apps. The subject and text travel as extras, and
 * composeEmail passes a null text.
 */
fun composeEmailWithText(fragment: Fragment, address: String, subject: String, text: String?) =
    fragment.requireContext().startOrIgnore(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null))
        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text))

fun composeEmail(fragment: Fragment, address: String, subject: String) = composeEmailWithText(fragment, address, subject, null)

/**
 * The query holds the coordinates with the label in parentheses, such as 50.0,14.4(Shop) before
 * encoding. A null label leaves the parentheses empty.
 */
fun Fragment.showOnMap(lat: Double, lng: Double, label: String?) =
    requireContext().startOrIgnore(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=" + Uri.encode("$lat,$lng(${label.orEmpty()})"))))

/**
 * Missing coordinates become 0,0 so that the geo uri still has a coordinate pair; the address text
 * goes into q.
 */
fun Fragment.showAddressOnMap(lat: Double?, lng: Double?, address: String?) =
    requireContext().startOrIgnore(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${lat ?: 0},${lng ?: 0}?q=" + Uri.encode(address.orEmpty()))))

/** Searches the map for a text, such as an address. */
fun Fragment.showText(label: String) = showAddressOnMap(null, null, label)

/**
 * A market uri needs a store app to handle it; without one, startOrIgnore just drops the intent.
 */
fun Context.openAppInStore() =
    startOrIgnore(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))

/** Whether Google Play services can be used; a problem the user can fix is shown as a dialog. */
fun checkPlayServices(activity: Activity): Boolean {
    val availability = GoogleApiAvailability.getInstance()
    val result = availability.isGooglePlayServicesAvailable(activity)
    // Only errors the user can resolve get a dialog, which uses request code 9000.
    if (result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result)) {
        availability.getErrorDialog(activity, result, 9000)?.show()
    }
    // Any result other than SUCCESS returns false, even when a dialog was shown.
    return result == ConnectionResult.SUCCESS
}

// Images

fun loadServerImage(imageView: ImageView, url: String) = Picasso.get().load(url).fit().centerCrop().into(imageView)

/**
 * fit() waits until the view is measured and then center-crops the image to the view's size.
 */
fun loadLocalImage(imageView: ImageView, path: String) = Picasso.get().load(File(path)).fit().centerCrop().into(imageView)

fun ImageView.loadImage(url: String) = loadServerImage(this, url)

fun ImageView.loadCarImage(url: String?) {
    // A null or empty url sets the placeholder straight away. Otherwise the placeholder shows
    // while Picasso loads the image.
    if (url.isNullOrEmpty()) setImageResource(R.drawable.car_placeholder)
    else Picasso.get().load(url).placeholder(R.drawable.car_placeholder).fit().centerCrop().into(this)
}

// Money and filters

fun formatCurrency(price: Int, currency: String?) = price.formatIntegerPrice(currency)

/**
 * All three money helpers go through formatIntegerPrice. This one and the next accept a nullable
 * value.
 */
fun formatIntWithUnit(value: Int?, currency: String?) = value.formatIntegerPrice(currency)

fun Int?.formatPriceWithCurrency(currency: String?) = formatIntegerPrice(currency)

val String?.currencySymbol: String get() = getCurrencySymbol(this)

/**
 * The when covers every filter case. For a custom range, a date that formats to null shows as an
 * empty side of the dash.
 */
fun Fragment.getDateFilterLabel(filter: CarCostsDateFilter): String = when (filter) {
    CarCostsDateFilter.NoFilter -> getString(R.string.common_no_filter)
    CarCostsDateFilter.ThisYear -> getString(R.string.date_filter_this_year)
    CarCostsDateFilter.LastMonth -> getString(R.string.date_filter_last_month)
    is CarCostsDateFilter.Custom -> "${filter.startDate.formatDate().orEmpty()} – ${filter.endDate.formatDate().orEmpty()}"
}

// Rows of the cost screens

fun _LinearLayout.addTitle(@StringRes titleRes: Int): TextView = textView {
    // Text sizes are in sp: 12 for titles, 13 for plain values and 18 for values with an icon.
    textSize = 12f
    isAllCaps = true
    setText(titleRes)
}

/**
 * Without a resource, the text view starts empty for the caller to fill.
 */
fun _LinearLayout.addValueText(@StringRes titleRes: Int? = null): TextView = textView {
    textSize = 13f
    titleRes?.let { setText(it) }
}

fun _LinearLayout.addIconValueText(@DrawableRes iconRes: Int): TextView = textView {
    textSize = 18f
    gravity = Gravity.CENTER_VERTICAL
    // dip(8) converts 8dp to pixels for the current density. The icon sits on the left at its
    // intrinsic size.
    compoundDrawablePadding = dip(8)
    setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
}

/** A column with an icon, a title and the value text that [init] receives. */
fun _LinearLayout.addIconColumn(title: String, @DrawableRes iconRes: Int, init: (TextView) -> Unit): LinearLayout =
    verticalLayout {
        // The column gets width 0 and weight 1 after the block runs, so columns in one row share
        // its width equally.
        gravity = Gravity.CENTER_HORIZONTAL
        imageView { setImageResource(iconRes) }
        textView { text = title; textSize = 12f; gravity = Gravity.CENTER }
        // init receives the value text view only after it has been created inside the column.
        init(textView { textSize = 18f; gravity = Gravity.CENTER })
    }.apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }

/** A column of the given weight with a title and the value text that [init] receives. */
fun _LinearLayout.addTitledWeightedColumn(title: String, weight: Float, init: TextView.(TextView) -> Unit): LinearLayout =
    verticalLayout {
        // The column's share of the row is its weight over the row's total weight, so 2 out of 4
        // takes half the width.
        textView { text = title; textSize = 12f }
        // init runs after the 16sp size is set, so it can override it. The value view is both its
        // receiver and its argument.
        textView { textSize = 16f; init(this) }
    }.apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight) }
