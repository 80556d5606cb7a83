/*
 * Builds a form row with an optional icon, a title, a value and a hidden error line, plus a
 * right-hand column holding an arrow and a caption mark, all above a one-pixel divider. The
 * constructor runs initViews, which creates the children and assigns the lateinit references that
 * every property and setter reads. Replacing the value with different text clears any error.
 * setError keeps the error line's visibility and the divider colour in step. Only the error text
 * goes into saved state, and on restore it is applied again through setError.
 */
package cz.elleza.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.ParcelableCompat
import androidx.core.os.ParcelableCompatCreatorCallbacks
import androidx.customview.view.AbsSavedState
import cz.elleza.R
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.screens.layout.styleCaptionText
import cz.elleza.screens.layout.styleErrorText
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible
import cz.elleza.utils.showUnsupported
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

class TextViewField : LinearLayout {

    lateinit var titleView: TextView
        private set
    lateinit var valueView: TextView
        private set
    lateinit var errorView: TextView
        private set
    lateinit var dividerView: View
        private set
    lateinit var icon: ImageView
    lateinit var markView: TextView
        private set
    lateinit var imgArrow: View
        private set

    /**
     * Only null hides the title; an empty string still leaves the view visible.
     */
    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.setVisible(value != null)
            titleView.text = value
        }

    /**
     * The JVM name differs from the title property's generated setter, so both can exist in one
     * class without a signature clash.
     */
    @JvmName("setTitleText")
    fun setTitle(value: String?) {
        title = value
    }

    @JvmName("setValueText")
    fun setValue(value: String?) {
        this.value = value
    }

    /**
     * Assigning goes through setError, so visibility and divider colour change together; the JVM
     * name keeps it apart from the setError method.
     */
    var error: CharSequence?
        get() = errorView.text
        @JvmName("assignError") set(value) = setError(value)

    var value: String?
        get() = valueView.text?.toString()
        set(text) {
            // The check runs before assignment. New text that differs from what is shown clears
            // the error, while reassigning the same text keeps the error visible.
            if (valueView.text != text) setError(null)
            valueView.setVisible(text != null)
            valueView.text = text
        }

    /**
     * Unlike title and value, both null and empty hide the mark.
     */
    fun setMark(value: String?) {
            markView.text = value
            markView.setVisible(!value.isNullOrEmpty())
        }

    var showArrow: Boolean
        get() = imgArrow.showUnsupported()
        set(value) {
            imgArrow.setVisible(value)
        }

    /**
     * Write-only. Each assignment also shows the icon, and nothing in this class hides it again.
     */
    var iconResource: Int
        get() = AnkoInternals.noGetter()
        set(value) {
            icon.backgroundResource = value
            icon.setVisible(true)
        }

    /**
     * initViews runs here, so every child reference exists before any property can be used.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * The superclass state is wrapped; the !! throws if the superclass returns null. The error
     * text is copied only when non-null, otherwise the empty default is written.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val p = super.onSaveInstanceState()
        val ss = SavedState(p!!)
        if (errorView.text != null) ss.errorText = errorView.text
        return ss
    }

    /**
     * A foreign state goes to the superclass unchanged. Our state is unwrapped first, and its
     * error is applied through setError so the divider colour matches.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        setError(state.errorText)
        requestLayout()
    }

    /**
     * Assigns every lateinit child used elsewhere. The content row and the divider are stacked
     * vertically.
     */
    fun initViews() {
        // The children below are added to this layout itself
        getAnkoContext().view {
            orientation = LinearLayout.VERTICAL
            linearLayout {
                padding = dip(16)
                icon = imageView {
                    this.setVisible(false)
                }.lparams {
                    width = wrapContent
                    height = matchParent
                    rightMargin = dip(16)
                    gravity = Gravity.CENTER_VERTICAL
                }

                verticalLayout {
                    linearLayout {
                        titleView = textView {
                            styleSubtitleText()
                        }.lparams {
                            // As the only weighted child of its row, the title takes the row's
                            // full width whatever the weight value is.
                            width = 0
                            height = wrapContent
                            weight = 6f
                        }
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }
                    valueView = textView {
                        styleBodyText()
                    }.lparams {
                        topMargin = dip(5)
                    }
                    errorView = textView {
                        styleErrorText()
                        textColor = getColorFromRes(R.color.error)
                        setVisible(false)
                    }.lparams {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams {
                    // Zero width with weight 1 lets the text column fill the space left between
                    // the icon and the right-hand column.
                    width = dip(0)
                    height = wrapContent
                    weight = 1f
                }

                verticalLayout {

                    imgArrow = imageView {
                        setImageResource(R.drawable.ic_next_item)
                        this.setVisible(false)
                    }.lparams {
                        gravity = Gravity.RIGHT
                    }

                    markView = textView {
                        styleCaptionText()
                        visibility = View.GONE
                    }.lparams {
                        topMargin = dip(6)
                    }
                }.lparams {
                    width = wrapContent
                    height = wrapContent
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

            dividerView = view {
                layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
                // This is the no-error divider colour; the else branch of setError restores it
                // with the same call.
                backgroundColor = colorWithAlpha(R.color.divider, 10)
            }
        }
        // The background comes from a theme attribute, so it follows the context's theme.
        background = context.resolveThemeDrawable(R.attr.fieldBackground)
    }

    /**
     * Null or empty hides the error and restores the normal divider; any other text shows the
     * error and tints the divider with the error colour.
     */
    fun setError(error: CharSequence?) {
        if (!error.isNullOrEmpty()) {
            errorView.setVisible(true)
            dividerView.backgroundColor = getColorFromRes(R.color.error)
            errorView.text = error
        } else {
            errorView.setVisible(false)
            errorView.text = error
            dividerView.backgroundColor = colorWithAlpha(R.color.divider, 10)
        }
    }

    /**
     * Only the title and value fade to half alpha; the icon, arrow and mark keep full alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            titleView.alpha = 1f
            valueView.alpha = 1f
        } else {
            titleView.alpha = 0.5f
            valueView.alpha = 0.5f
        }
    }

    /**
     * The parcel holds the superclass state followed by the error text; the reading constructor
     * must consume them in the same order writeToParcel writes them.
     */
    class SavedState : AbsSavedState {

        /**
         * The empty default counts as no error in setError, so restoring a state without a saved
         * error hides the error line.
         */
        var errorText: CharSequence = ""

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
            errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            TextUtils.writeToParcel(errorText, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = ParcelableCompat.newCreator(object : ParcelableCompatCreatorCallbacks<SavedState> {
                override fun createFromParcel(input: Parcel, loader: ClassLoader): SavedState? {
                    return SavedState(input, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            })
        }

    }

}

/**
 * Anko DSL entry point that builds a TextViewField inside any ViewManager with no theme override,
 * then runs init on it.
 */
inline fun ViewManager.textViewField(init: TextViewField.() -> Unit): TextViewField =
        ankoView({ TextViewField(it) }, theme = 0, init = init)
