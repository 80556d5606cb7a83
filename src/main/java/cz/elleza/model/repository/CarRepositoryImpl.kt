/*
 * Implements CarRepository on four Room DAOs: cars, images, states and tech details. Read methods
 * turn DAO Flowables into Observables. The detail queries merge a car with its tech detail, actual
 * state, owner state and images into one DbCarDetail, which is rebuilt whenever any source emits.
 * Most writes call the DAO directly. The consumption and tank-size updates instead run inside a
 * Completable that is subscribed at once, so they return before the write finishes.
 */
package cz.elleza.model.repository

import android.util.Log
import com.hadisatrio.optional.Optional
import cz.alrenex.extensions.rx.ioToMain
import cz.elleza.model.db.dao.RoomCarDao
import cz.elleza.model.db.dao.RoomCarImageDao
import cz.elleza.model.db.dao.RoomCarStateDao
import cz.elleza.model.db.dao.RoomCarTechDetailDao
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.utils.firstFromFlowable
import cz.elleza.utils.optFirstFromFlowable
import cz.elleza.utils.optFirstFromObservable
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import java.util.Date

class CarRepositoryImpl(private val carDao: RoomCarDao,
                        private val carImageDao: RoomCarImageDao,
                        private val carStateDao: RoomCarStateDao,
                        private val carTechDetailDao: RoomCarTechDetailDao) : CarRepository {


    override fun observeCarList(userId: Int): Observable<List<DbCarListView>> {
        return carDao.observeCarList(userId).toObservable().ioToMain()
    }

    override fun observeCarCount(userId: Int): Observable<Long> {
        return carDao.observeCarCount(userId).toObservable().ioToMain()
    }

    override fun observeFromList(carId: Int): Observable<Optional<DbCarListView>> {
        return carDao.observeFromCarList(carId).toObservable().optFirstFromObservable().ioToMain()
    }

    /**
     * combineLatest emits only once all five sources have emitted, and again on every later change
     * to any of them. Tech detail and both states arrive as Optionals, so a car lacking them still
     * yields a detail with those parts null.
     */
    override fun observeCarDetail(carId: Int): Observable<DbCarDetail> {
        return Flowables.combineLatest(
                carDao.observeCarById(carId).firstFromFlowable(),
                carTechDetailDao.observeDetailByCarId(carId).optFirstFromFlowable(),
                carStateDao.observeActualState(carId, true).optFirstFromFlowable(),
                carStateDao.observeOwnerState(carId).optFirstFromFlowable(),
                carImageDao.observeByCarId(carId),
                { car, optTechDetail, optState, optOwner, images ->
                    DbCarDetail(car,
                            optTechDetail.orNull(),
                            optState.orNull(),
                            optOwner.orNull(),
                            images)
                }
        )
                .toObservable()
                .ioToMain()
    }

    /**
     * The state, image and tech-detail DAOs are passed to carDao.replace along with the entity, so
     * that one call receives everything it needs for the related tables.
     */
    override fun replaceEntity(entity: CarApiEntity, userId: Int) {
        carDao.replace(entity, userId, carStateDao = carStateDao, carImageDao =  carImageDao, carTechDetailDao = carTechDetailDao)
    }

    /**
     * Works like replaceEntity, but for a whole list in a single carDao.replaceAll call.
     */
    override fun replaceEntities(entities: List<CarApiEntity>, userId: Int) {
        carDao.replaceAll(entities, userId, carStateDao = carStateDao, carImageDao = carImageDao, carTechDetailDao = carTechDetailDao)
    }

    override fun deleteCar(carId: Int) {
        carDao.delete(carId)
    }

    override fun insert(item: DbCar) {
        carDao.insert(item)
    }

    override fun observeCar(id: Int): Observable<DbCar> {
        return carDao.observeCarById(id).firstFromFlowable().toObservable().ioToMain()
    }

    /**
     * Null flags are dropped and empty lists are filtered out. For example, [null, true] emits
     * true, while [null] or [] emits nothing rather than a default value.
     */
    override fun observeCalculateConsumption(carId: Int): Observable<Boolean> {
        return carDao.observeCalculateConsumption(carId)
                .map { calculates -> calculates.filterNotNull() }
                .filter { !it.isEmpty() }
                .map { it.first() }
                .toObservable()
    }

    override fun observeOldestByHomeService(hasHomeService: Boolean): Observable<Optional<DbCar>> {
        return carDao.observeOldestByHomeService(hasHomeService)
                .toObservable()
                .optFirstFromObservable()
                .ioToMain()
    }

    /**
     * The subscription is not returned, so callers cannot wait for the write or cancel it; a
     * failure only reaches the log.
     */
    override fun updateCalculateConsumption(calculate: Boolean, carId: Int) {
        Completable.fromAction {
            carDao.updateCalculateConsumption(calculate, carId)
        }
                .ioToMain()
                // the failure is logged
                .subscribe({ }, { Log.e("CarRepositoryImpl", "saving consumption failed: ${it.cause}", it) })
    }

    override fun updateTacho(tacho: Int, carId: Int, userId: Int) {
        // intentionally does nothing
    }

    /**
     * Uses the same fire-and-forget pattern as updateCalculateConsumption; a null tankSize is
     * passed to the DAO unchanged.
     */
    override fun updateTankSize(tankSize: Float?, carId: Int) {
        Completable.fromAction {
            carDao.updateTankSize(tankSize, carId)
        }
                .ioToMain()
                // the failure is logged
                .subscribe({ }, { Log.e("CarRepositoryImpl", "saving tank size failed: ${it.cause}", it) })
    }

    /**
     * The car query is wrapped in an Optional first, so carDetailObservable can turn the case of
     * no car without a VIN into an absent result.
     */
    override fun observeOldestCarWithoutVin(): Observable<Optional<DbCarDetail>> {
        return carDetailObservable(carDao.observeOldestWithoutVin().optFirstFromFlowable())
                .toObservable()
                .ioToMain()
    }

    override fun observeOldestWithoutInsurance(): Observable<Optional<DbCar>> {
        return carDao.observeOldestWithoutInsurance()
                .toObservable()
                .optFirstFromObservable()
                .ioToMain()
    }

    override fun observeOldestTachoUpdate(olderThan: Date): Observable<Optional<DbCarDetail>> {
        return carDetailObservable(carDao.observeOldestTachoUpdate(olderThan).optFirstFromFlowable())
                .toObservable()
                .ioToMain()
    }

    /**
     * flatMap expands each emitted car. An absent car becomes one absent value. A present car
     * becomes a combineLatest over its tech detail, states and images, keyed by car.id. The car
     * stays fixed within that inner stream, so only the related rows trigger its re-emissions.
     */
    private fun carDetailObservable(carObservable: Flowable<Optional<DbCar>>): Flowable<Optional<DbCarDetail>> {
        return carObservable.flatMap {
            val car = it.orNull()
            if (car == null) {
                Flowable.just(Optional.absent())
            } else {
                Flowables.combineLatest(
                        carTechDetailDao.observeDetailByCarId(car.id).optFirstFromFlowable(),
                        carStateDao.observeActualState(car.id, true).optFirstFromFlowable(),
                        carStateDao.observeOwnerState(car.id).optFirstFromFlowable(),
                        carImageDao.observeByCarId(car.id),
                        { optTechDetail, optState, optOwner, images ->
                            Optional.of(DbCarDetail(
                                    car,
                                    optTechDetail.orNull(),
                                    optState.orNull(),
                                    optOwner.orNull(),
                                    images
                            ))
                        }
                )
            }
        }
    }
}
