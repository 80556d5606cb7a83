/*
 * Builds the Cebia services screen in code with the Anko DSL: a scroll view holding one vertical
 * column with an autotracer block (title row, data card, free card, coupon card, paid card with a
 * VIN input) and then five service sections (vinfoto, ocis, flex, provin, vintest). Each of those
 * five sections is built from the same parts: a header row with title, spinner, check icon and
 * info icon, a caption-only block, and a card with data rows. createView fills the lateinit fields
 * with references to the views it creates, so other code can only fill texts and change visibility
 * after createView has run; reading a field before then throws. The _LinearLayout extension
 * helpers at the bottom create and style each kind of child, and every service button reports its
 * Service value to the shared presenter.
 */
package cz.elleza.screens.cebiaservices

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import cz.elleza.R
import cz.elleza.screens.layout.styleEditText
import cz.elleza.screens.layout.styleSmallButton
import cz.elleza.utils.VinFilter
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.monoBoldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.semiboldTypeface
import cz.elleza.utils.setVisible
import cz.elleza.views.TextInputHintField
import org.jetbrains.anko.UI
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Holds the context used to build views and the presenter that receives service button clicks; the
 * fields below give callers access to the views that change after the screen is built.
 */
class CebiaServicesLayout(val ctx: Context, val presenter: CebiaServicesPresenter) {

    /**
     * Each field is assigned once per createView call; a second call builds a new tree and points
     * every field at the newest views.
     */
    lateinit var autotracerCarInfo: TextView
    lateinit var autotracerDataLayout: View
    lateinit var autotracerTachoTitle: TextView
    lateinit var autotracerTachoCountLayout: View
    lateinit var autotracerTachoCountData: TextView
    lateinit var autotracerTachoDatesLayout: View
    lateinit var autotracerTachoDatesData: TextView
    lateinit var autotracerInsuranceLayout: View
    lateinit var autotracerServiceTitle: TextView
    lateinit var autotracerServiceCountLayout: View
    lateinit var autotracerServiceCountData: TextView
    lateinit var autotracerServiceDatesLayout: View
    lateinit var autotracerServiceDatesData: TextView
    lateinit var autotracerFreeLayout: View
    lateinit var autotracerCouponLayout: View
    lateinit var paidAutotracerDescription: TextView
    lateinit var paidAutotracerVinText: TextInputHintField
    lateinit var provinButton: Button
    lateinit var vintestButton: Button
    lateinit var ocisCheck: ImageView
    lateinit var codeOcis: TextView
    lateinit var codeOcisLayout: View
    lateinit var typeOcis: TextView
    lateinit var typeOcisLayout: View
    lateinit var dateOcis: TextView
    lateinit var dateOcisLayout: View
    lateinit var infoOcis: TextView
    lateinit var dataOcis: View
    lateinit var flexCheck: ImageView
    lateinit var dateFlex: TextView
    lateinit var dateFlexLayout: View
    lateinit var infoFlex: TextView
    lateinit var dataFlex: View
    lateinit var provinCheck: ImageView
    lateinit var dateProvin: TextView
    lateinit var dateProvinLayout: View
    lateinit var infoProvin: TextView
    lateinit var dataProvin: View
    lateinit var vintestCheck: ImageView
    lateinit var dateVintest: TextView
    lateinit var dateVintestLayout: View
    lateinit var infoVintest: TextView
    lateinit var dataVintest: View
    lateinit var hideButtonVinfoto: ImageView
    lateinit var vinfotoCheck: ImageView
    lateinit var dateVinfoto: TextView
    lateinit var dateVinfotoLayout: View
    lateinit var dataVinfoto: View
    lateinit var dividerVinFoto: View
    lateinit var headerVinfoto: View
    lateinit var headerOcis: View
    lateinit var headerFlex: View
    lateinit var headerProvin: View
    lateinit var headerVintest: View
    lateinit var hidableVinfoto: View
    lateinit var hidableOcis: View
    lateinit var hidableFlex: View
    lateinit var hidableProvin: View
    lateinit var hidableVintest: View
    lateinit var hideButtonFlex: ImageView
    lateinit var hideButtonProvin: ImageView
    lateinit var hideButtonVintest: ImageView
    lateinit var progressVinfoto: ProgressBar
    lateinit var progressOcis: ProgressBar
    lateinit var progressFlex: ProgressBar
    lateinit var progressProvin: ProgressBar
    lateinit var progressVintest: ProgressBar
    lateinit var progressAutotracer: ProgressBar
    lateinit var hideButtonOcis: ImageView

    /**
     * Returns the root scroll view; the whole tree is built right away, so all fields are set by
     * the time this returns.
     */
    fun createView(): View = ctx.UI {
        scrollView {
            // With fillViewport the inner column is stretched to at least the screen height when
            // its content is shorter.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.colorBackground)

            verticalLayout {
                padding = dimen(R.dimen.paddingDefault)
                // Title row of the autotracer block; its spinner starts with setVisible(false) and
                // is kept in progressAutotracer.
                linearLayout {
                    createTitleTextView(R.string.autotracerTitle)
                    progressAutotracer = createProgressBar()
                    isFocusableInTouchMode = true // allow focus on the parent layout
                }.lparams(width = matchParent, height = wrapContent)
                    .setVerticalMargin()
                // setVerticalMargin with no arguments gives an 8 dp bottom margin.
                createSubtitleTextView(R.string.autotracerSubtitle)
                    .setVerticalMargin()
                createCaptionTextView(R.string.autotracerCaption)
                // Autotracer data card, created with setVisible(false) and kept in
                // autotracerDataLayout; its rows are kept both as whole layouts and as value text
                // views, so a row can be hidden or just have its value filled in.
                verticalLayout {
                    setVisible(false)
                    backgroundResource = R.drawable.cardBackground
                    padding = dip(16)

                    // createTitleTextView runs this init after it sets isAllCaps = true, so
                    // setAllCaps(false) here wins and the car info title keeps its letter case.
                    autotracerCarInfo = createTitleTextView(R.string.autotracerCarInfoTitle) {
                        setAllCaps(false)
                    }

                    // setAccentColor returns the TextView, so the generic setVerticalMargin still
                    // returns a TextView; isTop and isLarge give a 32 dp top margin.
                    autotracerTachoTitle = createSubtitleTextView(R.string.autotracerTachoTitle)
                        .setAccentColor()
                        .setVerticalMargin(isTop = true, isLarge = true)
                    // Label and value row: the label gets width 0 and weight 1 so it takes all
                    // width the value leaves, and the value sits at the right end at its own
                    // width.
                    linearLayout {
                        createCaptionTextView(R.string.autotracerTachoCountLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        // No text resource is passed, so the value starts empty and is filled in
                        // through autotracerTachoCountData.
                        autotracerTachoCountData = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        // margin top
                        .setVerticalMargin(isTop = true)
                        .also { autotracerTachoCountLayout = it }
                    linearLayout {
                        createCaptionTextView(R.string.autotracerTachoDatesLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        autotracerTachoDatesData = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        // margin top
                        .setVerticalMargin(isTop = true)
                        .also { autotracerTachoDatesLayout = it }
                    // Insurance row uses two subtitle views, with the label in accent colour and
                    // weighted to fill the row.
                    linearLayout {
                        createSubtitleTextView(R.string.autotracerInsuranceLabel)
                            .setAccentColor()
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        // Unlike the other values, this one has fixed text from a resource and is
                        // shown all caps.
                        createSubtitleTextView(R.string.autotracerInsuranceValue).apply {
                            setAllCaps(true)
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                        // margin top
                        .setVerticalMargin(isTop = true, isLarge = true)
                        .also { autotracerInsuranceLayout = it }
                    // Service section heading inside the card, styled like the tacho heading:
                    // accent colour and 32 dp top margin.
                    autotracerServiceTitle = createSubtitleTextView(R.string.autotracerServiceTitle)
                        .setAccentColor()
                        .setVerticalMargin(isTop = true, isLarge = true)
                    linearLayout {
                        createCaptionTextView(R.string.autotracerServiceCountLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        autotracerServiceCountData = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        // margin top
                        .setVerticalMargin(isTop = true)
                        .also { autotracerServiceCountLayout = it }
                    linearLayout {
                        createCaptionTextView(R.string.autotracerServiceDatesLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        autotracerServiceDatesData = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        // margin top
                        .setVerticalMargin(isTop = true)
                        .also {
                            autotracerServiceDatesLayout = it
                        }
                }.lparams(width = matchParent, height = wrapContent) {
                    // margin top
                    topMargin = dip(16)
                }.also { autotracerDataLayout = it }

                // Card for the free autotracer, created with setVisible(false); its button reports
                // AUTOTRACER_FREE to the presenter.
                verticalLayout {
                    setVisible(false)
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)

                    // Card heading built here instead of with createTitleTextView, so it uses 16
                    // sp and normal letter case.
                    textView(R.string.autotracerFreeTitle) {
                        typeface = semiboldTypeface()
                        textSize = 16f
                        textColor = getColorFromRes(R.color.colorPrimary)
                    }.lparams(width = matchParent, height = wrapContent)

                    createSubtitleTextView(R.string.autotracerFreeDescription)
                        .lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(16)
                        }

                    // The returned button is not kept, so this card keeps no reference to its
                    // button.
                    createServiceButton(R.string.autotracerFreeButton, CebiaServicesPresenter.Service.AUTOTRACER_FREE)
                }.lparams(width = matchParent, height = wrapContent) {
                    // margin top
                    topMargin = dip(16)
                }.also { autotracerFreeLayout = it }
                // Coupon card holding only a caption; it also starts with setVisible(false).
                verticalLayout {
                    setVisible(false)
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    createCaptionTextView(R.string.autotracerCouponDescription)
                        .lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = wrapContent) {
                    // margin top
                    topMargin = dip(16)
                }.also { autotracerCouponLayout = it }
                // Paid autotracer card; it has no setVisible(false) and no field points to its
                // container, so only its description and VIN field can be reached later.
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)

                    textView(R.string.autotracerPaidTitle) {
                        typeface = semiboldTypeface()
                        textSize = 16f
                        textColor = getColorFromRes(R.color.colorPrimary)
                    }.lparams(width = matchParent, height = wrapContent)

                    // Created without text; the description is set later through
                    // paidAutotracerDescription.
                    paidAutotracerDescription = createCaptionTextView()
                        .lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(16)
                        }

                    // theme = 0 makes Anko use the current context without a theme wrapper; the
                    // editText in the block is added as a child of the TextInputHintField.
                    ankoView({ TextInputHintField(it) }, theme = 0) {
                        // Android saves and restores view state only for views that have an id, so
                        // both the field and its input get one.
                        id = R.id.paidAutotracerVinText
                        // The field is given two backgrounds, one for the error state and one for
                        // the default state.
                        errorBackgroundResId = R.drawable.inputBackgroundError
                        defaultBackgroundResId = R.drawable.inputBackgroundDefault
                        editText {
                            id = R.id.paidAutotracerVinInput
                            styleEditText()
                            letterSpacing = 0.1f
                            // All caps here only changes how the text is drawn; the cap-characters
                            // flag below asks the keyboard for capitals, so the stored text can
                            // still contain lowercase letters.
                            setAllCaps(true)
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                            horizontalPadding = dimen(R.dimen.paddingDefault)
                            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                            typeface = monoBoldTypeface()
                            textSize = 18f
                            hint = getStringRes(R.string.vinHint)
                            setHintTextColor(colorWithAlpha(R.color.colorPrimary, 20))
                            imeOptions = EditorInfo.IME_ACTION_SEND
                            // Android runs the filters in array order on each edit: LengthFilter
                            // first limits the text to 17 characters, then VinFilter processes the
                            // result.
                            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17), VinFilter)
                        }
                    }.setVerticalMargin(isTop = true).also {
                        paidAutotracerVinText = it
                    }
                    // The paid button reports AUTOTRACER_PAID; no field keeps this button.
                    createServiceButton(R.string.autotracerPaidButton, CebiaServicesPresenter.Service.AUTOTRACER_PAID)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(16)
                }
                createDivider()
                // Vinfoto header, kept in headerVinfoto; unlike the other services its title keeps
                // mixed case because its init calls setAllCaps(false).
                verticalLayout {
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        createTitleTextView(R.string.vinfotoTitle) {
                            setAllCaps(false)
                        }
                        progressVinfoto = createProgressBar()
                        vinfotoCheck = createCheckIcon()
                        // A weighted space with zero width takes up the free width, which pushes
                        // the info icon to the right end of the row.
                        space().lparams(width = 0, height = matchParent, weight = 1f)
                        hideButtonVinfoto = createInfoIcon()
                    }.lparams(width = matchParent, height = wrapContent) {
                        // top margin
                        topMargin = dip(24)
                    }
                    createCaptionTextView(R.string.vinfotoDescription)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { headerVinfoto = it }
                // Caption-only block kept in hidableVinfoto; setVisible(false) is called on the
                // block itself, after its caption is added.
                verticalLayout {
                    createCaptionTextView(R.string.vinfotoInfo).setVerticalMargin(isTop = true)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { hidableVinfoto = it }
                // Vinfoto data card: a date row and a fixed description, with no service button,
                // unlike the other four cards.
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    linearLayout {
                        createCaptionTextView(R.string.vinfotoDateLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        dateVinfoto = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { dateVinfotoLayout = it }
                    createSubtitleTextView(R.string.vinfotoDataDescription)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(16)
                }.also {
                    dataVinfoto = it
                }
                // Only the divider after the vinfoto card is kept in a field; the other dividers
                // are not stored.
                dividerVinFoto = createDivider()
                // Ocis header follows the same pattern as vinfoto: title, spinner, check icon,
                // spacer, info icon, then a caption.
                verticalLayout {
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        createTitleTextView(R.string.ocisTitle)
                        progressOcis = createProgressBar()
                        ocisCheck = createCheckIcon()
                        space().lparams(width = 0, height = matchParent, weight = 1f)
                        hideButtonOcis = createInfoIcon()
                    }.lparams(width = matchParent, height = wrapContent) {
                        // top margin
                        topMargin = dip(24)
                    }
                    createCaptionTextView(R.string.ocisDescription)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { headerOcis = it }
                verticalLayout {
                    createCaptionTextView(R.string.ocisInfo).setVerticalMargin(isTop = true)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { hidableOcis = it }
                // The ocis card has three label and value rows (date, type, code), each kept as a
                // layout and a value view, then an info text and the OCIS button.
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    linearLayout {
                        createCaptionTextView(R.string.ocisDateLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        dateOcis = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { dateOcisLayout = it }
                    linearLayout {
                        createCaptionTextView(R.string.ocisTypeLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        typeOcis = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { typeOcisLayout = it }
                    linearLayout {
                        createCaptionTextView(R.string.ocisCodeLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        codeOcis = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { codeOcisLayout = it }
                    // Full-width text that starts empty and is filled through infoOcis.
                    infoOcis = createSubtitleTextView()
                        .lparams(width = matchParent, height = wrapContent)
                    createServiceButton(R.string.ocisButton, CebiaServicesPresenter.Service.OCIS)
                }.lparams(width = matchParent, height = wrapContent) {
                    // top margin
                    topMargin = dip(16)
                }.also {
                    dataOcis = it
                }
                createDivider()
                // Flex section: same header, caption block and card layout, but the card has only
                // a date row.
                verticalLayout {
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        createTitleTextView(R.string.flexTitle)
                        progressFlex = createProgressBar()
                        flexCheck = createCheckIcon()
                        space().lparams(width = 0, height = matchParent, weight = 1f)
                        hideButtonFlex = createInfoIcon()
                    }.lparams(width = matchParent, height = wrapContent) {
                        // top margin
                        topMargin = dip(24)
                    }
                    createCaptionTextView(R.string.flexDescription)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { headerFlex = it }
                verticalLayout {
                    createCaptionTextView(R.string.flexInfo).setVerticalMargin(isTop = true)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { hidableFlex = it }
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    linearLayout {
                        createCaptionTextView(R.string.flexDateLabel).lparams(width = 0, height = wrapContent, weight = 1f)
                        dateFlex = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { dateFlexLayout = it }
                    // Starts with preset description text and is still kept in infoFlex, so its
                    // text can be replaced later.
                    infoFlex = createSubtitleTextView(R.string.flexDataDescription)
                        .lparams(width = matchParent, height = wrapContent)
                    createServiceButton(R.string.flexButton, CebiaServicesPresenter.Service.FLEX)
                }.lparams(width = matchParent, height = wrapContent) {
                    // top margin
                    topMargin = dip(16)
                }.also {
                    dataFlex = it
                }
                createDivider()
                // Provin section; unlike ocis and flex, its button is kept in provinButton.
                verticalLayout {
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        createTitleTextView(R.string.provinTitle)
                        progressProvin = createProgressBar()
                        provinCheck = createCheckIcon()
                        space().lparams(width = 0, height = matchParent, weight = 1f)
                        hideButtonProvin = createInfoIcon()
                    }.lparams(width = matchParent, height = wrapContent) {
                        // top margin
                        topMargin = dip(24)
                    }
                    createCaptionTextView(R.string.provinDescription)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { headerProvin = it }
                verticalLayout {
                    createCaptionTextView(R.string.provinInfo).setVerticalMargin(isTop = true)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { hidableProvin = it }
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    linearLayout {
                        createCaptionTextView(R.string.provinDateLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        dateProvin = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { dateProvinLayout = it }
                    infoProvin = createSubtitleTextView()
                        .lparams(width = matchParent, height = wrapContent)
                    provinButton = createServiceButton(R.string.provinButton, CebiaServicesPresenter.Service.PROVIN)
                }.lparams(width = matchParent, height = wrapContent) {
                    // top margin
                    topMargin = dip(16)
                }.also {
                    dataProvin = it
                }
                createDivider()
                // Vintest section, the last one, with its button kept in vintestButton; no divider
                // follows it.
                verticalLayout {
                    linearLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        createTitleTextView(R.string.vintestTitle)
                        progressVintest = createProgressBar()
                        vintestCheck = createCheckIcon()
                        space().lparams(width = 0, height = matchParent, weight = 1f)
                        hideButtonVintest = createInfoIcon()
                    }.lparams(width = matchParent, height = wrapContent) {
                        // top margin
                        topMargin = dip(24)
                    }
                    createCaptionTextView(R.string.vintestDescription)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { headerVintest = it }
                verticalLayout {
                    createCaptionTextView(R.string.vintestInfo).setVerticalMargin(isTop = true)
                    setVisible(false)
                }.lparams(width = matchParent, height = wrapContent)
                    .also { hidableVintest = it }
                verticalLayout {
                    backgroundResource = R.drawable.cardBackground
                    padding = dimen(R.dimen.paddingDefault)
                    linearLayout {
                        createCaptionTextView(R.string.vintestDateLabel)
                            .lparams(width = 0, height = wrapContent, weight = 1f)
                        dateVintest = createSubtitleTextView()
                    }.lparams(width = matchParent, height = wrapContent)
                        .setVerticalMargin()
                        .also { dateVintestLayout = it }
                    infoVintest = createSubtitleTextView()
                        .lparams(width = matchParent, height = wrapContent)
                    vintestButton = createServiceButton(R.string.vintestButton, CebiaServicesPresenter.Service.VINTEST)
                }.lparams(width = matchParent, height = wrapContent) {
                    // top margin
                    topMargin = dip(16)
                }.also {
                    dataVintest = it
                }
            }.lparams(width = matchParent, height = wrapContent)
        }
    }.view

    /**
     * Set a top or bottom margin of the view, 8 dp by default or 32 dp when large.
     */
    fun <T : View> T.setVerticalMargin(isTop: Boolean = false, isLarge: Boolean = false): T {
        // Returns the same view so the call can be chained, as in
        // createX().lparams(...).setVerticalMargin().also { }.
        return this.also {
            // The same size is used for top and bottom: isLarge = true gives dip(32), otherwise
            // dip(8).
            val topMargin = if (isLarge) 32 else 8

            // Only MarginLayoutParams can hold margins; a view without layout params, or with
            // another params type, passes through unchanged.
            when (val params = layoutParams) {
                is ViewGroup.MarginLayoutParams -> {
                    if (isTop) {
                        params.topMargin = dip(topMargin)
                    } else {
                        params.bottomMargin = dip(topMargin)
                    }
                }
            }
        }
    }

    /**
     * Colours the text with colorPrimary and returns the same view, so the call can sit in a
     * chain.
     */
    fun TextView.setAccentColor(): TextView = apply {
        textColor = getColorFromRes(R.color.colorPrimary)
    }

    /**
     * Makes an indeterminate spinner, 24 dp square and centred vertically with a 16 dp start
     * margin, that starts with setVisible(false); it is used in every title row.
     */
    fun _LinearLayout.createProgressBar(): ProgressBar = progressBar {
        setVisible(false)
        isIndeterminate = true
    }.lparams(width = dip(24), height = dip(24)) {
        gravity = Gravity.CENTER_VERTICAL
        marginStart = dip(16)
    }

    /**
     * Create a title {@link TextView}; it size and colour.
     *
     * @param titleRes a string resource for the title
     */
    fun _LinearLayout.createTitleTextView(
        @StringRes titleRes: Int,
        init: TextView.() -> Unit = {}
    ): TextView = textView {
        textSize = 18f
        textColor = getColorFromRes(R.color.colorPrimary)

        typeface = semiboldTypeface()
        isAllCaps = true
        // init runs after the defaults, so a caller can override any of them; the text is set
        // afterwards, so init cannot replace it.
        init()
        setText(titleRes)
    }.lparams(width = wrapContent, height = wrapContent) {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Display a text to add description to the view.
     *
     * @param description - text resource of the description
     */
    fun _LinearLayout.createSubtitleTextView(
        @StringRes description: Int? = null
    ): TextView = textView {
        // With a null resource no text is set, which gives the empty value views that are filled
        // later.
        description?.let { setText(it) }
        textColor = getColorFromRes(R.color.colorSecondary)
        typeface = regularTypeface()
        textSize = 15f
    }

    /**
     * Display a button to select current service.
     * @param buttonText - resource for button label
     * @param service - service that corresponds to the button and its data
     */
    fun _LinearLayout.createServiceButton(
        @StringRes buttonText: Int,
        service: CebiaServicesPresenter.Service
    ): Button = button {
        styleSmallButton()
        setText(buttonText)
        horizontalPadding = dip(16)
        verticalPadding = 0
        isAllCaps = true
    }.lparams(width = wrapContent, height = dip(32)) {
        topMargin = dip(16)
    }.apply {
        // The onClick from Anko's coroutines package runs the handler as a coroutine; each button
        // captures its own service value.
        onClick { presenter.onServiceClicked(service) }
    }

    /**
     * Creates a 32 dp square info icon, centred vertically; it is placed at the end of each
     * service title row.
     */
    fun _LinearLayout.createInfoIcon(): ImageView {
        val drawableResource = R.drawable.infoIcon
        return imageView {
            // CENTER draws the drawable at its own size in the middle of the 32 dp box, without
            // scaling it.
            scaleType = ImageView.ScaleType.CENTER
            drawableResource.let { setImageResource(it) }
        }.lparams(width = dip(32), height = dip(32)) {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Creates a check icon at its own size with an 8 dp left margin; it starts with
     * setVisible(false) and sits after the spinner in each title row.
     */
    fun _LinearLayout.createCheckIcon(): ImageView {
        val drawableResource = R.drawable.checkIcon
        return imageView {
            setVisible(false)
            drawableResource.let { setImageResource(it) }
        }.lparams(width = wrapContent, height = wrapContent) {
            leftMargin = dip(8)
        }
    }

    /**
     * Draw a line that divides the service sections.
     */
    fun _LinearLayout.createDivider(): View {
        return view {
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
            backgroundColor = colorWithAlpha(R.color.colorPrimary, 10)
        }.lparams(width = matchParent, height = dip(1)) {
            topMargin = dip(22)
        }
    }

    /**
     * Creates a 13 sp caption that spans the full width and uses colorSecondary through
     * colorWithAlpha; a null resource leaves it empty, as with the subtitle helper.
     */
    fun _LinearLayout.createCaptionTextView(
        @StringRes description: Int? = null
    ): TextView {
        return textView {
            description?.let { setText(it) }
            textColor = colorWithAlpha(R.color.colorSecondary, 70)
            typeface = regularTypeface()
            textSize = 13f
        }.lparams(width = matchParent, height = wrapContent)
    }
}
