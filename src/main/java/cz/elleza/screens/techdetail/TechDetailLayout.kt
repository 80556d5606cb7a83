/*
 * Builds the technical-detail screen as a scrolling vertical column of ten labelled TextViewField
 * rows using the Anko DSL. createView creates the views and stores each row in its own lateinit
 * property, so callers can fill in or read the rows afterwards. Those properties can only be used
 * after createView has run.
 */
package cz.elleza.screens.techdetail

import android.content.Context
import android.view.View
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout

class TechDetailLayout(ctx: Context) {

    /**
     * Used only by createView to build the Anko context.
     */
    private val context : Context = ctx

    /**
     * Assigned inside createView. Reading any row before then throws
     * UninitializedPropertyAccessException, and calling createView again points them at the new
     * views.
     */
    lateinit var txtVin : TextViewField
    lateinit var txtEngine : TextViewField
    lateinit var txtFuel : TextViewField
    lateinit var txtBodyStyle : TextViewField
    lateinit var txtPower : TextViewField
    lateinit var txtColor : TextViewField
    lateinit var txtSeats : TextViewField
    lateinit var txtDoors : TextViewField
    lateinit var txtPropulsion : TextViewField
    lateinit var txtTransmission : TextViewField

    fun createView() : View {

        // No owner is given, so the views are built but not attached to anything. The caller must
        // attach the returned view.
        val ui = AnkoContext.create(context)
        ui.scrollView {

            backgroundColor = getColorFromRes(R.color.screen_background)
            // Stretches the inner vertical layout to at least the viewport height when the rows
            // are too few to fill it.
            isFillViewport = true

            verticalLayout {

                // Rows get ids 1 to 10 in top-to-bottom order. findViewById and saved view state
                // match on these ids, so they must stay unique within the hierarchy.
                txtVin = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 1
                    title             = getStringRes(R.string.vin_num)
                }

                txtEngine = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 2
                    title             = getStringRes(R.string.engine_displacement)
                }

                txtFuel = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 3
                    title             = getStringRes(R.string.fuel_type)
                    // Only the fuel, body, propulsion and transmission rows set showArrow; the
                    // rest keep the view's default.
                    showArrow         = true
                }

                txtBodyStyle = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 4
                    title             = getStringRes(R.string.body_type)
                    showArrow         = true
                }

                txtPower = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 5
                    title             = getStringRes(R.string.power)
                }

                txtColor = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 6
                    title             = getStringRes(R.string.color_type)
                }

                txtSeats = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 7
                    title             = getStringRes(R.string.number_of_seats)
                }

                txtDoors = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 8
                    title             = getStringRes(R.string.number_of_doors)
                }

                txtPropulsion = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 9
                    title             = getStringRes(R.string.propulsion_type)
                    showArrow         = true
                }

                txtTransmission = ankoView({ TextViewField(it) }, theme = 0) {
                    id                = 10
                    title             = getStringRes(R.string.transmission_type)
                    showArrow         = true
                }

            }

        }
        // This is the scrollView, since it is the root added to the AnkoContext.
        return ui.view
    }
}
