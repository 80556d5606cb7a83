/*
 * Builds the tech support screen in code with Anko: a scroll view that fills its viewport, holding
 * a vertical list of titled TextViewField rows. Each row is kept in a lateinit property so the
 * fragment can set its value and visibility. The properties are assigned only inside createView,
 * so reading one before the first call throws. Every call builds fresh views and reassigns all
 * eleven properties to them.
 */
package cz.elleza.screens.tips.techsupport

import android.content.Context
import android.view.View
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout

class TechSupportLayout(val ctx: Context) {

    /**
     * Declaration order differs from screen order; createView decides what appears where.
     */
    lateinit var txtManufacturer: TextViewField
    lateinit var txtSupplier: TextViewField
    lateinit var txtEmail: TextViewField
    lateinit var txtWeb: TextViewField
    lateinit var txtPhone1: TextViewField
    lateinit var txtPhone2: TextViewField
    lateinit var txtFax: TextViewField
    lateinit var txtContact: TextViewField
    lateinit var txtCountry: TextViewField
    lateinit var txtWorkHours: TextViewField
    lateinit var txtAddress: TextViewField


    fun createView(): View = ctx.scrollView {

        // Fill-viewport stretches the vertical list to the scroll view's height, so a short list
        // still fills the screen.
        isFillViewport = true
        backgroundColor = getColorFromRes(R.color.background)

        verticalLayout {
            // Each row follows the same pattern: create it with the layout's context, set its
            // title from a string resource, then add it to the enclosing vertical layout, which is
            // the innermost receiver for addView.
            txtSupplier = TextViewField(context).apply {
                setTitle(getStringRes(R.string.supplier))
            }.also { addView(it) }

            txtEmail = TextViewField(context).apply {
                setTitle(getStringRes(R.string.email))
            }.also { addView(it) }

            txtWeb = TextViewField(context).apply {
                setTitle(getStringRes(R.string.web))
            }.also { addView(it) }

            txtPhone1 = TextViewField(context).apply {
                setTitle(getStringRes(R.string.phone_1))
            }.also { addView(it) }

            txtPhone2 = TextViewField(context).apply {
                setTitle(getStringRes(R.string.phone_2))
            }.also { addView(it) }

            txtFax = TextViewField(context).apply {
                setTitle(getStringRes(R.string.fax))
            }.also { addView(it) }

            txtContact = TextViewField(context).apply {
                setTitle(getStringRes(R.string.contact))
            }.also { addView(it) }

            txtWorkHours = TextViewField(context).apply {
                setTitle(getStringRes(R.string.work_hours))
            }.also { addView(it) }

            txtAddress = TextViewField(context).apply {
                setTitle(getStringRes(R.string.address))
            }.also { addView(it) }

            // Manufacturer and country come last, below the address, even though the fragment
            // fills them first.
            txtManufacturer = TextViewField(context).apply {
                setTitle(getStringRes(R.string.manufacturer))
            }.also { addView(it) }

            txtCountry = TextViewField(context).apply {
                setTitle(getStringRes(R.string.country))
            }.also { addView(it) }
        }
    }
}
