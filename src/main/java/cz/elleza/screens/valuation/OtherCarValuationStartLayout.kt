/*
 * Builds a vertical section that embeds a VinAndTachoKmComponent and a full-width valuate button,
 * then exposes the component's inner widgets and the button as fields. Every field is assigned
 * while the view tree is built, so none is valid until createViewInternal has run.
 */
package cz.elleza.screens.valuation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.VinAndTachoKmComponent
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.views.TextInputField
import cz.elleza.views.TextInputHintField
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class OtherCarValuationStartLayout(parent: ViewGroup) : ViewLayout(parent) {
    /**
     * All lateinit fields are assigned inside createViewInternal; reading any of them earlier
     * throws.
     */
    lateinit var vinAndTachoComponent: VinAndTachoKmComponent
    lateinit var insertGarageCarButton: Button
    lateinit var vin: TextInputHintField
    lateinit var vinCharacters: TextView
    lateinit var tachoKm: TextInputField
    lateinit var continueButton: Button

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View {
        return ankoContext.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            backgroundColor = getColorFromRes(R.color.screen_background)

            vinAndTachoComponent = VinAndTachoKmComponent(this)
            // The component builds its own view, which gets default spacing on every side before
            // it is added to this vertical layout.
            vinAndTachoComponent
                .createView()
                .lparams(matchParent, wrapContent) { margin = dimen(R.dimen.default_spacing) }
                .also { addView(it) }

            // These fields point directly at the component's widgets, so callers can reach the
            // garage-car button, VIN input, VIN character counter and tacho input without going
            // through the component.
            insertGarageCarButton = vinAndTachoComponent.btnInsertGarageCar
            vin = vinAndTachoComponent.inputVin
            vinCharacters = vinAndTachoComponent.txtVinCharacters
            tachoKm = vinAndTachoComponent.inputTachoKm

            // The valuate button spans the width with default horizontal spacing and 24 dp above
            // and below, and is kept as continueButton.
            button(R.string.btn_valuate) {
                styleTintedButton()
                padding = dimen(R.dimen.default_spacing)
            }.lparams(matchParent, wrapContent) {
                horizontalMargin = dimen(R.dimen.default_spacing)
                verticalMargin = dip(24)
            }.also {
                continueButton = it
            }
        }
    }
}
