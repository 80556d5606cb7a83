/*
 * Shows one screen of five collapsible service sections (Provin, Vintest, Ocis, Flex, Vinfoto) and
 * an Autotracer area, acting as the view for CebiaServicesPresenter. The presenter pushes data in
 * through showServices and showAutotracer, and user actions go back out through requestService and
 * orderService. The confirm dialogs report back through onConfirmed using the service request
 * codes. The layout must exist before onCreateView and onViewCreated run, so it is built in
 * onCreate. The open section index lives in expandedSection, which survives recreation through the
 * saved-state bundle and is applied after showServices(null) has reset every section.
 */
package cz.elleza.screens.cebiaservices

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.model.entity.Autotracer
import cz.elleza.model.entity.CebiaServices
import cz.elleza.screens.base.dialog.ConfirmBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.appendLine
import cz.elleza.utils.formatDate
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.openUrl
import cz.elleza.utils.setVisible
import java.util.Date
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.textResource
import org.jetbrains.anko.sdk21.coroutines.onClick

/**
 * The annotation names the presenter type that the nucleus base class creates; the `presenter`
 * used throughout is that instance.
 */
@RequiresPresenter(CebiaServicesPresenter::class)
class CebiaServicesFragment : BaseNucleusFragment<CebiaServicesPresenter>(), ICebiaServicesView,
    ConfirmBlurDialog.ConfirmationListener {

    companion object {
        @JvmField
        val className: String = CebiaServicesFragment::class.java.name

    }

    override fun getTitle(): String =
        getString(R.string.intro_cebia_services)

    /**
     * Built in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var layout: CebiaServicesLayout

    /**
     * Holds the index of the open section, 0 to 4, using the same codes as the header listeners
     * and the restore `when`; null means no section is open. It is internal, so other code in the
     * module can read or set it.
     */
    internal var expandedSection: Int? = null

    /**
     * Filled in onViewCreated. setSectionExpanded uses it to collapse every other section, so
     * before that call the collapse step finds nothing.
     */
    private val hidableViews = mutableListOf<View>()

    private val hideButtons = mutableListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `context!!` throws if the fragment is not attached yet. The layout receives the
        // presenter directly.
        layout = CebiaServicesLayout(context!!, presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reads back the key that onSaveInstanceState writes. A fresh start has no bundle, so no
        // section is open.
        expandedSection = if (savedInstanceState != null) {
            savedInstanceState.getOptionalInt("expanded")
        } else {
            null
        }

        // The result of super.onCreateView is ignored; the screen's view comes only from the
        // layout.
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key is written only when a section is open, so a missing key means nothing was
        // expanded.
        expandedSection?.let {
            outState.putInt("expanded", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.paidAutotracerVinText.editText.run {
            // Fires on the keyboard's Send action or on a hardware Enter press. Matching only
            // ACTION_DOWN keeps one Enter press from sending two requests, on down and on up.
            // Returning true consumes the event.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    presenter.requestService(CebiaServicesPresenter.Service.AUTOTRACER_PAID)

                    true
                } else {
                    false
                }
            }
        }

        // Both lists use the same section order as the codes 0 to 4 below.
        hidableViews.addAll(
            listOf(
                layout.hidableProvin,
                layout.hidableVintest,
                layout.hidableOcis,
                layout.hidableFlex,
                layout.hidableVinfoto
            )
        )
        hideButtons.addAll(
            listOf(
                layout.hideButtonProvin,
                layout.hideButtonVintest,
                layout.hideButtonOcis,
                layout.hideButtonFlex,
                layout.hideButtonVinfoto
            )
        )

        // Each header click builds a listener from its section code, content view and arrow, then
        // invokes it with the clicked view.
        layout.headerProvin.onClick {
            createHideClickListener(
                0,
                layout.hidableProvin,
                layout.hideButtonProvin
            ).invoke(it)
        }
        layout.headerProvin.onClick {
            createHideClickListener(
                0,
                layout.hidableProvin,
                layout.hideButtonProvin
            ).invoke(it)
        }
        layout.headerVintest.onClick {
            createHideClickListener(
                1,
                layout.hidableVintest,
                layout.hideButtonVintest
            ).invoke(it)
        }
        layout.headerOcis.onClick {
            createHideClickListener(
                2,
                layout.hidableOcis,
                layout.hideButtonOcis
            ).invoke(it)
        }
        layout.headerFlex.onClick {
            createHideClickListener(
                3,
                layout.hidableFlex,
                layout.hideButtonFlex
            ).invoke(it)
        }
        layout.headerVinfoto.onClick {
            createHideClickListener(
                4,
                layout.hidableVinfoto,
                layout.hideButtonVinfoto
            ).invoke(it)
        }

        // With null, every getService lookup yields null, so all sections start in their empty
        // state until the presenter delivers data. This runs before the restore below, so the
        // restored section is not hidden again by this reset.
        showServices(null)

        // Synchronize expanded section with hidable sections
        expandedSection?.also {
            // Restoring passes autoScroll false, so the screen does not jump to the section after
            // recreation.
            when (it) {
                0 -> setSectionExpanded(true, layout.hideButtonProvin, layout.hidableProvin, false)
                1 -> setSectionExpanded(true, layout.hideButtonVintest, layout.hidableVintest, false)
                2 -> setSectionExpanded(true, layout.hideButtonOcis, layout.hidableOcis, false)
                3 -> setSectionExpanded(true, layout.hideButtonFlex, layout.hidableFlex, false)
                4 -> setSectionExpanded(true, layout.hideButtonVinfoto, layout.hidableVinfoto, false)
            }
        }
    }

    private fun hideView(hidable: View) {
        hidable.setVisible(false)
    }

    /**
     * The rectangle is in the view's own coordinates and covers the whole view, asking the
     * scrolling parents to bring all of it on screen.
     */
    private fun scrollIntoView(autoScroll: Boolean, hidable: View) {
        if (autoScroll) {
            hidable.requestRectangleOnScreen(
                Rect(0, 0, hidable.width, hidable.height)
            )
        }
    }

    /**
     * Expanding rotates the arrow to 180, resets alpha to 0 and fades in, then scrolls once the
     * fade ends. Other open sections are hidden at once without animation, and their arrows turn
     * back to 0. Collapsing fades the view to alpha 0 and hides it only when the fade ends, so the
     * next expand has to reset alpha first.
     */
    fun setSectionExpanded(
        visible: Boolean,
        hideButton: ImageView,
        hidable: View,
        autoScroll: Boolean = true
    ) {

        if (visible) {
            hideButton.animate().rotation(180.0f)
            hidable.alpha = 0.0f
            hidable.setVisible(true)
            hidable.animate()
                .alpha(1.0f)
                .withEndAction { scrollIntoView(autoScroll, hidable) }

            // Hide others
            hidableViews.filter { it != hidable && it.visibility == View.VISIBLE }
                .forEach { it.setVisible(false) }

            // Show unfolding arrows
            hideButtons.filter { it != hideButton }.forEach {
                it.animate().rotation(0.0f)
            }
        } else {
            hideButton.animate().rotation(0.0f)
            hidable.animate()
                .alpha(0.0f)
                .withEndAction { hideView(hidable) }
        }
    }

    /**
     * A shorthand that always uses the default autoScroll of true.
     */
    internal fun toggleSection(expand: Boolean, button: ImageView, view: View) = setSectionExpanded(expand, button, view)

    /**
     * The returned function is an instance of CebiaServicesFragmentHideClickListenerClosure built
     * from this fragment and the three arguments.
     */
    internal fun createHideClickListener(
        hidableCode: Int,
        hidable: View,
        hideButton: ImageView
    ): (View?) -> Unit = CebiaServicesFragmentHideClickListenerClosure(hidable, this, hidableCode, hideButton)

    override fun showInterestSent() {
        showInfoDialog(R.string.info_interest_sent)
    }

    /**
     * Vinfoto is shown only when its date list has at least one entry. An empty list hides it, but
     * it still writes an empty text. Each date goes on its own line, so two dates give two lines.
     */
    override fun showServices(services: CebiaServices?) {
        val vinfotoService = services?.getService("Vinfoto")
        val vinfotoDatePresent = vinfotoService?.dates?.any() ?: false
        layout.dataVinfoto.setVisible(vinfotoDatePresent)
        layout.headerVinfoto.setVisible(vinfotoDatePresent)
        layout.dividerVinFoto.setVisible(vinfotoDatePresent)
        layout.vinfotoCheck.setVisible(vinfotoDatePresent)
        layout.dateVinfotoLayout.setVisible(vinfotoDatePresent)
        val string = StringBuilder()
        if (vinfotoService?.dates != null) {
            vinfotoService.dates!!.forEach {
                val formatted = it.formatDate()!!
                string.appendLine(formatted)
            }
            layout.dateVinfoto.text = string.toString()
        }
        // Also collapses the Vinfoto content, so a restored or open section does not stay visible
        // under a hidden header.
        if (!vinfotoDatePresent) {
            layout.hidableVinfoto.setVisible(false)
        }

        // Ocis
        val ocisService = services?.getService("Ocis")
        // The Ocis block is shown whenever the service exists. lastCheck then picks the info text,
        // the date row and the check mark, and the run branch covers a null service or a null
        // lastCheck.
        layout.dataOcis.setVisible(ocisService != null)
        ocisService?.lastCheck?.let {
            layout.dateOcis.text = it.formatDate()
            layout.dateOcisLayout.setVisible(true)
            layout.infoOcis.textResource = R.string.ocis_info
            layout.ocisCheck.setVisible(true)
        } ?: run {
            layout.dateOcisLayout.setVisible(false)
            layout.infoOcis.textResource = R.string.ocis_info_without_date
            layout.ocisCheck.setVisible(false)
        }

        ocisService?.type?.let {
            layout.typeOcis.text = it
            layout.typeOcisLayout.setVisible(true)
        } ?: run {
            layout.typeOcisLayout.setVisible(false)
        }

        ocisService?.markingCode?.let {
            layout.codeOcis.text = it
            layout.codeOcisLayout.setVisible(true)
        } ?: run {
            layout.codeOcisLayout.setVisible(false)
        }

        // Flex
        val flexService = services?.getService("Flex")

        // `let { true } ?: false` is true exactly when the service is present.
        layout.dataFlex.setVisible(
            flexService?.let { true } ?: run {
                false
            }
        )
        // `also` returns its receiver, so the second block runs only when validTo is non-null, and
        // the run branch runs when either the service or validTo is null.
        flexService?.validTo?.also {
            layout.dateFlex.text = getString(R.string.flex_valid_to, it.formatDate())
        }?.also {
            layout.dateFlexLayout.setVisible(true)
        } ?: run {
            layout.dateFlexLayout.setVisible(false)
        }
        // Flex counts as valid only when Ocis also has a lastCheck and validTo is strictly after
        // now. A validTo of yesterday, or a future validTo without an Ocis check, gives false: the
        // info text shows and the check mark hides.
        val flexValid = ocisService?.lastCheck != null && flexService?.validTo != null &&
            flexService.validTo?.after(Date()) == true
        layout.infoFlex.setVisible(!flexValid)
        layout.flexCheck.setVisible(flexValid)

        // Provin
        val provinService = services?.getService("Provin")
        layout.dataProvin.setVisible(provinService?.let { true } ?: run {
            false
        })
        // Exactly one of the order button and the check mark is visible. A missing service counts
        // as not yet checked.
        layout.provinButton.setVisible(provinService?.lastCheck == null)
        layout.provinCheck.setVisible(provinService?.lastCheck != null)

        // Same `also` chaining as Flex: a date switches the info text to the previously-checked
        // variant.
        provinService?.lastCheck?.also {
            layout.dateProvin.text = it.formatDate()
        }?.also {
            layout.dateProvinLayout.setVisible(true)
            layout.infoProvin.textResource = R.string.provin_info_prev_checked
        } ?: run {
            layout.dateProvinLayout.setVisible(false)
            layout.infoProvin.textResource = R.string.provin_info
        }

        // Vintest
        val vintestService = services?.getService("Vintest")
        layout.dataVintest.setVisible(vintestService?.let { true } ?: run {
            false
        })
        // Mirrors Provin: the button shows until a lastCheck exists, and then the check mark
        // replaces it.
        layout.vintestButton.setVisible(vintestService?.lastCheck == null)
        layout.vintestCheck.setVisible(vintestService?.lastCheck != null)

        vintestService?.lastCheck?.also {
            layout.dateVintest.text = it.formatDate()
        }?.also {
            layout.dateVintestLayout.setVisible(true)
            layout.infoVintest.textResource = R.string.vintest_info_prev_checked
        } ?: run {
            layout.dateVintestLayout.setVisible(false)
            layout.infoVintest.textResource = R.string.vintest_info
        }
    }

    // Autotracer

    private fun setFreeAvailable(isFreeAvailable: Boolean) {
        // Only the description text changes here; the free and coupon layouts are toggled by the
        // caller.
        layout.paidAutotracerDescription.text = if (isFreeAvailable) {
            getString(R.string.autotracer_free_services)
        } else {
            getString(R.string.autotracer_paid_services)
        }
    }

    override fun showAutotracer(data: Autotracer, carName: String) {
        // Null counts are treated as 0. For example, tachoCount 3 with the other two counts null
        // gives true.
        val anyData = ((data.tachoCount ?: 0) != 0) || ((data.insurerClaimCount ?: 0) != 0) || ((data.repairCount
            ?: 0) != 0)

        if (anyData) {
            layout.autotracerCarInfo.text = getString(R.string.autotracer_data_for_your_car, carName)

            layout.autotracerDataLayout.setVisible(true)
            layout.autotracerCarInfo.setVisible(true)

            // A date range needs both ends. The title appears if either the count or the range is
            // present, so count 0 with both dates shows the title and the dates row but not the
            // count row.
            val hasTachoCount = (data.tachoCount ?: 0) > 0
            val hasTachoDates = data.tachoFromYearMonth != null && data.tachoToYearMonth != null
            val hasTachoInfo = hasTachoCount || hasTachoDates

            layout.autotracerTachoTitle.setVisible(hasTachoInfo)

            layout.autotracerTachoCountLayout.setVisible(hasTachoCount)
            if (hasTachoCount) {
                layout.autotracerTachoCountData.text = data.tachoCount.toString()
            }

            layout.autotracerTachoDatesLayout.setVisible(hasTachoDates)
            if (hasTachoDates) {
                // Renders the range as "from - to" using formatDate on each end.
                layout.autotracerTachoDatesData.text =
                    "${data.tachoFromYearMonth.formatDate()} - ${data.tachoToYearMonth.formatDate()}"
            }

            val hasInsuranceInfo = (data.insurerClaimCount ?: 0) > 0
            layout.autotracerInsuranceLayout.setVisible(hasInsuranceInfo)

            val hasRepairCount = (data.repairCount ?: 0) > 0
            val hasRepairDates = data.repairFromYearMonth != null && data.repairToYearMonth != null
            val hasRepairInfo = hasRepairCount || hasRepairDates
            layout.autotracerServiceTitle.setVisible(hasRepairInfo)

            layout.autotracerServiceCountLayout.setVisible(hasRepairCount)
            if (hasRepairCount) {
                layout.autotracerServiceCountData.text = data.repairCount.toString()
            }

            layout.autotracerServiceDatesLayout.setVisible(hasRepairDates)
            if (hasRepairDates) {
                layout.autotracerServiceDatesData.text =
                    "${data.repairFromYearMonth.formatDate()} - ${data.repairToYearMonth.formatDate()}"
            }

            // Free info
            val freeAvailable = data.atrCoupon != null
            layout.autotracerFreeLayout.setVisible(freeAvailable)
            layout.autotracerCouponLayout.setVisible(!freeAvailable)

            setFreeAvailable(freeAvailable)
        } else {
            // With no data, the data layout still shows so the "no data" message is visible, while
            // every sub-row and both offer layouts hide.
            layout.autotracerCarInfo.text = getString(R.string.autotracer_no_data_for_car)

            layout.autotracerDataLayout.setVisible(true)
            layout.autotracerCarInfo.setVisible(true)

            layout.autotracerTachoTitle.setVisible(false)
            layout.autotracerTachoCountLayout.setVisible(false)
            layout.autotracerTachoDatesLayout.setVisible(false)

            layout.autotracerInsuranceLayout.setVisible(false)

            layout.autotracerServiceTitle.setVisible(false)
            layout.autotracerServiceCountLayout.setVisible(false)
            layout.autotracerServiceDatesLayout.setVisible(false)

            layout.autotracerFreeLayout.setVisible(false)
            layout.autotracerCouponLayout.setVisible(false)

            setFreeAvailable(false)
        }
    }

    override fun showCarName(carName: String) {
        val message = getString(R.string.autotracer_free_confirm_text, carName)
        // The dialog carries the AUTOTRACER_FREE request code, which comes back through
        // onConfirmed when the user accepts.
        ConfirmBlurDialog.newInstance(
            this,
            message,
            getString(R.string.autotracer_free_yes),
            getString(R.string.autotracer_free_no),
            CebiaServicesPresenter.Service.AUTOTRACER_FREE.requestCode
        ).show(requireFragmentManager(), ConfirmBlurDialog.TAG)
    }

    override fun showService(service: CebiaServicesPresenter.Service) {
        val message = getString(R.string.autotracer_free_service_text)

        // Uses the given service's request code, so confirming orders that same service.
        ConfirmBlurDialog.newInstance(
            this,
            message,
            getString(R.string.autotracer_free_title_text),
            getString(R.string.autotracer_free_button_text),
            service.requestCode
        ).show(requireFragmentManager(), ConfirmBlurDialog.TAG)
    }

    /**
     * Fills the service's urlFormat with String.format. The free variant takes vin, coupon and
     * encoded email in that order, without encoding the vin here. The paid variant ignores the vin
     * parameter and uses the encoded text from the VIN field instead. Any other service opens
     * urlFormat unchanged.
     */
    override fun showServiceDetails(url: CebiaServicesPresenter.Service, autotracerCoupon: String?, vin: String, email: String) {
        var finalUrl = url.urlFormat
        when(url) {
            CebiaServicesPresenter.Service.AUTOTRACER_FREE -> {
                finalUrl = String.format(
                    finalUrl,
                    vin,
                    autotracerCoupon,
                    Uri.encode(email)
                )
            }
            CebiaServicesPresenter.Service.AUTOTRACER_PAID -> {
                // Autotracer
                val paidTracerVin =
                    Uri.encode(layout.paidAutotracerVinText.editText?.text.toString())
                finalUrl =
                    String.format(finalUrl, paidTracerVin, Uri.encode(email))
            }
            else -> {} // Do nothing
        }
        openUrl(finalUrl)
    }

    /**
     * Shows or hides the progress indicators of all five sections together.
     */
    override fun setButtonsVisible(visible: Boolean) {
        layout.progressProvin.setVisible(visible)
        layout.progressVintest.setVisible(visible)
        layout.progressOcis.setVisible(visible)
        layout.progressFlex.setVisible(visible)
        layout.progressVinfoto.setVisible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        layout.progressAutotracer.setVisible(visible)
    }

    /**
     * An unknown request code maps to nothing and is ignored. Otherwise the matching service is
     * ordered with true as the second argument.
     */
    override fun onConfirmed(requestCode: Int) {
        CebiaServicesPresenter.Service.fromRequestCode(requestCode)?.also {
            presenter.orderService(it,true)
        }
    }
}
