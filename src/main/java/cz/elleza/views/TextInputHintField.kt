/*
 * Vertical layout that pairs an EditText with an error TextView below it, and swaps the edit
 * text's background drawable between two resource ids as the error comes and goes. The error view
 * is created at construction. An EditText added later is forced to index 0 and immediately gets
 * the background for the stored error. The error property, setError and state restore all lead
 * into setErrorInternal, and saved state keeps both the error text and its gravity.
 */
package cz.elleza.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.ParcelableCompat
import androidx.core.os.ParcelableCompatCreatorCallbacks
import androidx.customview.view.AbsSavedState
import cz.elleza.screens.layout.styleErrorText
import cz.elleza.utils.setVisible

class TextInputHintField(context: Context) : LinearLayout(context) {

    var defaultBackgroundResId = 0
    var errorBackgroundResId = 0

    /**
     * Kept separately so it can be saved and restored; errorView's gravity mirrors it.
     */
    private var errorGravity: Int = Gravity.CENTER
    lateinit var errorView: TextView
    lateinit var editText: EditText
    /**
     * JvmName on the accessors keeps them from clashing on the JVM with the explicit getError and
     * setError functions below.
     */
    var error: CharSequence? = null
        @JvmName("errorText") get
        @JvmName("assignError") set(value) { field = value; setErrorInternal(value) }

    init {
        initViews()
    }

    private fun initViews() {
        orientation = LinearLayout.VERTICAL

        errorView = TextView(context)
        errorView.styleErrorText()
        errorView.gravity = errorGravity
        errorView.setVisible(false)

        addView(errorView)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The edit text always goes above the error text
        if (child is EditText) {
            super.addView(child, 0, params)
            editText = child
            // The error may have been set before any EditText existed, so its background is
            // applied now.
            setErrorInternal(error)
        } else {
            super.addView(child, index, params);
        }
    }

    fun getError(): CharSequence? {
        return error
    }

    fun getErrorGravity(): Int {
        return errorGravity
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Restores the error as plain String text, then the gravity, both through the public
            // setters so the views are updated.
            setError(state.error.toString())
            setErrorGravity(state.errorGravity)
            requestLayout()
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState!!)
        if (errorView.text != null) {
            ss.error = errorView.text
        }
        ss.errorGravity = errorGravity
        return ss
    }

    fun setError(error: CharSequence?) {
        this.error = error
        setErrorInternal(error)
    }

    fun setErrorGravity(gravity: Int) {
        errorGravity = gravity
        errorView.gravity = gravity
    }

    /**
     * Null or empty text means no error, which gives the default background and a hidden error
     * view. Any other text selects the error background and shows the view. The background is
     * skipped until an EditText has been added, while the error view is always updated.
     */
    private fun setErrorInternal(error: CharSequence?) {
        if (::editText.isInitialized) editText.run {
            if (error.isNullOrEmpty()) {
                background = ContextCompat.getDrawable(this@TextInputHintField.context, defaultBackgroundResId)
            } else {
                background = ContextCompat.getDrawable(this@TextInputHintField.context, errorBackgroundResId)
            }
        }
        errorView.text = error
        errorView.setVisible(!error.isNullOrEmpty())
    }

    internal class SavedState : AbsSavedState {
        var error: CharSequence = ""
        var errorGravity: Int = Gravity.CENTER

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
            error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            // Fields are read in exactly the order writeToParcel writes them: superclass state,
            // error text, then gravity. Changing one order without the other breaks the restore.
            errorGravity = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            TextUtils.writeToParcel(error, out, flags)
            out.writeInt(errorGravity)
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
