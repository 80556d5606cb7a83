/*
 * Builds the cost form as one scroll view over a vertical column. It keeps each view that the
 * screen has to fill or listen to in a lateinit field. These fields exist only after
 * createViewInternal has run, and reading one earlier throws. Every labelled value row is a
 * full-width TextViewField made by the field helper. The loaded-car row, the consumption switch,
 * the tank rows and the fueling radios are all built here, and none has its visibility set here.
 * The attachment list shows the adapter passed in and scrolls together with the page.
 */
package cz.elleza.screens.costs.edit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.screens.layout.ViewLayout
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.screens.layout.styleRadioButton
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.createDivider
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.appcompat.v7.themedSwitchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/** The cost form: car, type and category, the fueling values, date, km, price, note and attachments. */
class CarCostsEditLayout(parent: ViewGroup, private val attachmentsAdapter: RecyclerView.Adapter<*>) : ViewLayout(parent) {

    /**
     * The column inside the scroll view that holds every row.
     */
    lateinit var layoutRoot: LinearLayout

    lateinit var layoutLoadedCar: View
    lateinit var imgLoadedCar: ImageView
    lateinit var txtLoadedCar: TextView

    lateinit var txtCar: TextViewField
    lateinit var txtCostType: TextViewField
    lateinit var txtCostCategory: TextViewField

    lateinit var layoutAveragesSwitch: View
    lateinit var switchAverageConsumption: SwitchCompat
    lateinit var txtTankVolume: TextViewField
    lateinit var layoutFuelingMode: View
    lateinit var radioFuelingMode: RadioGroup

    lateinit var txtDate: TextViewField
    lateinit var txtTacho: TextViewField
    lateinit var txtAmountBefore: TextViewField
    lateinit var txtAmount: TextViewField
    lateinit var txtPrice: TextViewField
    lateinit var txtPriceAverage: TextViewField

    lateinit var layoutNote: View
    lateinit var txtNote: TextView

    lateinit var btnAttachmentAdd: View
    lateinit var btnSave: Button

    /**
     * Uses no extra theme and takes its label from the string resource. Each row spans the full
     * width of the column.
     */
    private fun _LinearLayout.field(titleRes: Int): TextViewField = ankoView({ TextViewField(it) }, 0) {
        title = getStringRes(titleRes)
    }.lparams(width = matchParent)

    override fun createViewInternal(ankoContext: AnkoContext<ViewGroup>): View = ankoContext.scrollView {
        // The scroll view fills its parent, and the screen background color is set on it.
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = getColorFromRes(R.color.screen_background)

        layoutRoot = verticalLayout {

            // the car the cost is fixed to
            layoutLoadedCar = linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                padding = dimen(R.dimen.content_margin)
                // A fixed 52 dp thumbnail. The name beside it has zero width and weight 1, so it
                // takes the rest of the row.
                imgLoadedCar = imageView().lparams(width = dip(52), height = dip(52))
                txtLoadedCar = textView {
                    styleSubtitleText()
                    horizontalPadding = dimen(R.dimen.content_margin)
                }.lparams(width = 0, weight = 1f)
            }.lparams(width = matchParent)

            txtCar = field(R.string.car)
            txtCostType = field(R.string.screen_title_costs_type_filter)
            txtCostCategory = field(R.string.carCosts_addEdit_category)

            layoutAveragesSwitch = linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                padding = dimen(R.dimen.content_margin)
                textView(R.string.cost_calculateConsumption) {
                    styleBodyText()
                }.lparams(width = 0, weight = 1f)
                // The switch keeps its own width at the end of the row, after the label that takes
                // the remaining space.
                switchAverageConsumption = themedSwitchCompat()
            }.lparams(width = matchParent)

            txtTankVolume = field(R.string.costs_fuelVolume)

            layoutFuelingMode = linearLayout {
                horizontalPadding = dimen(R.dimen.content_margin)
                verticalPadding = dip(8)
                // The two buttons get fixed ids, so the checked one can be read through the
                // group's checked id.
                radioFuelingMode = radioGroup {
                    orientation = RadioGroup.HORIZONTAL
                    ankoView({ AppCompatRadioButton(it) }, 0) {
                        id = R.id.radioFullTank
                        styleRadioButton()
                        setText(R.string.cost_fullTank)
                    }.lparams { rightMargin = dip(40) }
                    ankoView({ AppCompatRadioButton(it) }, 0) {
                        id = R.id.radioPartialTank
                        styleRadioButton()
                        setText(R.string.cost_partialTank)
                    }
                }
            }.lparams(width = matchParent)

            txtDate = field(R.string.throwback_dateTitle)
            txtTacho = field(R.string.carCosts_addEdit_mileage)
            // Rows appear in the order they are added here, which differs from the order of the
            // field declarations. The amount row comes last.
            txtAmountBefore = field(R.string.cost_weight)
            txtPrice = field(R.string.cost_price)
            txtPriceAverage = field(R.string.cost_perPrice)
            txtAmount = field(R.string.carCosts_detail_fuelAmount)

            layoutNote = verticalLayout {
                padding = dimen(R.dimen.content_margin)
                textView(R.string.cost_note) {
                    styleSubtitleText()
                }
                txtNote = textView {
                    styleBodyText()
                }.lparams(width = matchParent) {
                    topMargin = dip(5)
                }
            }.lparams(width = matchParent)

            // Separates the note from the attachment list below it.
            createDivider()

            // attachments and the button adding one
            recyclerView {
                layoutManager = LinearLayoutManager(context)
                adapter = attachmentsAdapter
                // With nested scrolling off, the list moves with the outer scroll view and does
                // not scroll on its own.
                isNestedScrollingEnabled = false
            }.lparams(width = matchParent)

            // A plain text view serves as the add button, which is why the field is typed as View.
            btnAttachmentAdd = textView(R.string.add_attachment) {
                styleBodyText()
                padding = dimen(R.dimen.content_margin)
            }.lparams(width = matchParent)

            btnSave = button(R.string.save) {
                styleTintedButton()
            }.lparams(width = matchParent) {
                // Content margin on all four sides of the save button.
                margin = dimen(R.dimen.content_margin)
            }
        }
    }
}
