/*
 * Bundles a car detail record with its manufacturer and model into one immutable value.
 */
package cz.elleza.screens.tachoupdate

import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.model.entity.CarManufacturer
import cz.elleza.model.entity.CarModel

data class CarViewModel(val car: DbCarDetail, val manufacturer: CarManufacturer, val model: CarModel)
