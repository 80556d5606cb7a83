/*
 * Wraps a focus-change callback as a function object, passing each new focus state to the held
 * layout's updateHintState.
 */
package cz.elleza.utils

import cz.elleza.views.DefaultTextInputLayout

class ViewExtensionsDefaultTextInputLayoutClosure4x1x2(val layout: DefaultTextInputLayout) : (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        applyFocusChange(hasFocus)
    }

    fun applyFocusChange(hasFocus: Boolean) {
        layout.updateHintState(hasFocus)
    }
}
