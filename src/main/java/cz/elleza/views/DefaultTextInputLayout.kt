/*
 * Before showing a non-null error, enables the floating hint only if the edit text has focus or
 * holds text; clearing the error leaves the hint as it was.
 */
package cz.elleza.views

import android.content.Context

class DefaultTextInputLayout(ctx: Context) : com.google.android.material.textfield.TextInputLayout(ctx) {

    override fun setError(errorText: CharSequence?) {
        if (errorText != null) {
            val showHint = editText?.hasFocus() == true || editText?.text.isNullOrEmpty() == false
            isHintEnabled = showHint
        }
        super.setError(errorText)
    }

}
