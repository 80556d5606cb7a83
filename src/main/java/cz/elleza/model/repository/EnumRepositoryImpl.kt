/*
 * Serves car manufacturer, model and kind lists from local DAOs, and falls back to the API when
 * the stored list is empty. Each observe method runs the DAO stream through flatMap. An empty
 * emission starts the matching fetch method, which emits the API list and also replaces the stored
 * rows. A non-empty emission is converted to domain objects. The three pipelines share no state.
 */
package cz.elleza.model.repository

import cz.elleza.model.db.dao.RoomCarKindDao
import cz.elleza.model.db.dao.RoomCarManufacturerDao
import cz.elleza.model.db.dao.RoomCarModelDao
import cz.elleza.model.db.entities.DbCarKind
import cz.elleza.model.db.entities.DbCarManufacturer
import cz.elleza.model.db.entities.DbCarModel
import cz.elleza.model.db.entities.toCarKind
import cz.elleza.model.db.entities.toCarManufacturer
import cz.elleza.model.db.entities.toCarModel
import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import cz.elleza.model.entity.toDbCarKind
import cz.elleza.model.entity.toDbCarManufacturer
import cz.elleza.model.entity.toDbCarModel
import cz.elleza.model.interactor.IApiInteractor

import io.reactivex.Observable

class EnumRepositoryImpl(
    private val apiInteractor: IApiInteractor,
    private val manufacturerDao: RoomCarManufacturerDao,
    private val modelDao: RoomCarModelDao,
    private val kindDao: RoomCarKindDao
) : EnumRepository {

    /**
     * Emits the API list unchanged while storing only the items that convert. For example, 3
     * fetched items where one conversion yields null store 2 rows, yet all 3 are emitted.
     */
    private fun fetchManufacturers(): Observable<List<CarManufacturer>> =
        apiInteractor.listManufacturers()
            .doOnNext { manufacturers ->
                manufacturerDao.replaceAll(
                    manufacturers.mapNotNull(CarManufacturer::toDbCarManufacturer)
                )
            }

    private fun fetchModels(): Observable<List<CarModel>> =
        apiInteractor.listModels()
            .doOnNext { models ->
                modelDao.replaceAll(
                    models.mapNotNull(CarModel::toDbCarModel)
                )
            }

    private fun fetchKinds(): Observable<List<CarKind>> =
        apiInteractor.listKinds()
            .doOnNext { kinds ->
                kindDao.replaceAll(
                    kinds.mapNotNull(CarKind::toDbCarKind)
                )
            }

    override fun observeManufacturers(): Observable<List<CarManufacturer>> =
        manufacturerDao.observeCarManufacturers()
            .toObservable()
            .flatMap { dbManufacturers ->
                if(dbManufacturers.isEmpty()) {
                    // An empty table triggers a network fetch. If the DAO stream emits again after
                    // that fetch writes rows, the branch below serves the stored rows.
                    fetchManufacturers()
                }
                else {
                    // Non-empty rows are converted without calling the API.
                    Observable.just(dbManufacturers.map(DbCarManufacturer::toCarManufacturer))
                }
            }

    override fun observeModels(): Observable<List<CarModel>> =
        modelDao.observeCarModels()
            .toObservable()
            .flatMap { dbModels ->
                if(dbModels.isEmpty()) {
                    fetchModels()
                }
                else {
                    Observable.just(dbModels.map(DbCarModel::toCarModel))
                }
            }

    override fun observeKinds(): Observable<List<CarKind>> =
        kindDao.observeCarKinds()
            .toObservable()
            .flatMap { dbKinds ->
                if(dbKinds.isEmpty()) {
                    fetchKinds()
                }
                else {
                    Observable.just(dbKinds.map(DbCarKind::toCarKind))
                }
            }
}
