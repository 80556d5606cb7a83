/*
 * Runs the add/edit car screen as a Nucleus fragment that EditCarPresenter drives through the
 * IEditCarView methods. It draws an EditCarEntity into an EditCarLayout, opens picker and detail
 * screens for a result, and shows field, confirm and info dialogs. Input returns to the presenter
 * by three paths: RxBinding click streams that the presenter subscribes to, onActivityResult
 * results from the kind, manufacturer, model and technical detail screens, and dialog callbacks
 * that pass a request id with the entered value. The layout must be built in onCreate before
 * onCreateView calls createView. The image action mode that hideLoading opens is ended by
 * showLoading.
 */
package cz.elleza.screens.caredit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.view.clicks
import cz.elleza.R
import cz.elleza.model.api.errorresponse.EditCarError
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.CarTechDetails
import cz.elleza.model.entity.EditCarEntity
import cz.elleza.model.entity.VinAttributes
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.InfoBlurDialog
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.base.fragment.ProgressDialogFragment
import cz.elleza.screens.equipment.EquipmentFragment
import cz.elleza.screens.equipment.EquipmentPresenter
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.screens.techdetail.TechDetailFragment
import cz.elleza.screens.techdetail.TechDetailPresenter
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatCrowns
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.setOnItemClickListener
import cz.elleza.utils.setOnItemLongClickListener
import cz.elleza.utils.setVisible
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import kotlin.jvm.internal.Ref
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.textColor

/**
 * Besides the view contract, the class implements the field, confirm and info-blur dialog listener
 * interfaces, so dialog answers arrive here and are passed to the presenter or close the activity.
 */
@RequiresPresenter(EditCarPresenter::class)
class EditCarFragment : BaseNucleusFragment<EditCarPresenter>(), IEditCarView, IFieldDialogListener, ConfirmDialog.IConfirmDialogView, InfoBlurDialog.InfoBlurDialogListener {

    /**
     * Request ids for the dialogs, answered in onConfirmResult and onInfoDialogDismissed; TAG is
     * also the fragment tag of the info blur dialog.
     */
    companion object {
        val TAG = EditCarFragment::class.java.name

        private val REQUEST_INFO = 10
        private val REQUEST_SAVE_CONFIRM = 11
        val REQUEST_DISCARD_CONFIRM = 12
    }

    // Action mode for selecting images.
    var actionMode: ActionMode? = null
        /**
         * Only this class assigns it. It is non-null after hideLoading opens the image action
         * mode, and showLoading finishes that mode.
         */
        private set
    /**
     * Emits when the save menu item is tapped. It is merged with btnSave clicks in
     * getDeletePhotoClicks, so both taps feed one presenter stream. As a BehaviorSubject it
     * replays the last tap to a new subscriber.
     */
    private val subject = BehaviorSubject.create<Unit>()

    // Screen layout.
    lateinit var newCarLayout: EditCarLayout

    /**
     * The layout is created here, not in onCreateView, so the lateinit newCarLayout exists before
     * createView and any view method use it. The photo picker helper is set up with the presenter
     * for both arguments and must exist before its saved state is restored below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        newCarLayout = EditCarLayout(requireContext())
        initPhotoPicker(presenter, presenter)

        choosePhotoHelper?.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Removes delete from the toolbar's menu when the presenter has no car id (adding a new car);
     * showEditCar does the same removal outside edit mode.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_edit_car, menu)
        // Hide delete button when adding new car.
        if (!presenter.hasCarIdGiven()) {
            toolbar?.menu?.removeItem(R.id.action_delete)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = newCarLayout.createView()

        // Click handling on car images.
        val adapter = newCarLayout.listImages.adapter as CarImagesAdapter
        // Both listeners get the same Ref holding the list's adapter, so they work on one adapter
        // instance.
        val adapterRef = Ref.ObjectRef<CarImagesAdapter>().apply { element = adapter }
        newCarLayout.listImages.setOnItemLongClickListener(EditCarFragmentLongClickListener(adapterRef, this))
        newCarLayout.listImages.setOnItemClickListener(EditCarFragmentClickListener(adapterRef, this))

        return view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Delete only opens a confirmation (REQUEST_SAVE_CONFIRM, answered in onConfirmResult). Save
     * emits on subject instead of calling the presenter, so it joins the btnSave stream. Any other
     * item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_delete -> {
                showSaveConfirmDialog()
                return true
            }
            item.itemId == R.id.action_save -> {
                subject.onNext(Unit)
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Helper state is written before super, into the same bundle that onCreate passes back on
        // restore.
        choosePhotoHelper?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Manufacturer, model and kind pickers.
            10, 11, 14 -> {
                // Only an OK result with a non-null pick_item string is forwarded. The request
                // code goes with it so the presenter knows which picker answered: 10 from
                // showSelectedKind (manufacturer list), 11 from showSelectedManufacturer (model
                // list), 14 from hideKeyboard (kind list). Cancelled or empty results are dropped.
                if (resultCode == Activity.RESULT_OK) {
                    val item = data?.getStringExtra("pick_item")
                    if (item != null) {
                        presenter.onSelectionChanged(requestCode, item)
                    }
                }
            }
            // Technical details screen.
            21 -> {
                // Code 21 comes from showTechDetails. The row error is cleared and the details are
                // forwarded whatever the result code, so a return with no data reaches the
                // presenter as null.
                newCarLayout.txtTechDetails.setError(null)
                val details: CarTechDetails? = data?.getParcelableExtra(TechDetailFragment.resultKey)

                presenter.onTechDetailsChanged(details)
            }
        }
    }

    /**
     * Returns true (back consumed, screen stays) when confirmViewClose() is false; only when it is
     * true does the base class handle back.
     */
    override fun onBackPressed() = if (presenter.confirmViewClose()) super.onBackPressed() else true

    override fun showSelectedManufacturer(selectedManufacturer: String) {
        val bundle = bundleOf("manufacturer" to selectedManufacturer)
        // Opens the model list for the chosen manufacturer; the pick comes back as code 11 in
        // onActivityResult. context!! throws if the fragment is detached.
        BaseFragmentActivity.startForResultWithArgs(
            context!!,
            ModelsFragment::class.java.name,
            BaseFragmentActivity::class.java,
            11,
            bundle
        )

    }

    override fun displayDateDialog(requestId: Int, titleResId: Int, actualValue: Date?) {
        val title = getString(titleResId)
        // The dialogs go to the child fragment manager. Entered values return through
        // onTextEntered, onIntegerEntered and onDateEntered, which pass the request id on to the
        // presenter.
        StringFieldDialog.newDateDialog(requestId, title, actualValue).show(childFragmentManager,StringFieldDialog::class.java.simpleName)
    }

    override fun displayNumberfieldDialog(requestId: Int, titleResId: Int, actualValue: Int?, error: String?, maxLength:Int?) {
        val title = getString(titleResId)
        StringFieldDialog.newIntDialog(requestId,
            title,
            actualValue,
            error,
            maxLength
        ).show(childFragmentManager,StringFieldDialog::class.java.simpleName)
    }

    override fun displayTextfieldDialog(requestId: Int, titleResId: Int, actualValue: String?, allCaps: Boolean, maxLength:Int?) {
        val title = getString(titleResId)
        // allCaps picks which of two fixed values is passed to the dialog along with the text and
        // the maximum length.
        StringFieldDialog.newStringDialog(
            requestId,
            title,
            actualValue,
            if (allCaps) 5 else 1,
            maxLength
        ).show(childFragmentManager,StringFieldDialog::class.java.simpleName)
    }

    override fun showProgressDialog(message: String) {
        // Adds a progress dialog to the manager this fragment belongs to, only when none with this
        // tag is already there, so repeated calls don't stack dialogs.
        if (fragmentManager?.findFragmentByTag(ProgressDialogFragment::class.java.name) == null)
            fragmentManager?.beginTransaction()?.apply {
                add(ProgressDialogFragment.newInstanceWithMessage(message), ProgressDialogFragment::class.java.name)
                commit()
            }
    }

    override fun showEditCar(entity: EditCarEntity, isEditMode: Boolean, vinAttrs: VinAttributes) {
        // In edit mode a null name leaves the title unchanged. A new car gets the new-car title
        // and loses the delete item.
        if (isEditMode)
            entity.name?.let { setTitle(it) }
        else {
            toolbar?.menu?.removeItem(R.id.action_delete)
            setTitle(getString(R.string.new_car_title))
        }

        // The equipment row is hidden for a null or empty list, and a null list counts as 0.
        // Example: 3 items selects the plural form for 3 and formats 3.
        newCarLayout.txtEquipment.setVisible(!entity.equipments.isNullOrEmpty())
        newCarLayout.txtEquipment.value = resources.getQuantityString(R.plurals.equipment_count, entity.equipments?.size ?: 0, entity.equipments?.size ?: 0)
        // The quantity is fixed at 10, so the plural form is always the one for 10. The format
        // args are the filled count and 10; for example, 4 filled attributes format with 4 and 10.
        newCarLayout.txtTechDetails.value = resources.getQuantityString(R.plurals.tech_details_filled, 10, entity.technicalDetails.numberOfFilledAttrs,10)

        // Edit car images.
        entity.images?.let {
            if (it.isNotEmpty()) {
                val adapter = newCarLayout.listImages.adapter as CarImagesAdapter
                adapter.images = it
            }
        }
        val adapter = newCarLayout.listImages.adapter as CarImagesAdapter
        // Reassigned on every render, replacing any earlier button lambda.
        adapter.onButtonClick = { presenter.onAddPictureClicked() }

        // setValueStyle runs before the value is written. For a filled field it only sets the
        // colour, and the next line writes the text. For an empty field the placeholder it writes
        // stays, coloured with colorWithAlpha(colorPrimaryDark, 50).
        setValueStyle(newCarLayout.txtName.valueView, entity.name != null)
        if (entity.name != null) newCarLayout.txtName.value = entity.name
        setValueStyle(newCarLayout.txtAcquisPrice.valueView, entity.acquisPrice != null)
        if (entity.acquisPrice != null) newCarLayout.txtAcquisPrice.value = entity.acquisPrice!!.formatCrowns()
        setValueStyle(newCarLayout.txtType.valueView, entity.carType != null)
        if (entity.carType != null) newCarLayout.txtType.value = "${entity.carType}"
        // The VIN mark appears when the matching vinAttrs flag is true; otherwise an empty string
        // clears it.
        newCarLayout.txtType.setMark(if (vinAttrs.carType) getString(R.string.vin_mark) else "")
        // Fields cascade: brand is enabled only once a kind is set, model only once both kind and
        // manufacturer are set.
        newCarLayout.txtBrand.setEnabled(entity.kind != null)
        newCarLayout.txtModel.setEnabled(entity.kind != null && entity.manufacturer != null)
        setSelectedStyle(newCarLayout.txtKind.valueView, entity.kind != null)

        // With no kind, kind, brand and model all show the not-selected placeholder.
        if (entity.kind != null) {
            newCarLayout.txtKind.value = entity.kind?.carKind
            newCarLayout.txtKind.setMark(if (vinAttrs.carKind) getString(R.string.vin_mark) else "")
        } else {
            setSelectedStyle(newCarLayout.txtKind.valueView, false)
            setSelectedStyle(newCarLayout.txtBrand.valueView, false)
            setSelectedStyle(newCarLayout.txtModel.valueView, false)
        }

        // Example: kind set, manufacturer and model null gives an enabled brand row and a disabled
        // model row, both showing the not-selected placeholder. A non-null model is still written
        // by the block below, since it runs last.
        if (entity.manufacturer != null) {
            newCarLayout.txtBrand.value = entity.manufacturer?.carManufacturer
            setSelectedStyle(newCarLayout.txtBrand.valueView, true)
            newCarLayout.txtBrand.setMark(if (vinAttrs.carManufacturer) getString(R.string.vin_mark) else "")
        } else {
            setSelectedStyle(newCarLayout.txtBrand.valueView, false)
            setSelectedStyle(newCarLayout.txtModel.valueView, false)
        }

        if (entity.model != null) {
            newCarLayout.txtModel.value = entity.model?.carModel
            setSelectedStyle(newCarLayout.txtModel.valueView, true)
            newCarLayout.txtModel.setMark(if (vinAttrs.carModel) getString(R.string.vin_mark) else "")
        } else {
            setSelectedStyle(newCarLayout.txtModel.valueView, false)
        }

        setValueStyle(newCarLayout.txtAcquisDate.valueView, entity.acquisDate != null)
        if (entity.acquisDate != null) {
            newCarLayout.txtAcquisDate.value = entity.acquisDate!!.formatDate()
        }

        setValueStyle(newCarLayout.txtFirstRegDate.valueView, entity.firstRegDate != null)
        if (entity.firstRegDate != null) newCarLayout.txtFirstRegDate.value = entity.firstRegDate!!.formatDate()
        // The mark is set whether or not the date is filled; the acquisition date above gets no
        // VIN mark.
        newCarLayout.txtFirstRegDate.setMark(if (vinAttrs.registeredAt) getString(R.string.vin_mark) else "")

        setValueStyle(newCarLayout.txtManufactDate.valueView, entity.manufactDate != null)
        if (entity.manufactDate != null) newCarLayout.txtManufactDate.value = entity.manufactDate!!.formatDate()
        newCarLayout.txtManufactDate.setMark(if (vinAttrs.manufacturedAt) getString(R.string.vin_mark) else "")

        setValueStyle(newCarLayout.txtSpeedometer.valueView, entity.speedometer != null)
        if (entity.speedometer != null) newCarLayout.txtSpeedometer.value = entity.speedometer!!.formatKilometers()

        setValueStyle(newCarLayout.txtRegPlate.valueView, entity.vehicleRegistrationPlate != null)
        if (entity.vehicleRegistrationPlate != null) newCarLayout.txtRegPlate.value = entity.vehicleRegistrationPlate
    }

    override fun showSelectedKind(selectedKind: String) {
        val bundle = bundleOf("kind" to selectedKind)
        // Opens the manufacturer list for the chosen kind; the pick comes back as code 10 in
        // onActivityResult.
        BaseFragmentActivity.startForResultWithArgs(
            context!!,
            ManufacturerFragment::class.java.name,
            BaseFragmentActivity::class.java,
            10,
            bundle
        )
    }

    override fun showEquipments(equipments: List<CarEquipment>) {
        val arguments = bundleOf(EquipmentPresenter.getEquipmentsKey() to equipments)
        // Started without a result request, so the equipment screen sends nothing back to
        // onActivityResult.
        BaseFragmentActivity.startWithArgs(
            context!!,
            EquipmentFragment::class.java.name,
            arguments
        )
    }

    /**
     * Starts ProfileActivity in a new, cleared task and finishes this activity, so the edit screen
     * is not left under it.
     */
    override fun showPhotoPicker() = with(Intent(context, ProfileActivity::class.java)) {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(this)
        activity!!.finish()
    }

    /**
     * Finishes the host activity; when detached it returns Unit and does nothing. Also used for
     * the discard answer in onConfirmResult.
     */
    override fun showSaveSuccess() = activity?.finish() ?: Unit

    /**
     * Asks to save or discard unsaved changes; the answer arrives in onConfirmResult as
     * REQUEST_DISCARD_CONFIRM, where positive means save.
     */
    override fun closeScreen() =
        ConfirmDialog.createWithResId(
            titleResId = R.string.unsaved_changes_title,
            targetFragment = this,
            positiveButtonResId = R.string.unsaved_changes_save,
            negativeButtonResId = R.string.unsaved_changes_discard,
            requestId = REQUEST_DISCARD_CONFIRM
        ).show(requireFragmentManager(), ConfirmDialog::class.java.name)

    /**
     * Dismissing this dialog finishes the activity through onInfoDialogDismissed, because it
     * carries REQUEST_INFO.
     */
    override fun showCodeError(msg: String) =
        InfoBlurDialog.createWithMessage(msg, this, REQUEST_INFO).show(requireFragmentManager(), TAG)

    override fun onInfoDialogDismissed(requestCode: Int) = when (requestCode) {
        REQUEST_INFO -> activity?.finish() ?: Unit
        else -> Unit
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, which resets the selection and restores the
     * status bar colour. Does nothing when no mode is open.
     */
    override fun showLoading() = actionMode?.finish() ?: Unit

    /**
     * Opens the image action mode on the toolbar, stores it in actionMode, then switches the
     * status bar to the action-mode colour. The adapter captured here is refreshed on destroy so
     * the list redraws after the presenter resets the selection.
     */
    override fun hideLoading() {
        val adapter = newCarLayout.listImages.adapter as CarImagesAdapter
        actionMode = toolbar?.startActionMode(object : ActionMode.Callback {
            // Both actions work on the presenter's current image selection. Returning true marks
            // the item handled; the mode stays open until finished, for example by showLoading.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when {
                    item.itemId == R.id.action_delete -> {
                        presenter.onCarImageRemovalClicked()

                        return true
                    }
                    item.itemId == R.id.action_set_primary -> {
                        presenter.onCarImagePrimaryClicked()

                        return true
                    }
                    else -> return false
                }
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.menu_car_images, menu)

                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                presenter.resetImageSelection()

                adapter.notifyDataSetChanged()
                changeStatusBarColor(R.color.colorPrimaryDark)
            }

            // Returning false tells the framework the menu was not changed after creation.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
        })
        changeStatusBarColor(R.color.colorActionMode)
    }

    override fun scrollToImage(position: Int?) {
        val adapter = newCarLayout.listImages.adapter
        // With a position only that row is rebound; with null the whole list is refreshed.
        if (position != null) adapter?.notifyItemChanged(position)
        else adapter?.notifyDataSetChanged()
    }

    override fun showVinError(msg: String?) {
        // Each show*Error method below follows this pattern on one layout row: the message becomes
        // that row's error, null clears it, and only a non-null message scrolls to the row.
        newCarLayout.txtAcquisPrice.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtAcquisPrice)
        }
    }

    override fun showYearError(msg: String?) {
        newCarLayout.txtBrand.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtBrand)
        }
    }

    override fun showPriceError(msg: String?) {
        newCarLayout.txtSpeedometer.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtSpeedometer)
        }
    }

    override fun showMileageError(msg: String?) {
        newCarLayout.txtType.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtType)
        }
    }

    override fun showNameError(msg: String?) {
        newCarLayout.txtRegPlate.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtRegPlate)
        }
    }

    override fun showColorError(msg: String?) {
        newCarLayout.txtTechDetails.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtTechDetails)
        }
    }

    override fun showEngineError(msg: String?) {
        newCarLayout.txtAcquisDate.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtAcquisDate)
        }
    }

    override fun showBodyError(msg: String?) {
        newCarLayout.txtManufactDate.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtManufactDate)
        }
    }

    override fun showModelError(msg: String?) {
        newCarLayout.txtFirstRegDate.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtFirstRegDate)
        }
    }

    override fun showTrimError(msg: String?) {
        newCarLayout.txtKind.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtKind)
        }
    }

    override fun showPowerError(msg: String?) {
        newCarLayout.txtModel.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtModel)
        }
    }

    override fun showGeneralError(msg: String?) {
        newCarLayout.txtName.setError(msg)

        if (msg != null) {
            scrollToView(newCarLayout.txtName)
        }
    }

    /**
     * Each stream emits Unit for every tap on the layout row named in its body, while the
     * presenter stays subscribed.
     */
    override fun getVinChanges(): Observable<Unit> = newCarLayout.txtAcquisDate.clicks()

    /**
     * Emits both for btnSave taps and for the save menu item, through subject.
     */
    override fun getDeletePhotoClicks(): Observable<Unit> = Observable.merge(newCarLayout.btnSave.clicks(), subject)

    override fun getAddPhotoClicks(): Observable<Unit> = newCarLayout.txtKind.clicks()

    override fun getSaveClicks(): Observable<Unit> = newCarLayout.txtRegPlate.clicks()

    override fun getPrimaryPhotoClicks(): Observable<Unit> = newCarLayout.txtEquipment.clicks()

    override fun getCarKindClicks(): Observable<Unit> = newCarLayout.txtSpeedometer.clicks()

    override fun getTechDetailsClicks(): Observable<Unit> = newCarLayout.txtType.clicks()

    override fun getManufacturerClicks(): Observable<Unit> = newCarLayout.txtManufactDate.clicks()

    override fun getEquipmentClicks(): Observable<Unit> = newCarLayout.txtFirstRegDate.clicks()

    override fun getDateClicks(): Observable<Unit> = newCarLayout.txtAcquisPrice.clicks()

    override fun getBackClicks(): Observable<Unit> = newCarLayout.txtModel.clicks()

    override fun getImageDeleteClicks(): Observable<Unit> = newCarLayout.txtName.clicks()

    override fun getKindClicks(): Observable<Unit> = newCarLayout.txtTechDetails.clicks()

    override fun getCopyPhotoClicks(): Observable<Unit> = newCarLayout.txtBrand.clicks()

    override fun showTechDetails(carDetails: CarTechDetails, vinAttributes: VinAttributes, editCarError: EditCarError?) {
        // Opens technical details in view mode with any edit error passed along. The result
        // returns as code 21, where the row error is cleared and the details go to the presenter.
        val arguments = TechDetailPresenter.createBundle(
            carDetails,
            vinAttributes,
            TechDetailPresenter.modeView,
            editCarError
        )

        BaseFragmentActivity.startForResultWithArgs(
            context!!,
            TechDetailFragment::class.java.name,
            BaseFragmentActivity::class.java,
            21,
            arguments
        )
    }

    /**
     * Dialog callbacks pass the request id with the value, so the presenter can tell which field
     * changed; a null value is passed on as is.
     */
    override fun onTextEntered(requestId: Int, text: String?) = presenter.onTextFieldChanged(requestId, text)

    override fun onIntegerEntered(requestId: Int, number: Int?) = presenter.onNumberFieldChanged(requestId, number)



    override fun onDateEntered(requestId: Int, date: Date?) {
        presenter.onDateFieldChanged(requestId, date)
    }


    /**
     * For delete, only a positive answer deletes. For unsaved changes, positive saves and negative
     * finishes the activity without saving. Other request codes are ignored.
     */
    override fun onConfirmResult(result: Boolean, requestCode: Int) {
        when (requestCode) {
            REQUEST_SAVE_CONFIRM -> if (result) presenter.onCarDeleteClicked()
            REQUEST_DISCARD_CONFIRM -> if (result) presenter.saveCar() else showSaveSuccess()
        }
    }

    /**
     * Filled changes only the colour and leaves the text to the caller. Not filled also writes the
     * not-filled placeholder text.
     */
    fun setValueStyle(textView: TextView, filled: Boolean) {
        if (filled) textView.textColor = textView.getColorFromRes(R.color.colorPrimaryDark)
        else {
            textView.text = getString(R.string.value_not_filled)
            textView.textColor = textView.colorWithAlpha(R.color.colorPrimaryDark, 50)
        }
    }

    /**
     * Same as setValueStyle but with the not-selected placeholder, used for the kind, brand and
     * model picker rows.
     */
    fun setSelectedStyle(textView: TextView, selected: Boolean) {
        if (selected) textView.textColor = textView.getColorFromRes(R.color.colorPrimaryDark)
        else {
            textView.text = getString(R.string.value_not_selected)
            textView.textColor = textView.colorWithAlpha(R.color.colorPrimaryDark, 50)
        }
    }

    /**
     * Opened from the delete menu item; the answer comes back as REQUEST_SAVE_CONFIRM. The dialog
     * is tagged with InfoDialog.tag.
     */
    fun showSaveConfirmDialog() {
        ConfirmDialog.createWithResId(R.string.delete_car_confirm, this, requestId = REQUEST_SAVE_CONFIRM)
            .show(requireFragmentManager(), InfoDialog.tag)
    }


    override fun hideKeyboard() {
        // Opens the kinds list for result code 14, which onActivityResult handles with the other
        // pickers.
        BaseFragmentActivity.startForResult(context!!,
            KindsFragment::class.java.name,
            BaseFragmentActivity::class.java,
            14)

    }
}
