package cz.elleza.model.entity

import java.util.Date
import java.util.Random

data class CarHistoryItem (
	val tacho: Int,
	val id: Int,
	val vin: String,
	val carId: Int,
	val createdAt: Date,
	val updatedAt: Date
){
	companion object{
		/**
		 * Create a history item with the given tacho and carId.
		 *
		 * @param tacho The tacho value to be displayed in the history.
		 * @param carId The id of the related car.
		 * @return Constructed history item
		 */
		fun withTacho(tacho: Int, carId: Int): CarHistoryItem {
			val date = Date()
			val random = Random();
			val id = random.nextInt()
			return CarHistoryItem(tacho, id, "",carId, date, date)
		}
	}
}
