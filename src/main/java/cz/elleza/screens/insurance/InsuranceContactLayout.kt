/*
 * Builds the contact screen in code with Anko: a scroll view around a vertical column of five
 * titled TextViewField rows. Each row is stored in a public field so the fragment can fill it and
 * attach click handlers.
 */
package cz.elleza.screens.insurance

import android.content.Context
import android.view.View
import cz.elleza.R
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.views.TextViewField
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout

class InsuranceContactLayout(val ctx: Context) {

  lateinit var txtHelpCall: TextViewField
  lateinit var txtAssistance: TextViewField
  lateinit var txtInfolink: TextViewField
  lateinit var txtEmail: TextViewField
  lateinit var txtWeb: TextViewField

  /**
   * Each call builds a new view tree and points the five fields at the new rows.
   */
  fun createView(): View = ctx.UI {

    scrollView {
      // Stretches the column to the full screen height when there is too little content to scroll,
      // so the background fills the screen.
      isFillViewport = true
      backgroundColor = getColorFromRes(R.color.background)

      verticalLayout {
        // Each row gets a fixed id from 1 to 5, distinct within this tree, and its title comes
        // from a string resource.
        txtHelpCall = (ankoView({ TextViewField(it) }, 0) {
          id = 1
          setTitle(getStringRes(R.string.insurance_contact_helpcall))
        })
        txtAssistance = (ankoView({ TextViewField(it) }, 0) {
          id = 2
          setTitle(getStringRes(R.string.insurance_contact_assistance))
        })
        txtInfolink = (ankoView({ TextViewField(it) }, 0) {
          id = 3
          setTitle(getStringRes(R.string.insurance_contact_infolink))
        })

        txtEmail = (ankoView({ TextViewField(it) }, 0) {
          id = 4
          setTitle(getStringRes(R.string.insurance_contact_email))

        })
        txtWeb = (ankoView({ TextViewField(it) }, 0) {
          id = 5
          setTitle(getStringRes(R.string.insurance_contact_web))
        })
      }
    }
  }.view
}
