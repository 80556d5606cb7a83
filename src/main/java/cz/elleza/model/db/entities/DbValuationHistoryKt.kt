/*
 * Converts a valuation history record into ValuationHistory. Java code calls it as a static method
 * on DbValuationHistoryKt.
 */
@file:JvmName("DbValuationHistoryKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.ValuationHistory

/**
 * Copies the eleven values by position, so ValuationHistory's constructor must keep this order.
 * valTransactionId and advTransactionId are both Int, and dateSaved and dateRegistration are both
 * Date, so swapping either pair would compile but mix up the values.
 */
fun DbValuationHistory.toValuationHistory() = ValuationHistory(id,
                                                               userId,
                                                               carName,
                                                               vin,
                                                               tachoKm,
                                                               ivaId,
                                                               valTransactionId,
                                                               advTransactionId,
                                                               dateSaved,
                                                               dateRegistration,
                                                               imageUrl)
