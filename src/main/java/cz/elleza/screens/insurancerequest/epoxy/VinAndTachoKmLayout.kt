/*
 * Wraps a VinAndTachoKmComponent in a frame with margin g on every side and shows it with
 * VIN-specific instruction and hint texts. It then copies the component's button, VIN field,
 * character counter and tacho field into lateinit fields. Binding code then reaches them through
 * this layout.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.VinAndTachoKmComponent
import cz.elleza.views.TextInputField
import cz.elleza.views.TextInputHintField

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout

class VinAndTachoKmLayout(parent: ViewGroup) : ViewLayout(parent) {
    lateinit var viewCarInfoEmpty: VinAndTachoKmComponent
    lateinit var btnInsertGarageCar: Button
    lateinit var textInputVin: TextInputHintField
    lateinit var txtVinCharacters: TextView
    lateinit var textInputTachoKm: TextInputField
    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = with(ankoContext) {
        frameLayout {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            // The component is built against this frame, then its view gets frame layout params
            // and is added.
            viewCarInfoEmpty = VinAndTachoKmComponent(this)
            viewCarInfoEmpty.createView().also {
                it.layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).apply {
                    dimen(R.dimen.g).also { g ->
                        setMargins(g, g, g, g)
                    }
                }
                addView(it)
            }
            with(viewCarInfoEmpty) {
                txtInstruction.setText(R.string.activity_insurance_research_info_title_vin)
                inputVin.editText.setHint(R.string.activity_insurance_research_edit_title_vin)
                // The qualifier is needed because the component has members of the same name, and
                // inside with() those would shadow this layout's fields.
                this@VinAndTachoKmLayout.btnInsertGarageCar = btnInsertGarageCar
                // textInputVin and textInputTachoKm have names unlike the component's members, so
                // they resolve to this layout without a qualifier.
                textInputVin = inputVin
                this@VinAndTachoKmLayout.txtVinCharacters = txtVinCharacters
                textInputTachoKm = inputTachoKm
            }
        }
    }
}
