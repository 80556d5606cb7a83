/*
 * Passes each text change from a field to the form model as the new name, as a suspend callback
 * that ignores its coroutine scope.
 */
package cz.elleza.screens.insurancerequest.epoxy

import android.text.Editable

import kotlinx.coroutines.CoroutineScope

internal class InsuranceRequestFormModelBindClosure1x8x1(private val model: InsuranceRequestFormModel) :
    suspend (CoroutineScope, Editable?) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope,
        editable: Editable?
    ) {
        model.onNameChanged(editable.toString())
    }
}
