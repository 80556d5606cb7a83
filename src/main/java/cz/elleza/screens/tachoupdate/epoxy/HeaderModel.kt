/*
 * Binds the tachometer update header: it fills the reading input, the car name, logo and title,
 * and the last tacho update date with its status colour and badge, and picks the valuation text
 * from count. It then wires two streams on the layout. Every text edit goes to onTextChanged and
 * clears the field error, and each update tap takes the latest text and checks it before calling
 * onUpdateClick. carVM and both callbacks are lateinit, so they must be set before binding.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.view.ViewGroup
import com.jakewharton.rxbinding3.view.clicks
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.R
import cz.elleza.screens.base.epoxy.EpoxyViewLayoutModel
import cz.elleza.screens.tachoupdate.CarViewModel
import cz.elleza.utils.CarUtils
import cz.elleza.utils.formatDate
import cz.elleza.utils.loadCircleImage
import cz.elleza.utils.setVisible
import cz.elleza.utils.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import java.util.Date

open class HeaderModel : EpoxyViewLayoutModel<HeaderLayout>() {

    var inputText: String? = null
    lateinit var carVM: CarViewModel
    val disposables = CompositeDisposable()
    var maxValue: Int? = null
    var count: Int = 0
    lateinit var onUpdateClick: (total: Int) -> Unit
    lateinit var onTextChanged: (text: String) -> Unit

    override fun bindLayout(layout: HeaderLayout) {
        // Drops the previous bind's subscriptions so that a reused layout never fires an earlier
        // model's callbacks twice.
        disposables.clear()
        layout.editTacho.setText(inputText)
        // Puts the cursor after the restored text, or at 0 when the field holds none.
        layout.editTacho.setSelection(layout.editTacho.text?.length ?: 0)

        // bind car info
        layout.txtCarName.text = carVM.car.car.name
        val manufacturerLogo = carVM.manufacturer.carManufacturerIcon
        // The logo view is hidden when the manufacturer has no icon, and an image is loaded only
        // when one exists.
        layout.imgManufacturerLogo.setVisible(manufacturerLogo != null)

        if (manufacturerLogo != null) {
            layout.imgManufacturerLogo.loadCircleImage(manufacturerLogo, layout.context.dip(6))
        }

        layout.txtCarName.text = carVM.car.car.name
        val carTitle = CarUtils.buildCarTitle(carVM.car, carVM.manufacturer, carVM.model)

        // An empty title hides the variant line instead of leaving a blank row.
        if (carTitle.isNotEmpty()) {
            layout.txtCarVariant.text = carTitle
            layout.txtCarVariant.setVisible(true)
        } else {
            layout.txtCarVariant.setVisible(false)
        }


        layout.txtTachoDate.text = layout.context.getString(R.string.updated_tacho_at, carVM.car.car.tachoUpdatedAt.formatDate())
        // One shared instant makes the colour and the badge judge the same moment.
        val now = Date()
        layout.txtTachoDate.textColor = CarUtils.getTachoStatusTextColor(
                layout.context, carVM.car.car.tachoUpdatedAt!!, now)

        layout.txtTachoDate.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            CarUtils.getTachoStatusBadge(
                layout.context,
                carVM.car.car.tachoUpdatedAt!!,
                now
            ),
            null
        )

        // A count of 0 uses the separate no-tacho string; otherwise count is both the plural
        // quantity and the format argument, so 3 selects the form for 3 and inserts 3.
        if (count == 0) {
            layout.txtValuationInfo.setText(R.string.valuation_info_no_tacho)
        } else {
            layout.txtValuationInfo.text = layout.context.resources.getQuantityString(R.plurals.valuation_info, count, count)
        }

        // replay(1).refCount() shares one text subscription between both streams and keeps the
        // last text for withLatestFrom; clicks made before any text emission are dropped.
        val editChanges = layout.editTacho.textChanges().replay(1).refCount()
        disposables.add(
            editChanges
                .observeOnMainThread()
                .subscribe {
                    // Every change, including one to empty text, is reported, but the error is
                    // cleared only for non-empty text.
                    onTextChanged(it.toString())
                    // clear error
                    if (it.isNotEmpty()) {
                        layout.tachoInputField.error = null
                        layout.tachoInputField.isErrorEnabled = false
                    }
                }
        )

        val updateChanges = layout.btnUpdate.clicks()
            .observeOnMainThread()
            .withLatestFrom(editChanges, BiFunction<Unit, String, String> { _, text -> text })
            .subscribe { text ->
                layout.btnUpdate.background.setVisible(true, true)
                // Checks run in order: empty text, then a reading below maxValue. With maxValue
                // 1200, "1150" shows the too-low error while "1200" passes.
                if (text.isEmpty()) {
                    layout.tachoInputField.error = layout.context.getString(R.string.tacho_update_error_empty)
                } else if (maxValue != null && maxValue!! > text.toInt()) {
                    layout.tachoInputField.error = layout.context.getString(R.string.tacho_update_error_too_low)
                } else {
                    onUpdateClick(text.toInt())
                }
            }
        // Registered so that the next bind's clear() disposes it.
        disposables.add(updateChanges)
    }

    override fun createLayout(parent: ViewGroup): HeaderLayout {
        return HeaderLayout(parent)
    }
}
