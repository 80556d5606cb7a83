/*
 * Callbacks for values entered in field dialogs, keyed by request id; each default body is empty,
 * so implementers override only the ones they need.
 */
package cz.elleza.screens.base.dialog

import java.util.Date

interface IFieldDialogListener {
    fun onTextEntered(requestId: Int, text: String?) {}
    fun onIntegerEntered(requestId: Int, number: Int?) {}
    fun onFloatEntered(requestId: Int, number: Float?) {}
    fun onDateEntered(requestId: Int, date: Date?) {}
}
