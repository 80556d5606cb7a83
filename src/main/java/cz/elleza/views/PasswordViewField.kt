/*
 * Builds a read-only password row with a title, a value that can be masked, a toggle icon, an
 * error line and a one-pixel divider. The row is built once in init, so every lateinit view exists
 * before any setter runs. The property initializers write their fields directly and do not run the
 * setters. Assigning value renders the raw or masked text and may hide the error. Tapping the icon
 * flips showAsterisk, which assigns value again so the mask updates. setError controls both the
 * error line and the divider colour, and SavedState carries the error, value and mask flag across
 * recreation.
 */
package cz.elleza.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.AbsSavedState
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.ParcelableCompat
import androidx.core.os.ParcelableCompatCreatorCallbacks

import cz.elleza.R
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.screens.layout.styleErrorText
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.setVisible

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class PasswordViewField(context: Context) : LinearLayout(context) {

    /**
     * The getter converts the text with toString, so it returns a string even after null was
     * assigned.
     */
    var title: String?
        get() = titleView.text.toString()
        set(title) {
            titleView.text = title
        }

    /**
     * The field keeps the raw string and only the TextView gets the masked form. With the mask on,
     * "abc" shows as "***" and null shows as an empty string.
     */
    var value: String? = null
        set(value) {
            // This compares the stored raw value with the new raw value before it is replaced.
            // When they differ, the error line is hidden and the divider colour is reset.
            if (field != value) {
                setError(null)
            }
            field = value
            // Hidden values are shown as one asterisk per character
            valueView.text = if (showAsterisk) value?.map { '*' }?.joinToString("", transform = Char::toString) ?: "" else value
        }

    var showAsterisk: Boolean = false
        set(l) {
            field = l
            // Assigning the property to itself runs the value setter again, so the displayed text
            // switches between masked and plain form.
            value = value
            if (field)
                passwordIcon.imageResource = R.drawable.ic_password_hidden
            else
                passwordIcon.imageResource = R.drawable.ic_password_shown
        }

    lateinit var titleView: TextView
        private set

    lateinit var valueView: TextView
        private set

    lateinit var errorView: TextView
        private set

    lateinit var passwordIcon: ImageView
        private set

    lateinit var dividerView: View
        private set

    init {
        buildLayout()
    }

    /**
     * The text column and the icon frame sit side by side in an inner row. The error line sits
     * under that row, and the divider spans the full width at the bottom.
     */
    fun buildLayout() {
        getAnkoContext().view {
            orientation = LinearLayout.VERTICAL
            linearLayout {
                padding = dip(16)
                verticalLayout {
                    linearLayout {
                        verticalLayout {
                            titleView = textView {
                                styleSubtitleText()
                            }
                            valueView = textView {
                                styleBodyText()
                            }.lparams {
                                topMargin = dip(5)
                            }
                        }.lparams {
                            // A zero width plus weights 6 and 1 splits the row's free width 6:1
                            // between the texts and the icon.
                            width = 0
                            height = wrapContent
                            weight = 6F
                        }

                        frameLayout {
                            padding = dip(5)
                            // Each tap flips the mask, and the setter then updates the text and
                            // the icon image.
                            onClick { showAsterisk = !showAsterisk }
                            passwordIcon = imageView {
                                imageResource = if (showAsterisk) R.drawable.ic_password_hidden else R.drawable.ic_password_shown
                            }.lparams {
                                gravity = Gravity.BOTTOM or Gravity.RIGHT
                            }
                        }.lparams {
                            gravity = Gravity.BOTTOM or Gravity.RIGHT
                            width = 0
                            height = wrapContent
                            weight = 1F
                        }
                    }.lparams {
                        width = matchParent
                    }

                    errorView = textView {
                        styleErrorText()
                        textColor = getColorFromRes(R.color.error)
                        setPadding(dip(0), dip(2), dip(0), dip(2))
                        // The error line stays hidden until setError receives non-empty text.
                        setVisible(false)
                    }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                }
            }

            dividerView = view {
                layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
                // setError restores this same faint colour, at alpha 10 of the primary text
                // colour, whenever the error is cleared.
                backgroundColor = colorWithAlpha(R.color.textPrimary, 10)
            }
        }
        // Uses the theme's selectable item background, so the whole row shows touch feedback.
        background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
    }

    /**
     * Disabling dims only the title and the value to half opacity. The icon, error line and
     * divider are left unchanged.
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
     * The error text is saved whether or not the error line is visible.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() as AbsSavedState
        val ss = SavedState(superState)
        if (errorView.text != null) {
            ss.errorText = errorView.text
        }
        ss.value = value
        ss.showAsterisk = showAsterisk
        return ss
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // A state that is not our SavedState is handed to the superclass unchanged.
        if (state !is PasswordViewField.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Order matters here because the value setter can hide the error again. That happens when
        // the restored value differs from the stored value, so the error is restored last.
        value = state.value
        showAsterisk = state.showAsterisk
        setError(state.errorText)
        // Restoring the error may change the error line's visibility, so the layout is requested
        // again.
        requestLayout()
    }

    fun setError(error: CharSequence?) {
        // Null and empty text are treated alike: both hide the error line.
        if (error != null && error.isNotEmpty()) {
            errorView.setVisible(true)
            dividerView.backgroundColor = getColorFromRes(R.color.error)
            errorView.text = error
        } else {
            errorView.setVisible(false)
            errorView.text = error
            dividerView.backgroundColor = colorWithAlpha(R.color.textPrimary, 10)
        }
    }

    /**
     * The Parcel constructor must read fields in the same order that writeToParcel writes them:
     * error text, value, then the mask flag.
     */
    class SavedState : AbsSavedState {
        var errorText: CharSequence = ""
        var value: String? = null
        var showAsterisk: Boolean = false

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
            errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            value = source.readString()
            // The flag is stored as 1 or 0, and any value other than 1 reads back as false.
            showAsterisk = source.readInt() == 1
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            TextUtils.writeToParcel(errorText, dest, flags)
            dest.writeString(value)
            dest.writeInt(if (showAsterisk) 1 else 0)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static Java field, where the Parcelable mechanism
             * looks it up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = ParcelableCompat.newCreator(object : ParcelableCompatCreatorCallbacks<SavedState> {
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
