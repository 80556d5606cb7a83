/*
 * Builds the car-editing screen in code with Anko's DSL: a scrolling column holding a horizontal
 * image strip, two titled groups of TextViewField rows and a full-width save button. createView
 * builds the whole hierarchy in one pass and stores each widget in a lateinit property as it is
 * created, so callers can fill or read the widgets afterwards. Until createView has run, reading
 * any of these properties throws UninitializedPropertyAccessException.
 */
package cz.elleza.screens.caredit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.screens.layout.styleSectionHeader
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField

import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.recyclerview.v7.recyclerView

/**
 * The context is used both to build the widgets and to resolve the colour, string and dimension
 * resources used in the layout.
 */
class EditCarLayout(private val ctx: Context) {
    /**
     * Horizontal image strip backed by a CarImagesAdapter. It is assigned inside createView once
     * its layout params are in place.
     */
    lateinit var listImages: RecyclerView

    lateinit var txtBrand: TextViewField
    lateinit var txtModel: TextViewField
    lateinit var txtName: TextViewField
    lateinit var txtSpeedometer: TextViewField
    lateinit var txtKind: TextViewField
    lateinit var txtType: TextViewField
    lateinit var txtManufactDate: TextViewField
    lateinit var txtFirstRegDate: TextViewField
    lateinit var txtAcquisDate: TextViewField
    lateinit var txtAcquisPrice: TextViewField
    lateinit var txtRegPlate: TextViewField
    lateinit var txtTechDetails: TextViewField
    lateinit var txtEquipment: TextViewField

    lateinit var btnSave: Button

    /**
     * Returns the root ScrollView. Each call builds a new hierarchy and points every property at
     * the new widgets, so any earlier references stop matching what is on screen.
     */
    fun createView(): View {
        return ctx.UI {
            scrollView {
                backgroundColor = getColorFromRes(R.color.screen_background)

                verticalLayout {
                    frameLayout {
                        backgroundColor = getColorFromRes(R.color.car_images_background)

                        recyclerView {
                            setHasFixedSize(true)
                            horizontalPadding = dip(16)
                            // With clipToPadding off, the 16dp horizontal padding only insets the
                            // first and last image, and items still scroll through the padded
                            // edges instead of being cut off there.
                            clipToPadding = false
                            // The final false means items are not reversed, so the first adapter
                            // item sits at the start of the strip.
                            layoutManager = LinearLayoutManager(context,
                                    LinearLayoutManager.HORIZONTAL,
                                    false)
                            adapter = CarImagesAdapter()
                        }.lparams {
                            // The strip wraps its content width and is centred in the frame, so a
                            // few images sit in the middle rather than at the left. The height is
                            // fixed by the car_image_height dimension.
                            width = wrapContent
                            height = dimen(R.dimen.car_image_height)
                            gravity = Gravity.CENTER
                            topMargin = dip(16)
                            bottomMargin = dip(16)
                        }.apply { listImages = this }
                    }
                    verticalLayout {
                        textView(R.string.edit_car_section_basic) {
                            styleSectionHeader()
                        }.lparams {
                            width = matchParent
                        }

                        // ankoView adds a TextViewField built by the factory lambda to the current
                        // vertical layout. theme = 0 means no extra theme is applied. Ids follow
                        // the field order of the property list, not the order on screen, so Kind
                        // is shown first but has id 5. Each id from 1 to 13 is used exactly once.
                        txtKind = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 5
                            title = getStringRes(R.string.car_kind)
                            // Only Kind, Brand, Model, Technical details and Equipment rows set
                            // showArrow. The other rows keep TextViewField's default.
                            showArrow = true
                        }
                        txtBrand = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 1
                            title = getStringRes(R.string.car_brand)
                            showArrow = true
                        }
                        txtModel = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 2
                            title = getStringRes(R.string.car_model)
                            showArrow = true
                        }
                        txtSpeedometer = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 4
                            title = getStringRes(R.string.car_speedometer)
                        }
                        txtName = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 3
                            title = getStringRes(R.string.car_name)
                        }

                        // Second section header. All rows below it down to the save button belong
                        // to the details group.
                        textView(R.string.edit_car_section_details) {
                            styleSectionHeader()
                        }.lparams {
                            width = matchParent
                        }

                        txtType = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 10
                            title = getStringRes(R.string.car_type)
                        }
                        txtManufactDate = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 6
                            title = getStringRes(R.string.car_manufact_date)
                        }
                        txtAcquisPrice = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 9
                            title = getStringRes(R.string.car_acquis_price)
                        }
                        txtAcquisDate = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 8
                            title = getStringRes(R.string.car_acquis_date)
                        }
                        txtFirstRegDate = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 7
                            title = getStringRes(R.string.car_first_reg_date)
                        }
                        txtRegPlate = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 11
                            title = getStringRes(R.string.car_reg_plate)
                        }
                        txtTechDetails = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 12
                            title = getStringRes(R.string.car_tech_details)
                            showArrow = true
                        }
                        txtEquipment = ankoView({ TextViewField(it) }, theme = 0) {
                            id = 13
                            title = getStringRes(R.string.car_equipment)
                            showArrow = true
                        }
                        button(R.string.save) {
                            styleTintedButton()
                        }.lparams(width = matchParent) {
                            gravity = Gravity.CENTER_HORIZONTAL
                            bottomMargin = dip(16)
                            leftMargin = dimen(R.dimen.button_side_margin)
                            rightMargin = dimen(R.dimen.button_side_margin)
                            topMargin = dip(16)
                        }.apply { btnSave = this }
                    }
                }
            }
        }.view
    }
}
