package cz.elleza.screens.cebiaservices

import android.widget.TextView

object CebiaServicesLayoutTitleTextViewClosure : (TextView) -> Unit {
    // Default setup: leaves the text view unchanged.
    override fun invoke(view: TextView) {
    }
}
