/*
 * Shows one car cost in detail. The presenter passes a CostDetail to showCostDetail, which fills
 * the layout built in onCreateView and shows or hides rows based on the cost type and which values
 * are present. The edit menu item goes through the presenter to openEditor, which sets this
 * fragment as the editor's target. The editor's result comes back to onCostsScreenResult, which
 * reloads or closes this screen and passes the same result on to this fragment's own target.
 */
package cz.elleza.screens.costs.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.visibleOrGone
import cz.alrenex.extensions.android.withTargetFragment
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.costs.CostsScreenResult
import cz.elleza.screens.costs.CostsScreenResultListener
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.costs.edit.CarCostsEditPresenter
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatFloatWithUnit
import cz.elleza.utils.formatKilometers
import cz.elleza.utils.formatPrice
import cz.elleza.utils.loadImage
import cz.elleza.utils.loadCarImage
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(CarCostsDetailPresenter::class)
class CarCostsDetailFragment : BaseNucleusFragment<CarCostsDetailPresenter>(), ICarCostsDetailView, CostsScreenResultListener
{
	// Assigned in onCreateView; showCostDetail reads it, so that method only works after the view
	// exists.
	lateinit var layout: CarCostsDetailLayout


	override fun onCostsScreenResult(result: CostsScreenResult)
	{
		when (result)
		{
			CostsScreenResult.EDITED ->
			{
				// Reloading makes the presenter deliver the edited cost again through
				// showCostDetail. Forwarding EDITED lets whichever fragment opened this one
				// refresh as well.
				presenter.loadCost()
				(targetFragment as? CostsScreenResultListener)?.onCostsScreenResult(CostsScreenResult.EDITED)
			}

			CostsScreenResult.DELETED ->
			{
				(targetFragment as? CostsScreenResultListener)?.onCostsScreenResult(CostsScreenResult.DELETED)
				// The cost is gone, so this screen closes after the target has been told.
				fragmentActivity.onBackPressed()
			}

			else ->
			{
			}
		}
	}


	fun openGallery(selectedImage: String?, images: List<String>)
	{
		// A null selection is sent to the gallery as an empty string.
		AnkoInternals.internalStartActivity(context!!, GalleryActivity::class.java, arrayOf(
			"selected_image" to (selectedImage ?: ""),
			"images" to images,
			"load_from_url" to true
		))
	}


	override fun showCostDetail(cost: CostDetail)
	{
		setTitle(cost.costType.name)

		layout.apply {

			cost.car?.let { car ->
				imgLoadedCar.loadCarImage(car.primaryImage)
				txtLoadedCar.text = car.name
			}

			txtDate.text = cost.cost.issuedAt?.formatDate()
			txtTacho.text = cost.cost.tacho?.toInt()?.formatKilometers()

			dividerPrice.visibleOrGone(cost.cost.amount != null)
			layoutPrice.visibleOrGone(cost.cost.amount != null)
			txtPrice.text = cost.cost.amount.formatPrice(cost.cost.amountCurrency)

			txtCategory.visibleOrGone(cost.costCategory != null)
			txtCategory.value = cost.costCategory?.name

			txtFuelAmount.visibleOrGone(cost.cost.type == "fueling")
			txtFuelAmount.value = cost.cost.loadedLiters.formatFloatWithUnit("l", "-", 2)

			// The average price is shown only when it can be computed: a fueling cost with an
			// amount and a non-null, non-zero liter count. This check guards the division and the
			// not-null assertions below. For example, an amount of 1200 over 30 liters gives 40,
			// formatted to two decimals.
			if (cost.cost.type == "fueling" && cost.cost.amount != null && (cost.cost.loadedLiters ?: 0f) != 0f)
			{
				txtAveragePrice.visibleOrGone(true)

				txtAveragePrice.value = (cost.cost.amount!! / cost.cost.loadedLiters!!).formatFloatWithUnit(getString(R.string.costs_detail_average_price), "-", 2)
			}

			else txtAveragePrice.visibleOrGone(false)

			txtAverageConsumption.visibleOrGone(cost.cost.type == "fueling" && cost.cost.averageConsumption != null)
			txtAverageConsumption.value = cost.cost.averageConsumption.formatFloatWithUnit(getString(R.string.costs_detail_average_consumption), "-", 2)

			layoutNote.visibleOrGone(!cost.cost.note.isNullOrBlank())
			txtNote.text = cost.cost.note

			// Clearing first stops images from piling up when a reload after an edit calls this
			// method again.
			clearImages()
			cost.cost.files?.let { files ->

				files.forEach { file ->
					addImageView().apply {
						// A file with no path gets no image, but tapping it still opens the
						// gallery with no selection. The gallery list skips files with no path.
						file.path?.let { loadImage(it) }
						// open the gallery at this image when tapped
						onClick { openGallery(file.path, files.mapNotNull { it.path }) }
					}
				}
			}
		}
	}


	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
	{
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.menu_detail, menu)
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		super.onCreateView(inflater, container, savedInstanceState)

		// Throws if Android passes a null container.
		layout = CarCostsDetailLayout(container!!)

		return layout.createView()
	}


	override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?)
	{
		super.onInitActionBar(actionBar, toolbar)
		actionBar?.setDisplayHomeAsUpEnabled(true)
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.action_costs_edit)
	{
		presenter.onEditCost()
		true
	}
	else super.onOptionsItemSelected(item)


	override fun openEditor(costId: Int)
	{
		val fragment = CarCostsEditFragment()
		fragment.arguments = CarCostsEditPresenter.createArguments(costId = costId)
		// Setting this fragment as the target is how the editor's result reaches
		// onCostsScreenResult.
		fragmentActivity.replaceFragment(fragment.withTargetFragment(this, 0))
	}
}
