/*
 * Declares the car data operations the app relies on. Reactive queries stream car lists, counts,
 * details and single cars by user or car id, and write calls replace API entities, insert, delete
 * and update single car fields.
 */
package cz.elleza.model.repository

import com.hadisatrio.optional.Optional
import cz.elleza.model.db.entities.DbCar
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.db.entities.DbCarListView
import cz.elleza.model.entity.CarApiEntity
import io.reactivex.Observable
import java.util.Date

interface CarRepository {

    fun observeCarList(userId: Int): Observable<List<DbCarListView>>

    fun observeCarCount(userId: Int): Observable<Long>

    /**
     * Returns an Optional, so callers must handle a car id that has no row in the list view.
     */
    fun observeFromList(carId: Int): Observable<Optional<DbCarListView>>

    fun observeCarDetail(carId: Int): Observable<DbCarDetail>

    fun replaceEntity(entity: CarApiEntity, userId: Int)

    fun replaceEntities(entities: List<CarApiEntity>, userId: Int)

    fun deleteCar(carId: Int)

    fun insert(item: DbCar)

    fun observeCar(id: Int): Observable<DbCar>

    fun observeCalculateConsumption(carId: Int): Observable<Boolean>

    fun observeOldestByHomeService(hasHomeService: Boolean): Observable<Optional<DbCar>>

    fun updateCalculateConsumption(calculate: Boolean, carId: Int)

    fun updateTacho(tacho: Int, carId: Int, userId: Int)

    fun updateTankSize(tankSize: Float?, carId: Int)

    fun observeOldestCarWithoutVin(): Observable<Optional<DbCarDetail>>

    fun observeOldestWithoutInsurance(): Observable<Optional<DbCar>>

    /**
     * olderThan is the cutoff date given to the query; the result is absent when no car matches
     * it.
     */
    fun observeOldestTachoUpdate(olderThan: Date): Observable<Optional<DbCarDetail>>
}
