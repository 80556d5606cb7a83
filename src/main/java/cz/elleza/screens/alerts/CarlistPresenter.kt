/*
 * Loads the current user's cars for the picker, marks the car given in the arguments as selected
 * and sends the list to the view. initWithBundle queues this work until the view is ready, shows
 * progress, and subscribes to the repository stream, so each emission rebuilds the whole list.
 * Clicks are passed straight back to the view.
 */
package cz.elleza.screens.alerts

import android.app.Application
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.repository.CarRepository
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.getOptionalInt

import io.reactivex.Observable

import javax.inject.Inject

import nucleus5.view.OptionalView

class CarlistPresenter: BaseRxPresenter<ICarListView>() {

    companion object {
        val TAG: String = CarlistPresenter::class.java.name
    }

    @Inject lateinit var ctx: Application
    @Inject lateinit var carRepository: CarRepository

    init {
        // Injection runs in the constructor, so ctx and carRepository are ready before
        // initWithBundle.
        App.appComponent.injectCarlist(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        val carId: Int? = arguments.getOptionalInt("car_id")
        // An absent key defaults to true, which appends the common entry.
        val showCommon: Boolean = arguments.getBoolean("dont_show_common", true)

        onViewReady { view ->
            view.showProgress()

            val carListObservable: Observable<ArrayList<CarPickEntity>> = carRepository.observeCarList(spInteractor.userEntity.id!!)
                    .map { dbCars ->
                        arrayListOf<CarPickEntity>().apply {
                            addAll(dbCars.map { entity ->
                                val id = entity.id
                                val name = entity.name
                                // Example: with carId 3, only the car with id 3 is selected; with
                                // carId null, no database car is selected.
                                val selected: Boolean = carId != null && id == carId
                                CarPickEntity(id, name, selected)
                            })
                            if (showCommon) {
                                val commonString = ctx.getString(R.string.common_car)
                                // The common entry has a null id and is selected exactly when no
                                // carId was given.
                                add(CarPickEntity(null, commonString, carId == null))
                            }
                        }
                    }

            add(pairWithView(carListObservable)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .subscribe(
                            { showCarList(it) },
                            { error ->
                                error.printStackTrace()
                                onViewReady { v -> v.hideProgress() }
                            }
                    ))
        }
    }

    fun onItemClick(selectedCar: CarPickEntity) {
        onViewReady { view ->
            view.selectCar(selectedCar)
        }
    }

    private fun showCarList(pair: Pair<OptionalView<ICarListView>, ArrayList<CarPickEntity>>) {
        // If the view is detached, both calls are skipped and the progress state is left
        // unchanged.
        pair.first.view?.showCars(pair.second)
        pair.first.view?.hideProgress()
    }
}
