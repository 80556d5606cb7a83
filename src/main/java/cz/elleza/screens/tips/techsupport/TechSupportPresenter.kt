/*
 * Loads the tech-support record that matches one car's manufacturer and kind, and shows it in the
 * view. The car id comes from the arguments bundle and is written back on save. When a view
 * attaches, a progress indicator appears, the car is read once, and its two ids select the
 * tech-support entry, which is paired with the view for display.
 */
package cz.elleza.screens.tips.techsupport

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomTechSupportDao
import cz.elleza.model.db.entities.toTechSupport
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.firstFromObservable
import cz.elleza.utils.optFirstFromObservable
import javax.inject.Inject

class TechSupportPresenter : BaseRxPresenter<ITechSupportView>() {
	companion object {
		val TAG = TechSupportPresenter::class.java.name
		val CAR_ID_KEY = "car_id_key"
	}

	/**
	 * Stays 0 until initWithBundle runs, and Bundle.getInt also yields 0 when the key is absent.
	 */
	private var carId: Int = 0

	@Inject
	lateinit var techSupportDao: RoomTechSupportDao

	@Inject
	lateinit var carDao: RoomCarDao

	init {
		App.appComponent.injectTechSupport(this)
	}

	override fun initWithBundle(arguments: Bundle) {
		carId = arguments.getInt(CAR_ID_KEY)
	}

	override fun onSave(state: Bundle?) {
		super.onSave(state)
		state?.putInt(CAR_ID_KEY, carId)
	}

	override fun onTakeView(view: ITechSupportView) {
		super.onTakeView(view)
		view.showProgress()

		add(carDao.observeCarById(carId).toObservable()
			.firstFromObservable()
			.flatMap {
				// A car with a null manufacturer or kind id throws here, and the error ends in the
				// callback below, which prints the stack trace and hides the progress indicator.
				techSupportDao.observeTechSupport(it.carManufacturerId!!.toInt(), it.carKindId!!.toInt())
					.toObservable()
					.optFirstFromObservable()
			}.pairWithView().subscribeOnIO().observeOnMainThread()
			.subscribe({
				it.first.view?.hideProgress()
				it.first.view?.showData(it.second.get().toTechSupport())
			}) {
				it.printStackTrace()
				view.hideProgress()
			})
	}
}
