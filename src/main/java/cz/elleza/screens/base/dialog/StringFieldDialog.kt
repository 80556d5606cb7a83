/*
 * Builds a dialog for entering one value (an integer, string, float or date), configured only
 * through the arguments bundle that the companion factory methods fill. onCreateDialog reads the
 * type. For dates it returns a platform DatePickerDialog with optional bounds. For the other types
 * it builds an AlertDialog holding a TextInputEditText whose input type, filters and initial text
 * depend on the type and string subtype. The positive button's handler is installed once the
 * dialog is shown, so failed validation keeps the dialog open. Results reach the parent fragment
 * only if it implements IFieldDialogListener, tagged with the request id from the arguments.
 */
package cz.elleza.screens.base.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Patterns
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText

import cz.elleza.R
import cz.elleza.utils.DecimalDigitsFilter
import cz.elleza.utils.VinFilter
import cz.elleza.utils.emailInputType
import cz.elleza.utils.getOptionalInt
import cz.elleza.utils.hideKeyboard
import cz.elleza.utils.passwordInputType

import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding

/**
 * Type dialogu pro zadávání hodnot
 */
private const val INTEGER = 1
/**
 * Stored under "type_key" and set only by the factory methods, so callers pick a type by choosing
 * a factory.
 */
private const val STRING = 2
private const val DATE = 3
private const val FLOAT = 4

/**
 * Parametry stringu
 */
const val STRING_SUBTYPE_KEY = "subtype_key"

/**
 * Parametry stringu
 */
const val STRING_TEXT = 1
/**
 * Subtype values are read from STRING_SUBTYPE_KEY. Only newStringDialog stores that key, so the
 * other types read -1 and match no subtype branch or subtype filter.
 */
const val VIN = 2
const val PASS = 3
const val EMAIL = 4
const val NUMBER = 5
const val LONG_TEXT = 6

class StringFieldDialog : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments!!
        val type = args.getInt("type_key")
        // A default of -1 matches no subtype constant, so integer, float and date dialogs skip
        // every subtype check below.
        val subtype = args.getInt(STRING_SUBTYPE_KEY, -1)
        val error = args.getString("error_key")

        // The date branch returns before any AlertDialog is built, so error, title and max length
        // are ignored for dates.
        if (type == DATE) {
            val actualDate = Calendar.getInstance()
            // "value_key" exists only when the factory got a non-null value; otherwise the picker
            // opens on today.
            if (args.containsKey("value_key")) {
                actualDate.time = args.getSerializable("value_key") as Date
            }

            // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
            // conversion is needed.
            val datePickerDialog = DatePickerDialog(requireContext(),
                    this, actualDate.get(Calendar.YEAR),
                    actualDate.get(Calendar.MONTH), actualDate.get(Calendar.DAY_OF_MONTH))

            // The cast is to a nullable type because getSerializable yields null for a missing
            // key.
            val minDate = args.getSerializable("min_date") as Date?
            if (minDate != null)
                datePickerDialog.datePicker.minDate = minDate.time

            val maxDate = args.getSerializable("max_date") as Date?
            if (maxDate != null)
                datePickerDialog.datePicker.maxDate = maxDate.time

            return datePickerDialog
        }

        val ctx = context!!
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(args.getString("title_key"))

        // This is declared outside the layout builder because the button handler set in the show
        // listener must read the field later.
        var editText: EditText? = null
        val requestId = args.getInt("request_key")
        val view = ctx.verticalLayout {
            horizontalPadding = dip(20)
            verticalPadding = dip(16)

            textInputLayout {
                id = R.id.input_layout
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = dip(16)
                layoutParams = params

                editText = ankoView({ TextInputEditText(it) }, R.style.InputEditTextTheme) {
                    id = R.id.input_edit_text
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // LONG_TEXT only caps visible lines and keeps the default input type. Any
                    // unlisted subtype leaves the input type untouched.
                    when (type) {
                        INTEGER -> inputType = InputType.TYPE_CLASS_NUMBER
                        STRING -> when (subtype) {
                            STRING_TEXT -> {
                                inputType = InputType.TYPE_CLASS_TEXT
                            }
                            VIN -> {
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            }
                            PASS -> inputType = passwordInputType()
                            EMAIL -> inputType = emailInputType()
                            NUMBER -> {
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            }
                            LONG_TEXT -> {
                                maxLines = 5
                            }
                        }
                        FLOAT -> inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }

                    // This assigns a new array, replacing any earlier filters: a 17-character
                    // limit followed by VinFilter. The later steps use += to append instead.
                    if (subtype == VIN) {
                        filters = arrayOf(InputFilter.LengthFilter(17),
                                VinFilter)
                    }
                    if (subtype == NUMBER) {
                        // NUMBER upper-cases text both through the keyboard flag and through this
                        // filter, so pasted text is also capitalised.
                        filters += InputFilter.AllCaps()
                    }
                    // With a VIN subtype and a max length, both LengthFilters run, so the smaller
                    // limit wins: max 10 with VIN gives 10 characters.
                    if (type == INTEGER || type == STRING) {
                        arguments?.getOptionalInt("max_length_key")?.let {
                            filters += InputFilter.LengthFilter(it)
                        }
                    }
                    // Either argument may be null when the factory was not given it.
                    if (type == FLOAT) {
                        val maxLength = arguments?.getOptionalInt("max_length_key")
                        val decimalPlaces = arguments?.getOptionalInt("decimal_places")
                        filters += DecimalDigitsFilter(maxLength, decimalPlaces)
                    }
                    // The initial value is appended after the filters are set, so it passes
                    // through them; a stored string longer than the max length is cut.
                    if (args.containsKey("value_key")) {
                        when (type) {
                            INTEGER -> append(args.getInt("value_key").toString())
                            FLOAT -> {
                                // With no decimal_places the format defaults to two places:
                                // 3.14159 gives "%.2f" and "3.14". String.format uses the default
                                // locale, so a comma separator such as "3,14" is turned back into
                                // "3.14".
                                val decimalPlaces = arguments?.getOptionalInt("decimal_places") ?: 2

                                val format = "%." + decimalPlaces + "f"
                                append(String.format(format, args.getFloat("value_key")).replace(",", "."))
                            }
                            STRING -> append(args.getString("value_key"))
                        }
                    }
                }

                // The error is set on the TextInputLayout, so it shows under the field as soon as
                // the dialog opens.
                if (error != null) setError(error)
            }
        }

        builder.setView(view)
        // The buttons are made with no listener here. The real positive handler is attached in the
        // show listener, because getButton returns a button only after the dialog is shown.
        builder.setPositiveButton(R.string.ok, null)
        builder.setNegativeButton(R.string.cancel, null)

        val alertDialog = builder.create()
        alertDialog.setOnShowListener { dialog ->

            val b = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)!!
            // Replacing the click handling removes the automatic dismiss, so the dialog closes
            // only through the explicit dismiss calls below.
            b.onClick {
                // If the parent does not implement the listener, the click does nothing and the
                // dialog stays open.
                if (parentFragment is IFieldDialogListener) {
                    when(type) {
                        INTEGER -> {
                            try {
                                // Empty text delivers null. Text such as "99999999999" overflows
                                // Int and throws before dismiss, so the dialog stays open showing
                                // the error.
                                val value = if (editText?.text.isNullOrEmpty()) null else editText?.text?.toString()?.toInt()
                                dialog.dismiss()
                                (parentFragment as IFieldDialogListener).onIntegerEntered(requestId, value)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                editText?.error = getString(R.string.snackbar_save_error)
                            }

                        }
                        FLOAT -> {
                            try {
                                // A comma typed as the separator is accepted, so "3,5" becomes
                                // 3.5f. Empty text delivers null.
                                val value = if (editText?.text.isNullOrEmpty()) null else editText?.text?.toString()?.replace(",", ".")?.toFloat()
                                dialog.dismiss()
                                (parentFragment as IFieldDialogListener).onFloatEntered(requestId, value)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                editText?.error = getString(R.string.snackbar_save_error)
                            }

                        }
                        STRING -> {
                            if (subtype == EMAIL) {
                                // Empty text fails the pattern, so an email dialog cannot return
                                // an empty value.
                                if (!Patterns.EMAIL_ADDRESS.matcher(editText?.text).matches()) {
                                    editText?.error = getString(R.string.invalid_email)
                                } else {
                                    dialog.dismiss()
                                    (parentFragment as IFieldDialogListener).onTextEntered(requestId, editText?.text?.toString())
                                }
                            } else {
                                // Other subtypes are not validated, and empty text is delivered as
                                // "" rather than null.
                                dialog.dismiss()
                                (parentFragment as IFieldDialogListener).onTextEntered(requestId, editText?.text?.toString())
                            }
                        }
                    }


                }
            }
        }

        // This asks for the keyboard to be shown as soon as the text dialog opens.
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return alertDialog
    }

    /**
     * Called by the DatePickerDialog created in onCreateDialog, which passes this fragment as the
     * listener.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Only year, month and day are replaced, so the delivered Date keeps the current time of
        // day.
        val newDate = Calendar.getInstance()
        newDate.set(Calendar.YEAR, year)
        newDate.set(Calendar.MONTH, monthOfYear)
        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // There is no validation here; the picker's min and max dates already limit what can be
        // chosen.
        if (parentFragment is IFieldDialogListener) {
            (parentFragment as IFieldDialogListener).onDateEntered(arguments!!.getInt("request_key"),
                    newDate.time)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the superclass handles the dismissal. Nothing happens when
        // the activity is gone or nothing has focus.
        activity?.currentFocus?.hideKeyboard()
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The class name gives a fixed tag for fragment transactions; tag below returns the same
         * value.
         */
        val TAG: String = StringFieldDialog::class.java.name

        val tag: String
            get() = TAG

        /**
         * Optional values are stored only when non-null, so onCreateDialog can tell "not set" from
         * a value through containsKey and getOptionalInt.
         */
        fun newStringDialog(requestId: Int, title: String, actualValue: String?, subType: Int = STRING_TEXT, maxLength: Int? = null, error: String? = null): StringFieldDialog {

            val bundle = bundleOf(
                    "request_key" to requestId,
                    "title_key" to title,
                    "type_key" to STRING, STRING_SUBTYPE_KEY to subType)
            if (actualValue != null) {
                bundle.putString("value_key", actualValue)
            }

            if (maxLength != null) {
                bundle.putInt("max_length_key", maxLength)
            }

            if (error != null) {
                bundle.putString("error_key", error)
            }

            val dialog = StringFieldDialog()
            dialog.arguments = bundle
            return dialog

        }

        /**
         * The default value is stored with putInt, matching the getInt call used to prefill the
         * field.
         */
        fun newIntDialog(requestId: Int, title: String, actualValue: Int?, error: String? = null, maxLength: Int? = null): StringFieldDialog {

            val bundle = bundleOf(
                    "request_key" to requestId,
                    "title_key" to title,
                    "type_key" to INTEGER)
            if (actualValue != null) {
                bundle.putInt("value_key", actualValue)
            }

            if (error != null) {
                bundle.putString("error_key", error)
            }

            if (maxLength != null) {
                bundle.putInt("max_length_key", maxLength)
            }

            val dialog = StringFieldDialog()
            dialog.arguments = bundle
            return dialog

        }

        /**
         * The value is stored as a Float, and decimalPlaces controls both the filter and how the
         * initial value is formatted.
         */
        fun newFloatDialog(requestId: Int, title: String, actualValue: Float?, error: String? = null, maxLength: Int? = null, decimalPlaces: Int? = null): StringFieldDialog {

            val bundle = bundleOf(
                    "request_key" to requestId,
                    "title_key" to title,
                    "type_key" to FLOAT)
            if (actualValue != null) {
                bundle.putFloat("value_key", actualValue)
            }

            if (error != null) {
                bundle.putString("error_key", error)
            }

            if (maxLength != null) {
                bundle.putInt("max_length_key", maxLength)
            }

            if (decimalPlaces != null) {
                bundle.putInt("decimal_places", decimalPlaces)
            }

            val dialog = StringFieldDialog()
            dialog.arguments = bundle
            return dialog

        }

        /**
         * Dates are stored as Serializable, and the picker's min and max are set only for the
         * bounds given here.
         */
        fun newDateDialog(requestId: Int, title: String, actualValue: Date?, minDate: Date? = null, maxDate: Date? = null): StringFieldDialog {
            val bundle = bundleOf(
                    "request_key" to requestId,
                    "title_key" to title,
                    "type_key" to DATE)

            if (actualValue != null)
                bundle.putSerializable("value_key", actualValue)

            if (minDate != null)
                bundle.putSerializable("min_date", minDate)

            if (maxDate != null)
                bundle.putSerializable("max_date", maxDate)

            val dialog = StringFieldDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

}
