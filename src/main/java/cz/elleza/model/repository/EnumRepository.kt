/*
 * Declares streams of car manufacturers, models and kinds, each emitted as a whole list.
 */
package cz.elleza.model.repository

import cz.elleza.model.entity.CarKind
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel
import io.reactivex.Observable

interface EnumRepository {

    fun observeManufacturers(): Observable<List<CarManufacturer>>
    fun observeModels(): Observable<List<CarModel>>
    fun observeKinds(): Observable<List<CarKind>>
}
