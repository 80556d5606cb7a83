/*
 * Extends the Material text input layout with its own error and hint text views, and swaps the
 * edit text's background between two resource ids depending on whether an error is shown. Both
 * views are created at construction, with the hint at index 0 and the error at the end. setError
 * is the single place that sets error text, visibility and background, and state restore goes
 * through it. Saved state carries the error text across recreation.
 */
package cz.elleza.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.ParcelableCompat
import androidx.core.os.ParcelableCompatCreatorCallbacks
import androidx.customview.view.AbsSavedState
import com.google.android.material.textfield.TextInputLayout
import android.view.ViewManager
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.custom.ankoView

class TextInputField(context: Context) : TextInputLayout(context) {

    /**
     * Background used while no error is visible. Changing it takes effect at once only in that
     * state; otherwise it is applied by the next setError call with empty text.
     */
    var defaultBackgroundResId = 0
        set(value) {
            field = value
            editText?.run {
                if (errorView.visibility != View.VISIBLE) {
                    setBackgroundResource(value)
                }
            }
        }

    /**
     * Counterpart of defaultBackgroundResId, applied immediately only while the error view is
     * visible.
     */
    var errorBackgroundResId = 0
        set(value) {
            field = value
            editText?.run {
                if (errorView.visibility == View.VISIBLE) {
                    setBackgroundResource(value)
                }
            }
        }

    lateinit var errorView: TextView
    lateinit var hintView: TextView

    private var hintEnabled = true

    init {
        initViews()
    }

    private fun initViews() {
        errorView = TextView(context)
        hintView = TextView(context)
        addView(errorView)
        addView(hintView, 0)
    }

    /**
     * Re-running setError with the stored text gives a newly added EditText the background that
     * matches the current error state.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            setError(errorView.text);
        }
    }

    /**
     * Returns null while hints are disabled, even if hintView still holds text.
     */
    override fun getHint(): CharSequence? {
        return if (hintEnabled) hintView.text else null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Assigning the property calls the overridden setError, so background and error
            // visibility are restored along with the text.
            error = state.error
            requestLayout()
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState as AbsSavedState)
        if (errorView.text != null) {
            ss.error = errorView.text
        }
        return ss
    }

    /**
     * Null and empty text both count as no error. The error view goes INVISIBLE rather than GONE,
     * so it keeps its space in the layout. Without an EditText only the text is stored, and the
     * next addView of an EditText applies the rest.
     */
    override fun setError(error: CharSequence?) {
        editText?.run {
            if (error.isNullOrEmpty()) {
                setBackgroundResource(defaultBackgroundResId)
                errorView.visibility = View.INVISIBLE
            } else {
                setBackgroundResource(errorBackgroundResId)
                errorView.visibility = View.VISIBLE
            }
        }
        errorView.text = error
    }

    /**
     * While hints are disabled, the new hint is dropped rather than kept for later.
     */
    override fun setHint(hint: CharSequence?) {
        if (hintEnabled) {
            hintView.text = hint
        }
    }

    override fun setHintEnabled(enabled: Boolean) {
        hintEnabled = enabled
    }

    internal class SavedState : AbsSavedState {
        var error: CharSequence = ""

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
            // Reads the error in the same order writeToParcel writes it, right after the
            // superclass state.
            error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            TextUtils.writeToParcel(error, out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = ParcelableCompat.newCreator(object : ParcelableCompatCreatorCallbacks<SavedState> {
                override fun createFromParcel(`in`: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(`in`, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            })
        }
    }

}

/**
 * Anko builder that creates the field with no theme override, runs init on it and adds it to this
 * ViewManager.
 */
inline fun ViewManager.textInputField(init: TextInputField.() -> Unit): TextInputField =
        ankoView({ TextInputField(it) }, theme = 0, init = init)

inline fun ViewManager.textInputEdit(init: TextInputEditText.() -> Unit): TextInputEditText =
        ankoView({ TextInputEditText(it) }, theme = 0, init = init)
