// Stand-in for Anko (org.jetbrains.anko.sdk21.coroutines), which no registry serves: listeners
// whose handlers are suspending blocks. Each sets the view's real listener; the handler runs on
// the main thread (at once when the event comes on it).
package org.jetbrains.anko.sdk21.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// A handler that fails fails alone, as a plain listener would.
@OptIn(DelicateCoroutinesApi::class)
private fun runOnMain(block: suspend CoroutineScope.() -> Unit) {
    GlobalScope.launch(Dispatchers.Main.immediate, block = block)
}

fun View.onClick(handler: suspend CoroutineScope.(v: View) -> Unit) {
    setOnClickListener { v -> runOnMain { handler(v) } }
}

fun View.onFocusChange(handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> runOnMain { handler(v, hasFocus) } }
}

fun CompoundButton.onCheckedChange(handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { buttonView, isChecked -> runOnMain { handler(buttonView, isChecked) } }
}

fun RadioGroup.onCheckedChange(handler: suspend CoroutineScope.(group: RadioGroup?, checkedId: Int) -> Unit) {
    setOnCheckedChangeListener { group, checkedId -> runOnMain { handler(group, checkedId) } }
}

fun TextView.textChangedListener(init: TextChangedListener.() -> Unit) {
    addTextChangedListener(TextChangedListener().apply(init))
}

/** The handlers of one text watcher, set in the block of [textChangedListener]. */
class TextChangedListener : TextWatcher {

    private var afterTextChangedHandler: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    fun afterTextChanged(listener: suspend CoroutineScope.(Editable?) -> Unit) {
        afterTextChangedHandler = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val handler = afterTextChangedHandler ?: return
        runOnMain { handler(s) }
    }
}
