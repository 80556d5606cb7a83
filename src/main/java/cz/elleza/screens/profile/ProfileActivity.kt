/*
 * Hosts a screen with a bottom tab bar that swaps one root fragment per tab into a container, and
 * an animated floating "add" menu shown only over the dashboard. The presenter drives the screen
 * through the view methods to show dialogs, a badge or progress, or to move to another activity,
 * and the dialog listener callbacks pass the user's choices back to it. No state is stored for
 * which tab is active or whether the menu is open: the tag of the fragment in the container
 * answers the first, and the rotation of the add button answers the second. Fragment and dialog
 * transactions are skipped once the activity is finishing or its state is saved.
 */
package cz.elleza.screens.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.alrenex.extensions.android.visibleOrGone
import androidx.core.view.isVisible
import cz.elleza.R
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.alerts.EditAlertFragment
import cz.elleza.screens.alerts.EditAlertPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.activity.BaseFragmentActivity.Companion.startWithArgs
import cz.elleza.screens.base.activity.BaseNucleusActivity
import cz.elleza.screens.costs.edit.CarCostsEditFragment
import cz.elleza.screens.costs.edit.CarCostsEditPresenter
import cz.elleza.screens.dashboard.DashboardFragment
import cz.elleza.screens.essoxservices.EssoxServicesFragment
import cz.elleza.screens.forceupdate.ForceUpdateFragment
import cz.elleza.screens.garage.GarageFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.other.OtherFragment
import cz.elleza.screens.updateagreements.UpdateAgreementsFragment
import cz.elleza.screens.valuation.OtherCarValuationStartFragment
import cz.elleza.utils.openAppInStore
import cz.elleza.utils.sendEmail
import cz.elleza.utils.setVisible
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.forEachChild
import org.jetbrains.anko.forEachChildWithIndex
import org.jetbrains.anko.sdk21.coroutines.onClick

/**
 * The Nucleus factory creates the ProfilePresenter named here, which is what the presenter
 * property returns.
 */
@RequiresPresenter(ProfilePresenter::class)
class ProfileActivity : BaseNucleusActivity<ProfilePresenter>(), IProfileView,
	ConfirmEulaDialog.EulaConfirmationListener, AppRatingDialog.AppRatingListener, AppFeedbackDialog.AppFeedbackListener {

	companion object {
		/**
		 * Holds the fully qualified class name.
		 */
		val TAG: String = ProfileActivity::class.java.name
	}

	init {
		// Set in the initializer, so the value is in place before any lifecycle callback runs.
		finishOnEmpty = false
	}

	/**
	 * Assigned only in createContentView; any read before that throws, so the listener setup in
	 * onCreate relies on it having run already.
	 */
	lateinit var layout: ProfileLayout


	override fun getFragmentName(): String? {
			return null
		}


	override fun createContentView(): View {
		// The layout is built against the platform content root.
		val parent = findViewById<ViewGroup>(android.R.id.content)
		layout = ProfileLayout(parent, this)
		return layout.createView()
	}


	// the result of the permission request is not used
	private val permissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { isGranted ->
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Asks for the permission only on API 33 and later, and only while it is not yet granted.
		requestNotificationPermission()

		// The listener returns whatever onBottomTabSelected returns.
		layout.bottomBar.setOnTabSelectedListener { position, fromUser ->
			onBottomTabSelected(position, fromUser)
		}
		layout.btnAddActions.onClick {
			animateFloatingMenu(!isFloatingMenuOpen())
		}
		layout.bgrAddActions.onClick {
			animateFloatingMenu(false)
		}
		layout.btnAddCost.onClick {
			animateFloatingMenu(false)
			it?.let {
				// The cost editor gets the default car's id only when exactly one car exists; with
				// two cars it gets null.
				startWithArgs(it.context,
					CarCostsEditFragment::class.java.name,
					CarCostsEditPresenter.createArguments(
						if (presenter.carCount == 1) {
							presenter.defaultCar?.id
						} else {
							null
						}
					)
				)
			}
		}
		layout.btnAddAlert.onClick {
			animateFloatingMenu(false)
			// An alert starts with a preselected car only when there is exactly one car and a
			// default car is known; otherwise carPick is null.
			val carPick = if (presenter.carCount == 1 && presenter.defaultCar != null) {
				CarPickEntity(
					id = presenter.defaultCar?.id,
					name = presenter.defaultCar?.name,
					selected = true
				)
			} else {
				null
			}
			it?.let {
				startWithArgs(it.context,
					EditAlertFragment::class.java.name,
					EditAlertPresenter.createAlertArguments(
						carPick,
						alertId = null,
						previousError = null
					)
				)
			}
		}
		// After recreation, the FragmentManager restores the fragment without going through
		// showFragment, so the FAB visibility is synced here from the restored fragment.
		if (savedInstanceState != null) {
			setFabVisible(currentFragment is DashboardFragment)
		}
	}

	/**
	 * Returns false while finishing; otherwise returns true, even for a position outside 0..4,
	 * which shows nothing.
	 */
	private fun onBottomTabSelected(position: Int, fromUser: Boolean): Boolean {
		if (isFinishing) {
			return false
		}

		when(position) {
			0 -> showDashboard()
			1 -> showGarage()
			2 -> showValuationStart()
			3 -> showEssoxServices()
			4 -> showOtherScreen()
		}

		return true
	}

	/**
	 * Back is handled in this order: without an accepted EULA it logs out, then it closes an open
	 * menu, then it leaves from the dashboard, and from any other tab it returns to the dashboard.
	 */
	override fun onBackPressed() {
		if (!presenter.eulaAccepted) {
			presenter.logout()
		}
		else if (isFloatingMenuOpen()) {
			animateFloatingMenu(false)
		}
		else if (isFragmentShown(DashboardFragment::class.java.name)) {
			super.onBackPressed()
		}
		else {
			// If selecting the tab already puts the dashboard in place, showDashboard does
			// nothing, because showFragment skips a fragment already in the container.
			layout.bottomBar.setCurrentItem(0)
			showDashboard()
		}
	}


	override fun showEditScreen() {
		// Showing a dialog commits a fragment transaction, which would throw after the state is
		// saved.
		if (!isFinishing && !supportFragmentManager.isStateSaved) {
			AppRatingDialog().show(supportFragmentManager, AppRatingDialog.className)
		}
	}

	override fun showProfile() {
		this@ProfileActivity.openAppInStore()
	}

	private fun showEssoxServices() {
		showFragment(EssoxServicesFragment::class.java.name)
	}

	override fun selectTab(tabPosition: Int) {
		layout.bottomBar.setCurrentItem(tabPosition)
	}

	override fun showProgress(textRes: Int) {
		layout.progressBar.setVisible(true)
	}

	override fun hideProgress() {
		layout.progressBar.setVisible(false)
	}

	override fun showBadges() {
		val intent = Intent(this@ProfileActivity, MainActivity::class.java)
		// Starts MainActivity as a fresh task that clears the existing one, then finishes this
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
		startActivity(intent)
		finish()
	}

	private fun showDashboard() {
		showFragment(DashboardFragment::class.java.name)
	}

	private fun showGarage() {
		showFragment(GarageFragment::class.java.name)
	}

	private fun showValuationStart() {
		showFragment(OtherCarValuationStartFragment::class.java.name)
	}

	private fun showOtherScreen() {
		showFragment(OtherFragment::class.java.name)
	}

	override fun showBadge(badge: String) {
		// The badge text goes on tab position 1, the garage tab.
		layout.bottomBar.setNotification(badge, 1)
	}

	override fun showEula(eulaLink: String) {
		ConfirmEulaDialog.newInstance(null, R.string.eula_message_email, R.string.eula_text, eulaLink)
			.show(supportFragmentManager, ConfirmEulaDialog.TAG)
	}

	override fun showEulaConfirmation(eulaLink: String) {
		ConfirmEulaDialog.newInstance(null, R.string.eula_title_email, R.string.alert_text, eulaLink)
			.show(supportFragmentManager, ConfirmEulaDialog.TAG)
	}

	override fun showProfileError() {
		BaseFragmentActivity.start(this@ProfileActivity, UpdateAgreementsFragment::class.java.name)
	}

	override fun hideEula() {
		BaseFragmentActivity.start(this@ProfileActivity, ForceUpdateFragment::class.java.name)
	}

	override fun onEulaAccepted() {
		presenter.agreeToEula()
	}

	override fun onEulaDeclined() {
		presenter.logout()
	}

	override fun onRateLater() {
		presenter.disableAppRating()
	}

	override fun showRating(rating: Int) {
		if (!isFinishing && !supportFragmentManager.isStateSaved) {
			val dialog = AppFeedbackDialog()
			dialog.arguments = AppFeedbackDialog.createArguments(rating)
			dialog.show(supportFragmentManager, AppFeedbackDialog.TAG)
		}
	}

	override fun onRated(rating: Int) {
		presenter.rateApp(rating)
	}

	override fun onRatingSelected(rating: Int) {
		// Opens an email draft whose body includes the chosen rating.
		sendEmail(
			this@ProfileActivity, "support@app.example", getString(R.string.app_name),
			getString(R.string.feedback_body, rating)
		)
	}

	override fun onDismissed() {
		presenter.postponeAppRating()
	}



	/**
	 * Every tab switch clears the back stack and replaces the fragment without adding it to the
	 * back stack, so the container only ever holds the current tab's root. The app-rating check
	 * runs only on a real switch.
	 */
	private fun showFragment(fragmentName: String, arguments: Bundle = Bundle()) {
		val fragmentManager = supportFragmentManager
		if (!isFinishing && !fragmentManager.isStateSaved) {
			if (!isFragmentShown(fragmentName)) {
				presenter.checkAppRating()
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
				val fragment = createFragment(fragmentName).apply {
					this.arguments = arguments
				}
				// The fragment name is passed as the tag, which isFragmentShown compares against.
				replaceFragment(fragment, fragmentName, addToBackStack = false)
				// The FAB is shown for the dashboard and hidden for every other tab.
				setFabVisible(fragmentName == DashboardFragment::class.java.name)
			}
		}
	}

	private fun isFragmentShown(fragmentName: String): Boolean {
		val fr = supportFragmentManager.findFragmentById(R.id.fragment_container)
		// An empty container gives a null tag, which never equals a name, so the result is false.
		return fr?.tag == fragmentName
	}

	private fun requestNotificationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!hasNotificationPermission()) {
				permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
			}
		}
	}

	private fun hasNotificationPermission(): Boolean {
		val checkSelfPermission = ContextCompat.checkSelfPermission(
			this, Manifest.permission.POST_NOTIFICATIONS
		)
		return checkSelfPermission == PackageManager.PERMISSION_GRANTED
	}

	/**
	 * The button rotates to 135 when the menu opens and back to 0 when it closes, so it also
	 * counts as open while it is still rotating.
	 */
	private fun isFloatingMenuOpen() = layout.btnAddActions.rotation != 0f

	fun setFabVisible(isVisible: Boolean) {
		val fab = layout.btnAddActions
		// The FAB appears by growing from scale 0 with an overshoot, and disappears by shrinking
		// and is set to GONE only once the shrink ends.
		if (isVisible && !fab.isVisible) {
			fab.clearAnimation()
			fab.scaleX = 0f
			fab.scaleY = 0f
			fab.visibleOrGone(true)
			fab.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setInterpolator(OvershootInterpolator())
				.start()
		}
		else if (!isVisible && fab.isVisible) {
			fab.clearAnimation()
			fab.animate()
				.scaleX(0f)
				.scaleY(0f)
				.setInterpolator(FastOutSlowInInterpolator())
				.withEndAction { hideFab(fab) }
				.start()
		}
	}

	private fun animateFloatingMenu(isVisible: Boolean) {
		// Each branch runs only when the menu is in the other state, so repeated clicks do not
		// restart the animation.
		if (isVisible && !isFloatingMenuOpen()) {
			layout.btnAddActions.clearAnimation()
			layout.bgrAddActions.clearAnimation()
			layout.bgrAddActions.alpha = 0f
			layout.bgrAddActions.visibleOrGone(true)
			layout.layoutFloatingMenu.clearAnimation()

			layout.layoutFloatingMenu.forEachChild { view ->
				view.clearAnimation()
				view.alpha = 0f
				view.visibleOrGone(true)
			}
			// Closing fades the container itself, not its children, so its alpha is reset to 1
			// here before the children fade in.
			layout.layoutFloatingMenu.alpha = 1f
			layout.btnAddActions.animate()
				.rotation(135f)
				.setInterpolator(FastOutLinearInInterpolator())
				.start()
			layout.bgrAddActions.animate()
				.alpha(1f)
				.start()
			// Children fade in staggered in reverse order; with 3 children, indices 0, 1 and 2 get
			// delays of 300, 150 and 0 ms, so the last child appears first.
			layout.layoutFloatingMenu.forEachChildWithIndex { i, view ->
				view.animate()
					.alpha(1f)
					.setStartDelay(
						(layout.layoutFloatingMenu.childCount - i - 1) * 150L
					)
					.start()
			}
		}
		else if (!isVisible && isFloatingMenuOpen()) {
			layout.btnAddActions.clearAnimation()
			layout.btnAddActions.animate()
				.rotation(0f)
				.setInterpolator(FastOutLinearInInterpolator())
				.start()
			layout.bgrAddActions.clearAnimation()
			layout.bgrAddActions.animate()
				.alpha(0f)
				.withEndAction { hideBgrAddActions(layout) }
				.start()
			// Closing fades the whole container, and its children are set to GONE only once the
			// fade ends.
			layout.layoutFloatingMenu.animate()
				.alpha(0f)
				.withEndAction { hideFloatingMenuItems(layout) }
				.start()
		}
	}

	private fun hideFab(fab: FloatingActionButton) {
		fab.visibleOrGone(false)
	}

	private fun hideBgrAddActions(layout: ProfileLayout) {
		layout.bgrAddActions.visibleOrGone(false)
	}

	/**
	 * Runs as the end action of the close fade and leaves the children hidden until the next open
	 * makes them visible again.
	 */
	private fun hideFloatingMenuItems(layout: ProfileLayout) {
		layout.layoutFloatingMenu.forEachChild { view ->
			view.clearAnimation()
			view.visibleOrGone(false)
		}
	}

}
