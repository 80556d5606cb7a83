/*
 * Sets the given text view to 16 sp text and turns off forced all-caps.
 */
package cz.elleza.screens.cebiaservices

import android.widget.TextView

object CebiaServicesLayoutCreateViewClosure1x1x1x2x1 : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        with (view) {
            textSize = 16f
            isAllCaps = false
        }
    }
}
