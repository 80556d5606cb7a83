/*
 * Builds the view tree in one pass and keeps each created row in a lateinit property, so callers
 * read the rows only after buildLayout has run. Each call creates new views and reassigns every
 * property to them. Both sections use the same two helpers, so each row is a titled TextViewField
 * and each header is a title with a delete text pushed to the right end.
 */
package cz.elleza.screens.insuranceedit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.TextView

import androidx.annotation.StringRes

import cz.elleza.R
import cz.elleza.screens.layout.styleSectionHeader
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField
import cz.elleza.views.textViewField

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Builds the insurance edit screen with Anko: the liability section (company, payment date, price,
 * frequency, limits) and the collision section (company, payment date, price, frequency,
 * complicity, extents), each under a header whose delete text clears the section.
 */
class InsuranceEditLayout(val ctx: Context) {

    /**
     * The delete text of the liability header, as returned by sectionHeader.
     */
    lateinit var viewInsDelete: View
    lateinit var txtInsCompany: TextViewField
    lateinit var txtInsDate: TextViewField
    lateinit var txtInsPrice: TextViewField
    lateinit var txtInsFreq: TextViewField
    lateinit var txtInsLimits: TextViewField

    /**
     * The delete text of the collision header; its rows follow below.
     */
    lateinit var viewColDelete: View
    lateinit var txtColCompany: TextViewField
    lateinit var txtColDate: TextViewField
    lateinit var txtColPrice: TextViewField
    lateinit var txtColFreq: TextViewField
    lateinit var txtColCompl: TextViewField
    lateinit var txtColExtent: TextViewField

    /**
     * The view tree is built inside ctx.UI, and .view returns its root scroll view.
     */
    fun buildLayout(): View = ctx.UI {
        scrollView {
            // Stretches the content to at least the visible height when the rows are shorter than
            // the screen.
            isFillViewport = true
            backgroundColor = getColorFromRes(R.color.screen_background)

            verticalLayout {
                // Rows appear top to bottom in the order of these calls, so moving a call moves
                // its row.
                viewInsDelete = sectionHeader(R.string.insurance_liability_title)
                txtInsCompany = field(R.string.insurance_company)
                txtInsDate = field(R.string.insurance_date)
                txtInsPrice = field(R.string.insurance_price)
                txtInsFreq = field(R.string.frag_insur_frequency)
                txtInsLimits = field(R.string.frag_insur_col_limits)

                // The second section starts with its own header, so its delete text is separate
                // from the first one.
                viewColDelete = sectionHeader(R.string.insurance_all_car_title)
                txtColCompany = field(R.string.insurance_company)
                txtColDate = field(R.string.insurance_col_date)
                txtColPrice = field(R.string.insurance_col_price)
                txtColFreq = field(R.string.frag_insur_frequency)
                txtColCompl = field(R.string.frag_insur_complicity)
                txtColExtent = field(R.string.car_rel_overview)
            }
        }
    }.view

    /**
     * Adds a TextViewField to whatever layout is the receiver and sets its title from titleRes.
     */
    private fun ViewManager.field(@StringRes titleRes: Int): TextViewField = textViewField {
        title = getStringRes(titleRes)
    }

    /** A section title with the delete text that clears the section; returns the delete text. */
    private fun ViewManager.sectionHeader(@StringRes titleRes: Int): TextView {
        // Declared lateinit because it is assigned inside the linearLayout lambda but returned
        // only after that lambda ends.
        lateinit var delete: TextView
        linearLayout {
            textView(titleRes) {
                styleSectionHeader()
            }.lparams(width = 0, height = wrapContent, weight = 1f)
            delete = textView(R.string.delete) {
                styleSectionHeader()
                // Keeps the text right-aligned inside its own wrap-content bounds.
                gravity = Gravity.END
            }.lparams(width = wrapContent, height = wrapContent)
        }
        return delete
    }
}
