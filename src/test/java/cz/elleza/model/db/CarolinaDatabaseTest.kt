/*
 * Tests the car database through CarRepositoryImpl and through the alert and cost DAOs, on an
 * in-memory Room database. Cars are stored as a list or one at a time, replaced by later server
 * copies, and pruned when a new list leaves them out. Alerts are kept per car and type and can be
 * switched off. Cost statistics are kept per car and type, with a later insert replacing the
 * earlier row. Repository observables deliver on the main looper, so firstOnMain drives that
 * looper, while DAO observables are read directly with blockingFirst.
 */
package cz.elleza.model.db

import android.os.Looper
import androidx.room.Room
import cz.elleza.model.entity.ApiAlert
import cz.elleza.model.entity.CarApiEntity
import cz.elleza.model.entity.CarApiImage
import cz.elleza.model.entity.CarApiState
import cz.elleza.model.entity.CarAverageConsumption
import cz.elleza.model.entity.CarCostAverage
import cz.elleza.model.entity.CarCostBalance
import cz.elleza.model.entity.CarCostStats
import cz.elleza.model.entity.CarEquipment
import cz.elleza.model.entity.toDbAlert
import cz.elleza.model.entity.toDbCarCostStats
import cz.elleza.model.repository.CarRepositoryImpl
import cz.elleza.utils.AlertsHelper
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarolinaDatabaseTest {

    /**
     * Being in memory, each test instance starts with an empty database. allowMainThreadQueries
     * lets the DAO calls below run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CarolinaDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cars = CarRepositoryImpl(db.carDao(), db.carImageDao(), db.carStateDao(), db.carTechDetailDao())

    @After
    fun close() = db.close()

    /** The repository hands its results to the main thread: run its queue until the first one. */
    private fun <T : Any> Observable<T>.firstOnMain(): T {
        // take(1) ends the subscription after the first value. Idling the looper on each pass runs
        // the queued delivery. An error also ends the loop, so assertNoErrors reports it instead
        // of the loop spinning forever.
        val observer = take(1).test()
        while (observer.valueCount() == 0 && observer.errorCount() == 0) shadowOf(Looper.getMainLooper()).idle()
        return observer.assertNoErrors().values()[0]
    }

    /**
     * Builds one car with two images, ids id*100 and id*100+1, and one active owner state with id
     * id*10. For id 7 that gives state 70 and images 700 and 701.
     */
    private fun car(id: Int, name: String) = CarApiEntity(
        id = id, vin = "TMBJJ7NE0E0123456", vehicleRegistrationPlate = "1A2 3456", name = name,
        tacho = 12000, equipments = listOf(CarEquipment("klimatizace", "ano")), manufacturedAt = Date(1_400_000_000_000),
        carManufacturer = "12", carModel = "120", power = 81, seats = 5,
        states = listOf(CarApiState(id * 10, id, 3, relationType = "owner", startedAt = Date(1_500_000_000_000), active = 1)),
        images = listOf(CarApiImage(id * 100, "http://img/$id-b.jpg", false, 1), CarApiImage(id * 100 + 1, "http://img/$id-a.jpg", true, 0)),
        insuranceTypes = listOf("liabilityInsurance"))

    @Test
    fun carIsStoredWithItsDetailAndReplacedByTheServerCopy() {
        cars.replaceEntities(listOf(car(7, "Octavia"), car(8, "Fabia")), 3)
        // Replacing car 7 after the list was stored overwrites its name and tacho, so the detail
        // must show 'Octavia Combi' and 15000.
        cars.replaceEntity(car(7, "Octavia Combi").copy(tacho = 15000), 3)

        val detail = cars.observeCarDetail(7).firstOnMain()
        assertEquals("Octavia Combi", detail.car.name)
        assertEquals(15000, detail.car.tacho)
        assertEquals(listOf("klimatizace" to "ano"), detail.car.equipments)
        assertEquals(Date(1_400_000_000_000), detail.car.manufacturedAt)
        assertEquals("TMBJJ7NE0E0123456", detail.carTechDetail!!.vin)
        assertEquals(81, detail.carTechDetail!!.power)
        assertEquals("owner", detail.ownerState!!.relationType)
        assertEquals(70, detail.actualState!!.id)
        // 7-a comes first although it was given second, so insertion order doesn't decide the
        // order of the images.
        assertEquals(listOf("http://img/7-a.jpg", "http://img/7-b.jpg"), detail.images.map { it.path })

        val list = cars.observeCarList(3).firstOnMain()
        assertEquals(listOf("Octavia Combi", "Fabia"), list.map { it.name })
        // Car 8's primary image is the same image that heads the detail's image list, the one
        // given with true and 0.
        assertEquals("http://img/8-a.jpg", list[1].primaryImage)

        // A fresh list from the server drops the user's cars it no longer holds.
        cars.replaceEntities(listOf(car(8, "Fabia")), 3)
        // Car 7 is missing from the new list for user 3, so it is removed: one car remains and
        // observeFromList(7) is empty.
        assertEquals(1L, cars.observeCarCount(3).firstOnMain())
        assertFalse(cars.observeFromList(7).firstOnMain().isPresent)
    }

    @Test
    fun alertsAreStoredByCarAndTypeAndCanBeSwitchedOff() {
        cars.replaceEntity(car(7, "Octavia"), 3)
        // Alerts 1 and 2 belong to car 7, and alert 3 has no car; only the tire-change alert has a
        // second activation date.
        val alerts = listOf(
            ApiAlert(1, 7, AlertsHelper.AlertType.TECH_INSPECTION.key, "STK", true, true, "P02Y", Date(1_700_000_000_000)),
            ApiAlert(2, 7, AlertsHelper.AlertType.TIRE_CHANGE.key, null, true, true, "P01Y", Date(1_700_000_000_000), Date(1_710_000_000_000)),
            ApiAlert(3, null, AlertsHelper.AlertType.DRIVING_LIC_VALIDITY.key, null, false, false))
        db.alertDao().replaceInBatch(alerts.map { it.toDbAlert(3) }, 3)

        // Alert 3 has a null car id, so only alerts 1 and 2 are found for car 7.
        assertEquals(listOf(1, 2), db.alertDao().observeByCarId(7).blockingFirst().map { it.alertId })
        val tires = db.alertDao().observeByType(AlertsHelper.AlertType.TIRE_CHANGE, 7).blockingFirst().single()
        assertEquals(Date(1_710_000_000_000), tires.nextDateActivation2)
        assertEquals("P01Y", tires.period)
        // observeNotAttachedAlerts returns the alerts with no car, which here is only alert 3.
        assertEquals(listOf(3), db.alertDao().observeNotAttachedAlerts().blockingFirst().map { it.alertId })

        db.alertDao().updateEnabled(1, false)
        assertEquals(false, db.alertDao().observeById(1).blockingFirst().single().enabled)
        // Once alert 1 is switched off, user 3 has one enabled alert left.
        assertEquals(1L, db.alertDao().observeEnabledAlerts(3, true).blockingFirst())
    }

    @Test
    fun costStatisticsAreKeptPerCarAndTypeAndUpdated() {
        // Same car 7 and type "fueling" on each call; only the balance expense differs between the
        // two inserts.
        fun stats(balance: Float) = CarCostStats(7, "fueling", "CZK", CarCostBalance(0f, balance),
            CarCostAverage(10f, 300f, 3650f), CarAverageConsumption(6.5f, 230f))
        db.carCostDao().insert(stats(1200f).toDbCarCostStats()!!)
        db.carCostDao().insert(stats(2400f).toDbCarCostStats()!!)

        // The second insert for the same car and type replaced the first: a single row comes back,
        // with 2400.
        val stored = db.carCostDao().observeCostStats(7, "fueling").blockingFirst().single()
        assertEquals(2400f, stored.balanceExpense)
        assertEquals(300f, stored.averagePerMonth)
        assertEquals(6.5f, stored.consumptionFuel)
        // Stats with a null type convert to null instead of to a row.
        assertNull(stats(0f).copy(type = null).toDbCarCostStats())
    }
}
