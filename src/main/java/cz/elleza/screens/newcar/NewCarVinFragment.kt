/*
 * Builds, entirely in code with Anko, a screen where the user types a vehicle's VIN, and links it
 * to the NewCarVinPresenter named in the annotation. The fragment exposes two streams to the
 * presenter: the VIN text as strings, and confirm events that come from either the button or an
 * options-menu item. The presenter calls back through the view interface to toggle submit state,
 * show an error, open the car editor or close the screen. Every view field is assigned inside
 * onCreateView, so the stream methods only work after the layout exists.
 */
package cz.elleza.screens.newcar

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.view.clicks

import cz.alrenex.extensions.android.colorOf
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.string
import cz.elleza.R
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.layout.styleEditText
import cz.elleza.screens.layout.styleTintedButton
import cz.elleza.utils.VinFilter
import cz.elleza.utils.monoBoldTypeface
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.utils.sendEmail
import cz.elleza.utils.setVisible
import cz.elleza.utils.showEmailError
import cz.elleza.utils.textChanges
import cz.elleza.views.TextInputHintField

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.margin
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.support.v4.dimen
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

@RequiresPresenter(NewCarVinPresenter::class)
class NewCarVinFragment : BaseNucleusFragment<NewCarVinPresenter>(),
    INewCarVinView {

    companion object {
        /**
         * Also used as the fragment-manager tag when the info dialog is shown.
         */
        val TAG: String = NewCarVinFragment::class.java.name
    }

    /**
     * These lateinit views are set while the Anko layout is built; reading one before onCreateView
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var editVinCode: TextInputHintField
    lateinit var btnConfirm: Button
    lateinit var txtContinue: TextView
    lateinit var txtCharsHint : TextView
    /**
     * Holds the last value passed to setSubmitActive.
     */
    private var active = false

    /**
     * Carries confirm taps from the options menu; being a BehaviorSubject, a subscriber that
     * arrives later immediately receives the most recent tap.
     */
    private val confirmClicks: BehaviorSubject<Unit> = BehaviorSubject.create()

    /**
     * Maps each CharSequence to a String, so the presenter gets plain VIN text.
     */
    override fun vinChanges() = editVinCode.editText.textChanges().map { it.toString() }

    /**
     * Both sources are merged so the menu action and the button behave identically; the empty map
     * turns every event into Unit, giving both sources one type.
     */
    override fun confirmClicks() = Observable.merge(
        btnConfirm.clicks(),
        confirmClicks).map { }

    /**
     * Hands error display to the field's extension, passing a callback that forwards the email,
     * subject and message it receives to sendEmail.
     */
    override fun showError(error: String) {
        editVinCode.showEmailError(error) { email, subject, message -> sendEmail(email, subject, message) }
    }

    /**
     * The title switches between two string resources, and the manual-entry link is hidden while
     * submitting is active.
     */
    override fun setSubmitActive(active: Boolean) {
        this.active = active
        setTitle(getString(if (active) R.string.stringId2131886804 else R.string.stringId2131886812))
        txtContinue.setVisible(!active)
    }

    override fun finish() {
        // Null-safe, so nothing happens if the fragment is no longer attached.
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The item with id R.id.e from this menu is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.c, menu)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of the super call is discarded; the returned view is the Anko-built
        // hierarchy.
        super.onCreateView(inflater, container, savedInstanceState)

        return UI {
            scrollView {
                backgroundColor = colorOf(R.color.E)
                // Stretches the inner layout to the scroll view's height, so the weighted space
                // below can push the button and link to the bottom.
                isFillViewport = true

                verticalLayout {
                    padding = dimen(R.dimen.g)

                    verticalLayout {
                        backgroundResource = R.drawable.l

                        textView {
                            text = string(R.string.stringId2131886805)
                            textSize = 14f
                            typeface = regularTypeface()
                            gravity = Gravity.CENTER
                        }.lparams(wrapContent, wrapContent) {
                            width = wrapContent
                            height = wrapContent
                            gravity = Gravity.CENTER
                            margin = dip(16)
                        }

                        // The field receives two background ids, one for the normal state and one
                        // for the error state.
                        editVinCode = ankoView({ TextInputHintField(it) }, 0) {
                            defaultBackgroundResId = R.drawable.U
                            errorBackgroundResId = R.drawable.T

                            editText {
                                styleEditText()
                                letterSpacing = 0.23f
                                setAllCaps(true)
                                gravity = Gravity.CENTER
                                backgroundResource = R.drawable.U

                                padding= dip(16)
                                // The cap-characters flag makes the keyboard type capitals, while
                                // setAllCaps only changes how the text is displayed.
                                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                                typeface = monoBoldTypeface()
                                textSize = 20f

                                hint = getString(R.string.stringId2131886808)

                                // LengthFilter(17) stops input at 17 characters, matching the
                                // "/17" in the counter; VinFilter is applied as a second filter.
                                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17), VinFilter)
                            }
                        }.lparams(wrapContent, wrapContent) {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(10)
                        }

                        txtCharsHint = textView {
                            textSize = 14f
                            typeface = regularTypeface()
                            gravity = Gravity.CENTER
                            textColor = colorWithOpacity(R.color.e, 40)
                            // Starts at "0/17" because the field is empty when it is created; the
                            // text watcher below keeps it current afterwards.
                            text = "0/17 ${getString(R.string.stringId2131886802)}"
                        }.lparams(wrapContent, wrapContent) {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(10)
                        }
                    }

                    textView {
                        onClick {
                            // Shows an info dialog with a fixed message string, using TAG so the
                            // fragment manager can identify it.
                            InfoBlurDialog.createWithMessage(getString(R.string.stringId2131886811), this@NewCarVinFragment).show(requireFragmentManager(), TAG)
                        }

                        padding = dip(16)
                        textColor = colorOf(R.color.m)
                        textSize = 13f
                        typeface = regularTypeface()
                        gravity = Gravity.CENTER_VERTICAL

                        background = context.resolveThemeDrawable(R.attr.c)

                        text = string(R.string.stringId2131886810)

                        compoundDrawablePadding = dip(12)
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.W0, 0, 0, 0)

                    }.lparams(wrapContent, wrapContent) {
                        width = wrapContent
                        height = wrapContent
                        gravity = Gravity.CENTER
                    }

                    space().lparams(wrapContent, wrapContent) {
                        // A weight of 1 takes up all leftover vertical space, keeping the button
                        // and link below it at the bottom of the screen.
                        weight = 1f
                        bottomMargin = dip(20)
                    }

                    button {
                        styleTintedButton()
                        textResource = R.string.stringId2131886803
                        // Stored here so that confirmClicks can observe the button's
                        // clicks.
                        btnConfirm = this
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                    textView {
                        onClick {
                            // Lets the user skip VIN entry and add the car manually through the
                            // presenter.
                            presenter.addCarByHand()
                        }

                        padding = dip(16)
                        textColor = colorOf(R.color.n)
                        textSize = 13f
                        typeface = regularTypeface()

                        text = string(R.string.stringId2131886809)
                        gravity = Gravity.CENTER_HORIZONTAL
                        background = context.resolveThemeDrawable(R.attr.c)

                        // setSubmitActive(true) hides this link.
                        txtContinue = this
                    }.lparams(matchParent, wrapContent) {
                    }
                }
            }
        }.view.apply {
            // Keeps the character counter below the VIN field up to date
            editVinCode.editText.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Reads the field's current length; after five typed characters the counter
                    // shows "5/17 …", and the length filter keeps it at most "17/17".
                    txtCharsHint.text = "${editVinCode.editText.length()}/17 ${getString(R.string.stringId2131886802)}"
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.e) {
            // Routes the menu tap through the same stream as the button; returning true marks the
            // item as handled.
            confirmClicks.onNext(Unit)
            return true
        } else
            return super.onOptionsItemSelected(item)
    }

    /**
     * A loaded entity is passed to EditCarFragment under the key "car_entity"; with null, the
     * editor opens with no arguments. Both branches finish this activity so it is removed from the
     * back stack, and context!! throws if the fragment is detached.
     */
    override fun showCar(loadedEntity: CarApiEntity?) {
        if (loadedEntity != null) {
            BaseFragmentActivity.startWithArgs(context!!, EditCarFragment::class.java.name, bundleOf("car_entity" to loadedEntity))
            activity?.finish()
        } else {
            BaseFragmentActivity.start(context!!, EditCarFragment::class.java.name)
            activity?.finish()
        }
    }

    /**
     * Returns null rather than a fixed title; the title is set instead through setTitle in
     * setSubmitActive.
     */
    override fun getTitle(): String? = null
}
