package cz.elleza.model.entity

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
                apiEntity.valuationTransactionId,
                apiEntity.valuationDate,
                apiEntity.registrationDate,
                apiEntity.imageUrl
            )
        }
    }
}
