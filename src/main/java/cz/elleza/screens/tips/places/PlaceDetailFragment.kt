/*
 * Fills the detail screen of a place picked from the tips list. The presenter drives it by calling
 * back into the view methods: showPlaceDetail for full place data, showContacts for contact-only
 * data, and showName and setHomeVisible to set up the home-service button. The PlaceDetailLayout
 * is built in onCreate and its view is created in onCreateView, so every callback assumes both
 * have already run. Clicks go to utility helpers for calling, email, websites and maps, or back to
 * the presenter. navigateToCar and showCarDetail leave this screen by starting other screens and
 * then finishing the hosting activity.
 */
package cz.elleza.screens.tips.places

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import cz.elleza.R
import cz.elleza.model.api.response.PlaceDetail
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.gallery.GalleryActivity
import cz.elleza.screens.homeservice.ServicesListFragment
import cz.elleza.screens.profile.ProfileActivity
import cz.elleza.utils.callNumber
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.openWebsite
import cz.elleza.utils.sendEmail
import cz.elleza.utils.setVisible
import cz.elleza.utils.showAddressOnMap
import cz.elleza.utils.showOnMap
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(PlaceDetailPresenter::class)
class PlaceDetailFragment : BaseNucleusFragment<PlaceDetailPresenter>(), IPlaceDetailView {
	
	companion object {
		val TAG = PlaceDetailFragment::class.java.name
	}
	
	/**
	 * Built in onCreate. Any callback that reaches it earlier throws, because the property is
	 * lateinit.
	 */
	lateinit var layout: PlaceDetailLayout
	
	override fun showName(name: String) {
		layout.txtName.setText(name)
		// The home-service button appears only in car_repair mode and only when the presenter
		// holds a car id.
		layout.btnSetHomeService.setVisible(presenter.mode == "car_repair" && presenter.carId != null)
		activity?.window?.setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
				           )
	}
	
	override fun setHomeVisible(isHome: Boolean) {
		if (isHome) {
			layout.btnSetHomeService.setText(getString(R.string.service_update_home))
			// Each call replaces the button's click listener, so the most recent call decides
			// whether the click means update or set.
			layout.btnSetHomeService.onClick { presenter.onUpdateHomeServiceClicked() }
		} else {
			layout.btnSetHomeService.setText(getString(R.string.service_set_home))
			layout.btnSetHomeService.onClick { presenter.onSetHomeServiceClicked() }
		}
	}
	
	/**
	 * Splits each weekday line at its first ':' into a days column and an hours column. For
	 * example, "monday: 8:00 – 17:00" has its first colon at index 6, so it becomes "Monday:" in
	 * days and " 8:00 – 17:00" in hours. A line with no colon is capitalised and goes only into
	 * the days column.
	 */
	fun formatOpeningHours(days: List<String>): Pair<String, String> {
		val startDays = StringBuilder()
		val startHours = StringBuilder()
		for ((i, day) in days.withIndex()) {
			// Empty entries add no text and no line break.
			if (day.isEmpty()) continue
			val separatorIndex = day.indexOf(':')
			val lDay = day[0].toUpperCase()
			if (separatorIndex != -1) {
				val dayTime = day.substring(1, separatorIndex + 1)
				val hours = day.substring(separatorIndex + 1)
				startDays.append(lDay)
				startDays.append(dayTime)
				startHours.append(hours)
			} else {
				startDays.append(lDay)
				startDays.append(day.substring(1))
			}
			// Both builders get a line break after every entry except the last index. This keeps
			// the rows of the two columns aligned even when an hours cell is blank.
			if (i != days.size - 1) {
				startDays.appendln()
				startHours.appendln()
			}
		}
		
		return Pair(startDays.toString(), startHours.toString())
	}
	
	@SuppressLint("SetTextI18n")
	override fun showContacts(phone: String?, email: String?, address: String?) {
		// Contact-only data has no opening hours, rating or photos, so those views are hidden
		// here.
		layout.txtOpenNow.setVisible(false)
		layout.viewOpening.setVisible(false)
		layout.txtRating.setVisible(false)
		layout.txtAddress.setVisible(!address.isNullOrEmpty())
		layout.txtAddress.setValue(address)
		layout.txtPhone.setVisible(!phone.isNullOrEmpty())
		layout.txtPhone.setValue(phone?.formatSpacedNumber())
		// A failure inside callNumber is printed rather than thrown out of the click handler.
		layout.txtPhone.onClick {
			try {
				callNumber(phone)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		layout.txtWeb.setVisible(!email.isNullOrEmpty())
		// The web row is reused to show the email address, with an email title.
		layout.txtWeb.setTitle(getString(R.string.settings_email))
		layout.txtWeb.setValue(email)
		layout.txtWeb.onClick {
			try {
				if (!email.isNullOrEmpty()) sendEmail(email, "", "")
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		layout.btnNavigate.setVisible(!address.isNullOrEmpty())
		layout.btnNavigate.onClick(handler = PlaceDetailFragmentShowDataClosure6(address, this))
		layout.imgGallery.setVisible(false)
	}
	
	override fun navigateToCar(carId: Int) {
		// Builds a back stack with the profile screen on tab 1 in a fresh, cleared task, and car
		// detail on top of it. Going back from car detail therefore lands on the profile.
		val cardetailIntent = BaseFragmentActivity.createIntentWithArgs(
				requireContext(),
				CardetailFragment::class.java.name,
				bundleOf(
						"car_id" to carId
						)
				                                                               )
		val profileIntent = Intent(requireContext(), ProfileActivity::class.java)
		profileIntent.putExtra("tab", 1)
		profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		TaskStackBuilder.create(requireContext()).apply {
			addNextIntent(profileIntent)
			addNextIntent(cardetailIntent)
			startActivities()
		}
		activity?.finish()
	}
	
	override fun showCarDetail(carId: Int) {
		val args = bundleOf("car_id" to carId)
		// current_home_id is added to the arguments only when the presenter has one.
		presenter.currentHomeId?.let { args.putString("current_home_id", it) }
		BaseFragmentActivity.startWithArgs(
				requireContext(),
				ServicesListFragment::class.java.name,
				args
		                                  )
		activity?.finish()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		layout = PlaceDetailLayout(requireContext())
	}
	
	@SuppressLint("CheckResult")
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	                         ): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		
		// Click handlers are attached after createView, since the layout's views exist only from
		// that point.
		val view = layout.createView()
		layout.imgBack.onClick { activity?.onBackPressed() }
		layout.imgGallery.onClick {
			activity?.let { activity ->
				val imagePager = layout.imagePager
				// The gallery receives the photo references from whatever photos the pager adapter
				// currently holds.
				val gRefs = (imagePager.adapter as PlaceImageAdapter).photos.map { it.photoReference }
				activity.startActivity<GalleryActivity>(
						"images" to gRefs,
						"load_from_google" to true
				                                       )
			}
		}
		return view
	}
	
	override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
		super.onInitActionBar(actionBar, toolbar)
		// The action bar is hidden because the layout supplies its own back button.
		actionBar?.hide()
	}
	
	@SuppressLint("SetTextI18n")
	override fun showPlaceDetail(entity: PlaceDetail) {
		// heading
		when (presenter.mode) {
			"gas_station" -> {
				// Only the gas_station and car_repair modes set a title and placeholder image. Any
				// other mode leaves both unchanged.
				setTitle(R.string.tips_gas)
				layout.imgEmpty.setImageResource(R.drawable.ic_image_gas_station)
			}
			"car_repair" -> {
				setTitle(R.string.tips_car_repair)
				layout.imgEmpty.setImageResource(R.drawable.ic_image_car_repair)
			}
		}
		
		// opening state
		layout.txtOpenNow.setVisible(entity.openingHours?.openNow == true)
		// The opening section is shown only when weekdayText is present. Otherwise the elvis
		// branch hides it.
		entity.openingHours?.weekdayText?.also { weekdayText ->
			layout.viewOpening.setVisible(true)
			val (startDays, startHours) = formatOpeningHours(weekdayText)
			layout.txtOpeningDays.setText(startDays)
			layout.txtOpeningHours.setText(startHours)
		} ?: layout.viewOpening.setVisible(false)
		
		layout.txtRating.setVisible(entity.rating != null)
		layout.txtRating.setValue(entity.rating?.toString())
		
		layout.txtAddress.setVisible(entity.formattedAddress != null)
		layout.txtAddress.setValue(entity.formattedAddress)
		
		layout.txtPhone.setVisible(entity.formattedPhoneNumber != null)
		layout.txtPhone.setValue(entity.formattedPhoneNumber)
		layout.txtPhone.onClick {
			try {
				callNumber(entity.formattedPhoneNumber)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		
		layout.txtWeb.setVisible(entity.website != null)
		entity.website?.let { webAddress ->
			if (webAddress.lowercase().startsWith("http://")) {
				layout.txtWeb.setValue(webAddress.substring(7))
			} else {
				layout.txtWeb.setValue(webAddress)
			}
		} ?: layout.txtWeb.setValue(entity.website)
		layout.txtWeb.onClick {
			try {
				// With a null website the !! throws, and the catch below handles it. The row is
				// hidden in that case anyway.
				openWebsite(entity.website!!)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		layout.btnNavigate.onClick {
			try {
				// Coordinates are preferred. The formatted address is the fallback, and when
				// neither exists the click does nothing.
				entity.geometry?.location?.also {
					showOnMap(it.lat, it.lng, entity.name)
				}
				        ?: entity.formattedAddress?.run {
					showAddressOnMap(null, null, entity.formattedAddress)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		// images
		layout.imgGallery.setVisible(!entity.photos.isNullOrEmpty())
		// New photos go into the pager adapter, and the indicator is then refreshed so it matches
		// the new page count.
		entity.photos?.also {
			(layout.imagePager.adapter as PlaceImageAdapter).photos = it
			layout.indicator.notifyDataSetChanged()
		}
		
	}
}
