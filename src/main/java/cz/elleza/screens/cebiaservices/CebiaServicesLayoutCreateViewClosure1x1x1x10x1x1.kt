/*
 * Turns off all-caps on the given text view so its text shows as written.
 */
package cz.elleza.screens.cebiaservices

import android.widget.TextView

object CebiaServicesLayoutCreateViewClosure1x1x1x10x1x1 : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.isAllCaps = false
    }
}
