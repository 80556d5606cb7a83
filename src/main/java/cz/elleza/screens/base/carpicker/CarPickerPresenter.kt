/*
 * Presenter that supplies an ICarPickerView with the current user's car list from CarRepository
 * and passes the chosen car back to the view. Dependencies are injected in init, so carRepository
 * is set before initWithBundle subscribes to the list. The list is read on an IO thread and
 * delivered on the main thread, and a trailing null entry is added only when the arguments ask for
 * it.
 */
package cz.elleza.screens.base.carpicker

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.costs.edit.ICarPickerView
import javax.inject.Inject
import org.jetbrains.anko.bundleOf

class CarPickerPresenter : BaseRxPresenter<ICarPickerView>() {

    @Inject
    lateinit var carRepository: CarRepository

    init {
        App.appComponent.injectCarPicker(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        // userEntity.id!! throws if the stored user has no id, and the subscription is handed to
        // add so the base presenter keeps it.
        add(carRepository.observeCarList(spInteractor.userEntity.id!!)
                .pairWithView()
                .subscribeOnIO()
                .observeOnMainThread()
                .subscribe { pair ->
                    val showNoCar = arguments.getBoolean(ARGUMENT_SHOW_NO_CAR, false)
                    // a null item stands for the "no car" option
                    val cars = if (showNoCar) pair.second + null else pair.second
                    pair.first.view?.setCars(cars)
                })
    }

    /**
     * car is null when the user picks the "no car" entry, and setCar is called on the view only
     * through onViewReady.
     */
    fun onCarSelected(car: DbCarListView?) {
        onViewReady {
            setCar(car)
        }
    }

    companion object {
        private const val ARGUMENT_SHOW_NO_CAR = "show_no_car"

        /**
         * Builds the bundle that initWithBundle reads, so createArguments(true) makes the car list
         * end with a null entry.
         */
        fun createArguments(showNoCar: Boolean): Bundle {
            return bundleOf(ARGUMENT_SHOW_NO_CAR to showNoCar)
        }
    }

}
