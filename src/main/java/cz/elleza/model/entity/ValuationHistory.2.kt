package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbValuationHistory

fun ValuationHistoryApiEntity.toDbValuationHistory(userId: Int): DbValuationHistory {
    return DbValuationHistory(
        valuationId = this.id,
        userId = userId,
        vin = this.vin,
        ivaId = this.ivaId,
        carName = this.carName,
        tacho = this.tacho,
        valuationDate = this.valuationDate,
        registrationDate = this.registrationDate,
        imageUrl = this.imageUrl,
        valuationTransactionId = this.valuationTransactionId,
        advertsTransactionId = this.advertsTransactionId
    )
}
