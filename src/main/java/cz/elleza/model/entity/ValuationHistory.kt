/*
 * Models a saved valuation record and converts a ValuationHistoryApiEntity into it or into a
 * DbValuationHistory. In both conversions the caller supplies the user id, and every other value
 * is copied from the API entity.
 */
package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbValuationHistory
import java.util.Date

data class ValuationHistory(
    var id: Long? = null,
    var userId: Int,
    var carName: String,
    var vin: String? = null,
    var tachoKm: Int? = null,
    var ivaId: String? = null,
    var valuationTransactionId: Int,
    var advertsTransactionId: Int,
    var savedDate: Date,
    var registrationDate: Date,
    var imageUrl: String?
) {
    companion object {
        /**
         * Copies the fields positionally into the constructor, so the order must match the
         * declaration. The API's valuationDate becomes savedDate, and tacho becomes tachoKm.
         */
        fun createFromApiEntity(
            apiEntity: ValuationHistoryApiEntity,
            userId: Int
        ): ValuationHistory {
            return ValuationHistory(
                apiEntity.id,
                userId,
                apiEntity.carName,
                apiEntity.vin,
                apiEntity.tacho,
                apiEntity.ivaId,
                apiEntity.valuationTransactionId,
                apiEntity.advertsTransactionId,
                apiEntity.valuationDate,
                apiEntity.registrationDate,
                apiEntity.imageUrl
            )
        }
    }
}

/**
 * Builds the database row with named arguments, so the argument order does not matter. Several
 * names change on the way: valuationDate becomes dateSaved, registrationDate becomes
 * dateRegistration, and the two transaction ids become valTransactionId and advTransactionId.
 */
fun ValuationHistoryApiEntity.toDbValuationHistory(userId: Int): DbValuationHistory {
    return DbValuationHistory(
        id = this.id,
        userId = userId,
        vin = this.vin,
        ivaId = this.ivaId,
        carName = this.carName,
        tachoKm = this.tacho,
        dateSaved = this.valuationDate,
        dateRegistration = this.registrationDate,
        imageUrl = this.imageUrl,
        valTransactionId = this.valuationTransactionId,
        advTransactionId = this.advertsTransactionId
    )
}
