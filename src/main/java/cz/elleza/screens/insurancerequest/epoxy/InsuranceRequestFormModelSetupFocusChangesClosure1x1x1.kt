/*
 * Switches an EditText between an editing form and a display form as focus changes. On focus, it
 * allows the longer raw length, removes spaces and puts the cursor at the end. On blur, it applies
 * the display length and rewrites the text through the formatter. The layout's hint state is
 * updated in both cases.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.text.InputFilter
import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import cz.elleza.utils.updateHintState

import kotlinx.coroutines.CoroutineScope

internal class InsuranceRequestFormModelSetupFocusChangesClosure1x1x1(
    private val editText: EditText,
    private val focusedMaxLength: Int,
    private val unfocusedMaxLength: Int,
    private val formatter: (String) -> String,
    private val layout: TextInputLayout
) : suspend (CoroutineScope, View, Boolean) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // The filter is replaced before setText because TextView applies its input filters to
            // setText as well, so the new text is checked against the new limit.
            editText.filters =
                    arrayOf(InputFilter.LengthFilter(focusedMaxLength))
            val currentValue = editText.text.toString()
            editText.setText(currentValue.replace(" ", ""))
            // setText moves the cursor to the start, so it is put back at the end for continued
            // typing.
            editText.setSelection(editText.text.length)
        } else {
            editText.filters =
                    arrayOf(InputFilter.LengthFilter(unfocusedMaxLength))
            val currentValue = editText.text.toString()
            // Formatted text longer than unfocusedMaxLength is cut by the filter set just above.
            editText.setText(formatter(currentValue))
        }

        layout.updateHintState(hasFocus)
    }
}
