/*
 * Drives the screen for adding or editing one car cost as the passive view of its Nucleus
 * presenter. Taps on fields go to the presenter with an INPUT_ code, and the presenter answers
 * through the show*Picker methods, which open a StringFieldDialog. The entered value comes back
 * through the IFieldDialogListener callbacks into presenter.update*. Car, type and category
 * pickers replace this fragment and return through onActivityResult by REQUEST_ code, while
 * confirmation dialogs return through onConfirmResult or onConfirmed. The presenter pushes the
 * whole CarCostScreen into showCostScreen, which rebinds every field and keeps the title and
 * delete menu item in step with whether the cost has an id.
 */
package cz.elleza.screens.costs.edit

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.colorWithOpacity
import cz.alrenex.extensions.android.visibleOrGone
import cz.alrenex.extensions.android.withTargetFragment
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarCostFile
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.carpicker.CarPickerFragment
import cz.elleza.screens.base.dialog.ConfirmBlurDialog
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.costs.CostsScreenResult
import cz.elleza.screens.costs.CostsScreenResultListener
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatFloatWithUnit
import cz.elleza.utils.formatGroupedRounded
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadCarImage
import cz.elleza.views.TextViewField
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

@RequiresPresenter(CarCostsEditPresenter::class)
class CarCostsEditFragment :
        BaseNucleusFragment<CarCostsEditPresenter>()
        , ICarCostsEditView
        , IFieldDialogListener
        , ConfirmDialog.IConfirmDialogView
        , ConfirmBlurDialog.ConfirmationListener{

	companion object
	{
		// Request codes for picker fragments and confirmation dialogs; they reuse numbers from the
		// INPUT_ codes below, but in this code the two sets travel through different callbacks, so
		// they never meet.
		private const val REQUEST_TYPE = 1
		private const val REQUEST_CATEGORY = 2
		private const val REQUEST_CAR = 3
		private const val REQUEST_DELETE_ATTACHMENT = 4
		private const val REQUEST_SAVE_ERROR = 5
		private const val REQUEST_CONTINUE = 6
		private const val REQUEST_DELETE = 7

		// Field ids passed to the presenter and back into the picker dialogs; getRequestTitle and
		// getRequestInputType pick dialog settings from them.
		private const val INPUT_VOLUME = 1
		private const val INPUT_DATE = 2
		private const val INPUT_TACHO = 3
		private const val INPUT_QUANTITY = 4
		private const val INPUT_PRICE = 6
		private const val INPUT_NOTE = 7
		private const val INPUT_ATTACHMENT_NAME = 8
		private const val INPUT_UNIT_PRICE = 9

		// Compared both with cost.type and with selectedCostType.id to detect a fueling cost.
		private const val FUELING = "fueling"
	}

	// Set by closeWithResult just before it triggers back navigation, so onBackPressed then skips
	// the presenter's canGoBack veto.
	private var resultDelivered = false
	// Derived in showCostScreen from whether the cost has an id; drives the title and the
	// visibility of the delete menu item.
	private var editingExisting = false

	override fun getTitle(): String?
			= getString(if (editingExisting) R.string.costsList_edit
						else R.string.costsList_addNew)

	lateinit var layout: CarCostsEditLayout
	// True until the first showCostScreen after each view creation; layout transitions are only
	// installed on later binds.
	private var firstBind = true

    // The first callback selects the attachment and asks the presenter for a text input under
    // INPUT_ATTACHMENT_NAME, which has no title in getRequestTitle, so the dialog title is empty.
    // The second selects the attachment before showing the confirmation, because onConfirmed then
    // deletes whichever attachment is selected.
    private val attachmentsController = CarCostAttachmentsController(
			{ presenter.selectAttachment(it); presenter.onTextFieldClicked(INPUT_ATTACHMENT_NAME) },
			{
                presenter.selectAttachment(it)
			    ConfirmBlurDialog
					   .newInstance(
						   this
						   , getString(R.string.attachments_delete)
						   , getString(R.string.alert_ok)
						   , getString(R.string.alert_cancel)
						   , REQUEST_DELETE_ATTACHMENT
					   )
					   .show(requireFragmentManager(), "delete_attachment_confirmation")
						} ) 


	// Kept as fields so showCostScreen can detach them and reattach the same instances around
	// programmatic state changes.
	private val calculateConsumptionListener
			 = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.onCalculateConsumptionChanged(isChecked) }

	private val fullTankListener
			= RadioGroup.OnCheckedChangeListener { _, checkedId -> presenter.onFullTankChanged(checkedId == R.id.radioFullTank) }

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// The photo helper must exist before it can restore state; the safe call skips restoring
		// if no helper was created.
		initPhotoPicker(presenter,presenter)
        choosePhotoHelper?.onRestoreInstanceState(savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)

        choosePhotoHelper?.onSaveInstanceState(outState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?)
			: View {
		super.onCreateView(inflater, container, savedInstanceState)

		// Reset on every new view so the first bind into the fresh layout is not animated.
		firstBind = true

		// Throws if the fragment is created without a container; the layout shares the attachments
		// controller's adapter, so setData there updates the list shown here.
		layout = CarCostsEditLayout(container!!,attachmentsController.adapter)
		return layout.createView()
	}

	override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?)
	{
		super.onInitActionBar(actionBar, toolbar)

		actionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
	{
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.cost_edit, menu)

		// A new cost has nothing to delete; invalidateOptionsMenu in showCostScreen reruns this
		// once the cost gains an id.
		if (!editingExisting)
		{
			menu.findItem(R.id.menuDelete)?.isVisible = false
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		return when (item.itemId)
		{
			R.id.menuSave ->
			{
				presenter.saveCost(); true
			}
			R.id.menuDelete ->
			{
			    // Confirmation arrives in onConfirmed with REQUEST_DELETE; cancelling does
			    // nothing.
			    ConfirmBlurDialog
					   .newInstance(
						   this
						   , getString(R.string.costsList_delete)
						   , getString(R.string.alert_ok)
						   , getString(R.string.alert_cancel)
						   , REQUEST_DELETE
					   )
					   .show(requireFragmentManager(), "delete_cost_confirmation")
                true
				
			}
			else -> super.onOptionsItemSelected(item)
						}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		layout.apply {
			txtCar.onClick { presenter.onCarClicked() }
			txtCostType.onClick { presenter.onCostTypeClicked() }
			txtCostCategory.onClick { presenter.onCategoryClicked() }

			txtTankVolume.onClick { presenter.onNumberFieldClicked(INPUT_VOLUME) }
			txtDate.onClick { presenter.onDateFieldClicked(INPUT_DATE) }
			txtTacho.onClick { presenter.onNumberFieldClicked(INPUT_TACHO) }

			txtAmountBefore.onClick { presenter.onFuelFieldClicked(INPUT_QUANTITY) }
			txtPrice.onClick { presenter.onNumberFieldClicked(INPUT_PRICE) }
			txtPriceAverage.onClick { presenter.onFuelFieldClicked(INPUT_UNIT_PRICE) }

			layoutNote.onClick { presenter.onTextFieldClicked(INPUT_NOTE) }

            btnAttachmentAdd.onClick {
                // Names the photo after the current local time at one-second resolution, with a
                // .jpg suffix.
                val  formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss")
                val currentDateTime = formatter.format(LocalDateTime.now())

                displayChoosePhotoDialog("$currentDateTime.jpg",false)


            }


			btnSave.onClick { presenter.saveCost() }
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		super.onActivityResult(requestCode, resultCode, data)

		// Each branch needs RESULT_OK and non-null data; the !! throws if the expected extra is
		// missing. The type result also carries whether the type has categories, defaulting to
		// false.
		if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK && data != null)
		{
			presenter.setCostType(data.getParcelableExtra<CostType>("type")!!,data.getBooleanExtra("type_has_categories",false))
		}
		else if (requestCode == REQUEST_CATEGORY && resultCode == Activity.RESULT_OK&& data != null)
		{
			presenter.setCostCategory(data.getParcelableExtra<CostTypeCategory>("category")!!)
		}
		else if (requestCode == REQUEST_CAR && resultCode == Activity.RESULT_OK&& data != null)
		{
			presenter.setCar(data.getParcelableExtra<DbCarListView>("car")!!)
		}
	}

	override fun onBackPressed(): Boolean
	{
		// Back is consumed while the presenter does not allow leaving the screen
		return if (!resultDelivered && !presenter.canGoBack()) true else super.onBackPressed()
	}

	// The dialog callbacks pass the INPUT_ code and a possibly null value straight to the
	// presenter.
	override fun onDateEntered(requestId: Int, date: Date?)
	{
		presenter.updateDate(requestId, date)
	}

	override fun onFloatEntered(requestId: Int, number: Float?)
	{
		presenter.updateFloat(requestId, number)
	}

	override fun onIntegerEntered(requestId: Int, number: Int?)
	{
		presenter.updateInteger(requestId, number)
	}

	override fun onTextEntered(requestId: Int, text: String?)
	{
		presenter.updateText(requestId, text)
	}

	// A null result closes the screen without notifying the target fragment. resultDelivered must
	// be set before onBackPressed, or this fragment's own onBackPressed could consume the event
	// and the screen would stay open.
	override fun closeWithResult(result: CostsScreenResult?)
	{
		if (result != null)
		{
			(targetFragment as? CostsScreenResultListener)?.onCostsScreenResult(result)
		}
		resultDelivered = true
		fragmentActivity.onBackPressed()
	}

	override fun showCarCostLoading()
	{
		// The car picker targets this fragment with REQUEST_CAR, so its choice comes back through
		// onActivityResult into presenter.setCar.
		fragmentActivity.replaceFragment(CarPickerFragment().withTargetFragment(this, REQUEST_CAR))
	}

	override fun onConfirmResult(result: Boolean, requestCode: Int)
	{
		// For the save-error dialog, the positive answer retries the save and the negative one
		// leaves without a result; for the continue dialog, only a positive answer acts.
		if (requestCode == REQUEST_SAVE_ERROR)
		{
			if (result)
				presenter.saveCost()
			else closeWithResult(null)
		} else if (requestCode == REQUEST_CONTINUE){
			if (result) 
				presenter.onContinueConfirmed()
		}

	}

	override fun showCarCostError()
	{
        // Shown under REQUEST_SAVE_ERROR so the user's choice is handled in onConfirmResult.
        ConfirmDialog.createWithResId( R.string.dialog_error_message,this,
                                    R.string.dialog_error,
                                    R.string.dialog_error_close
                ,REQUEST_SAVE_ERROR).show(requireFragmentManager(),
                ConfirmDialog::class.java.name)

	}

	// These three only show an informational dialog with a fixed message.
	override fun showCarPicker() = showInfoDialog(R.string.throwback_carsNeedError)

	override fun showTypePicker() = showInfoDialog(R.string.typePicker_error)

	override fun showFilePicker() = showInfoDialog(R.string.filePicker_error)

    override fun showCostSaved() {
// Asks whether to continue after saving; only a positive answer reaches
// presenter.onContinueConfirmed.
ConfirmDialog.createWithResId( R.string.dialog_cost_added_should_continue,this,
            R.string.dialog_continue,
            R.string.alert_cancel
    ,REQUEST_CONTINUE).show(requireFragmentManager(),
            ConfirmDialog::class.java.name)

    }

    override fun onConfirmed(requestCode: Int) {

		// Other request codes are ignored.
		when(requestCode){
			REQUEST_DELETE -> presenter.deleteCost()
			REQUEST_DELETE_ATTACHMENT -> presenter.deleteSelectedAttachment()

		}
	}

	override fun showCostFilesEmpty()
	{
		// Opens the type list with default arguments; the chosen type returns under REQUEST_TYPE.
		fragmentActivity.replaceFragment(TypeCategoryPickerFragment().apply {
			arguments = TypeCategoryPickerPresenter.createArguments()
		}.withTargetFragment(this, REQUEST_TYPE))
	}

	override fun showTypeSelected(typeId: String)
	{
		// Opens the category list for the given type id; the choice returns under
		// REQUEST_CATEGORY.
		fragmentActivity.replaceFragment(
				TypeCategoryPickerFragment().apply { arguments = TypeCategoryPickerPresenter.createArguments(typeId) }
						.withTargetFragment(this, REQUEST_CATEGORY))
	}

	override fun showCostScreen(costsScreen: CarCostScreen) {
		layout.apply {
			// Once installed, the transition stays on the root for the rest of this view's life,
			// animating all later visibility changes.
			if (!firstBind) layoutRoot.setLayoutTransition(LayoutTransition())
			val noValue = getString(R.string.noValue)

			layoutLoadedCar.visibleOrGone(costsScreen.fixedCar)
			// Image and name are only updated when a car is present; otherwise the previous values
			// stay.
			costsScreen.currentCar?.let {
				layout.imgLoadedCar.loadCarImage(it.primaryImage)
				txtLoadedCar.text = it.name
			}
			layout.txtCar.visibleOrGone(costsScreen.fixedCar.not())
			txtCar.bindValue(
					costsScreen.currentCar?.name,
					noValue
			)
			// Each field shows only the first server error message for it, or clears the error
			// when there is none.
			txtCar.setError(costsScreen.errors?.message?.carId?.firstOrNull())



			// Falls back to the raw type string on the cost when no type object is selected.
			txtCostType.bindValue(
					costsScreen.selectedCostType?.name ?: costsScreen.cost.type,
					noValue
			)
			txtCostType.setError(costsScreen.errors?.message?.type?.firstOrNull())

			layoutAveragesSwitch.visibleOrGone(costsScreen.cost.type == FUELING)
			txtCostCategory.visibleOrGone(costsScreen.typeHasCategories)
			txtCostCategory.bindValue(costsScreen.selectedCostCategory?.name ?:costsScreen.cost.costCategory ,noValue )
			txtCostCategory.setError(costsScreen.errors?.message?.costCategory?.firstOrNull())

			// Detaching first stops the programmatic check from calling back into the presenter
			// and starting another bind.
			switchAverageConsumption.setOnCheckedChangeListener(null)
			switchAverageConsumption.isChecked = costsScreen.cost.calculateConsumption == true
			switchAverageConsumption.setOnCheckedChangeListener(calculateConsumptionListener)
			// Consumption fields appear only for fueling with the calculation switched on; for
			// example, fueling with the switch off hides tank volume and fueling mode.
			val showConsumption = costsScreen.cost.type == FUELING && costsScreen.cost.calculateConsumption == true

			txtTankVolume.visibleOrGone(showConsumption)
			// When empty, this shows the volume unit string rather than noValue.
			txtTankVolume.bindValue(
					costsScreen.cost.tankSize?.formatGroupedRounded(),getString(R.string.unit_volume)
			)
			txtTankVolume.setError(costsScreen.errors?.message?.tankSize?.firstOrNull())

			layoutFuelingMode.visibleOrGone(showConsumption)

			// Same detach and reattach as the switch, so check() does not report a change to the
			// presenter.
			radioFuelingMode.setOnCheckedChangeListener(null)
			radioFuelingMode.check(if (costsScreen.cost.fullTankLoaded == true) R.id.radioFullTank else R.id.radioPartialTank)
			radioFuelingMode.setOnCheckedChangeListener(fullTankListener)




			// Saved files minus those pending deletion (removed by equality), followed by pending
			// uploads. For example, files [A, B], filesToDelete [B] and uploads [C] show A, C.
			attachmentsController.setData(  ( (costsScreen.cost.files?:listOf())-(costsScreen.filesToDelete) ).map { it.toAttachmentModel() }+costsScreen.filesToUpload.map { it.toUploadModel() })

			txtDate.bindValue(
					costsScreen.cost.issuedAt?.formatDate(),noValue
			)
			txtDate.setError(costsScreen.errors?.message?.issuedAt?.firstOrNull())


			txtTacho.bindValue(
					costsScreen.cost.tacho?.formatGroupedRounded(),noValue
			)
			txtTacho.setError(costsScreen.errors?.message?.tacho?.firstOrNull())


			// Shown only when consumption is calculated and the tank was not filled to full.
			txtAmountBefore.visibleOrGone(showConsumption && costsScreen.cost.fullTankLoaded != true)
			txtAmountBefore.bindValue(
					costsScreen.cost.currentLiters?.formatGroupedRounded(),  getString(R.string.unit_volume)
			)
			txtAmountBefore.setError(costsScreen.errors?.message?.currentLiters?.firstOrNull())

			txtAmount.visibleOrGone(costsScreen.cost.type == FUELING)
			// Formatted with two decimals in the default locale, so 35.5 becomes "35.50", or
			// "35,50" in locales that use a decimal comma.
			txtAmount.bindValue(
					if (costsScreen.cost.loadedLiters == null) null
					else String.format("%.2f", costsScreen.cost.loadedLiters),  getString(R.string.unit_volume)
			)
			txtAmount.setError(costsScreen.errors?.message?.loadedLiters?.firstOrNull())

			txtPrice.bindValue(
					costsScreen.cost.amount?.formatGroupedRounded(),noValue
			)
			txtPrice.setError(costsScreen.errors?.message?.amount?.firstOrNull())


			txtPriceAverage.visibleOrGone( costsScreen.cost.type == FUELING)
			txtPriceAverage.bindValue(
					costsScreen.cost.pricePerLiter?.formatFloatWithUnit(getString(R.string.unit_pricePerLiter),"-",2),  getString(R.string.unit_price)
			)
			txtPriceAverage.setError(costsScreen.errors?.message?.pricePerLiter?.firstOrNull())

			txtNote.setText(costsScreen.cost.note)



		// Runs after the general binding and overrides it: for a selected fueling type, unit price
		// and amount follow the consumption switch, and a missing or negative amount shows "-".
		// This check uses selectedCostType.id, whereas the code above uses cost.type.
		if(costsScreen.selectedCostType?.id == FUELING){

			txtPriceAverage.visibleOrGone( costsScreen.cost.calculateConsumption == true)
			txtAmount.visibleOrGone( costsScreen.cost.calculateConsumption == true)
			txtAmount.bindValue(
				if( costsScreen.cost.loadedLiters != null && costsScreen.cost.loadedLiters!! >= 0f )
					"%.2f".format(costsScreen.cost.loadedLiters)
				else "-"
				)

		}

			firstBind = false

			// A cost with an id counts as existing; the menu and title are rebuilt only when this
			// status flips.
			val costSaved = costsScreen.cost.id != null
			if (costSaved != editingExisting)
			{
				editingExisting = costSaved
				fragmentActivity.invalidateOptionsMenu()

				setTitle(getTitle() ?: "")
			}
		}
	}

	override fun showCostSaveError()
	{
		showInfoDialog(R.string.toast_costError)
	}

	override fun showFloatPicker(requestCode: Int, currentValue: Float?)
	{
		// Decimal input limited to two places, with the field's length limit from
		// getRequestInputType.
		StringFieldDialog.newFloatDialog(
				requestCode, getRequestTitle(requestCode), currentValue,
				maxLength = getRequestInputType(requestCode), decimalPlaces = 2
		)
				.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
	}

	override fun showDatePicker(requestCode: Int, currentValue: Date?)
	{
		StringFieldDialog.newDateDialog(
				requestCode, getRequestTitle(requestCode), currentValue
		)
				.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
	}

	override fun showIntegerPicker(requestCode: Int, currentValue: Int?)
	{
		StringFieldDialog.newIntDialog(
				requestCode, getRequestTitle(requestCode), currentValue,
				maxLength = getRequestInputType(requestCode)
		)
				.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
	}

	override fun showStringPicker(requestCode: Int, currentValue: String?, @StringRes error: Int?)
	{
		// An error resource, if given, is resolved to text before the dialog is built.
		StringFieldDialog.newStringDialog(
				requestCode, getRequestTitle(requestCode), currentValue
				, getRequestInputKind(requestCode), getRequestInputType(requestCode),
				error?.let { getString(it) }
		)
				.show(childFragmentManager, StringFieldDialog::class.java.simpleName)
	}

	// INPUT_ATTACHMENT_NAME and any unknown code fall through to an empty title.
	private fun getRequestTitle(requestCode: Int) = when (requestCode)
	{
		INPUT_VOLUME -> getString(R.string.costs_fuelVolume)
		INPUT_DATE -> getString(R.string.throwback_dateTitle)
		INPUT_TACHO -> getString(R.string.throwback_tachoTitle)
		INPUT_QUANTITY -> getString(R.string.cost_weight)
		INPUT_PRICE -> getString(R.string.cost_price)
		INPUT_NOTE -> getString(R.string.cost_note)
		INPUT_UNIT_PRICE -> getString(R.string.cost_perPrice)
		else -> ""
	}

	// The note gets a different kind value from every other field.
	private fun getRequestInputKind(requestCode: Int) = when (requestCode)
	{
		INPUT_NOTE -> 6
		else -> 1
	}

	// Passed to the dialogs as maxLength; fields not listed get null.
	private fun getRequestInputType(requestCode: Int): Int? = when (requestCode)
	{
		INPUT_VOLUME -> 3
		INPUT_TACHO -> 6
		INPUT_QUANTITY -> 3
		INPUT_PRICE -> 6
		else -> null
	}

    // A missing path becomes an empty string; the saved file's id is kept.
    fun CarCostFile.toAttachmentModel():AttachmentModel  = AttachmentModel(name,path?:"" ,id)
    // Pending uploads point at the local file's URI and carry no id.
    fun FileToUpload.toUploadModel():AttachmentModel  = AttachmentModel(name,file.toURI().toString() ,null)


	// A present value is drawn in the primary text color; a missing one shows emptyValue in the
	// same color at opacity 50.
	private fun TextViewField.bindValue(newValue: String?, emptyValue: String? = null)
	{
		if (newValue != null)
		{
			valueView.textColor = getColorFromRes(R.color.textPrimary)
			value = newValue
		}
		else
		{
			valueView.textColor = colorWithOpacity(R.color.textPrimary, 50)
			value = emptyValue
		}
	}

}
