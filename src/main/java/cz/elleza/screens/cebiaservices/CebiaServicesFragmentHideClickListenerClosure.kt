package cz.elleza.screens.cebiaservices

import android.view.View
import android.widget.ImageView

class CebiaServicesFragmentHideClickListenerClosure(
        /** View which is hidden or shown. */
        private val view: View,
        /** Reference to fragment */
        private val fragment: CebiaServicesFragment,
        /** Section ID */
        private val section: Int,
        /** Image view passed on to [CebiaServicesFragment.toggleSection]. */
        private val button: ImageView
) : (View?) -> Unit {

    override fun invoke(v: View?) = toggleVisibility(v)

    private fun toggleVisibility(v: View?) {
        val expand = view.visibility != View.VISIBLE
        if (expand) {
            fragment.expandedSection = section
        } else {
            fragment.expandedSection = null
        }

        fragment.toggleSection(expand, button, view)
    }
}
