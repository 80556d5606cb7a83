/*
 * Stand-in for the app's backend: the vehicle services it relays (VIN info decoded from the VIN,
 * valuations priced from the variant, km and age with the free-valuation count kept per user,
 * valuation history, Cebia services, Autotracer, the interest e-mail) and insurance estimates.
 * Makers, models and variants come from server/data/codes.json, adverts and limits from
 * server/data/market.json. See StubServer.kt.
 */
package server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.pow

const val VIN_MESSAGE = "VIN musí mít 17 znaků: číslice a písmena kromě I, O a Q."
private val VIN = Regex("^[A-HJ-NPR-Z0-9]{17}$")
/** The model-year codes of the 10th VIN character, from 1980 on, repeating every 30 years. */
private const val YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789"

fun validVin(vin: String) = VIN.matches(vin)

class VinInfo(val maker: Obj, val model: Obj?, val year: Int?)

/** The maker from the first three characters (WMI), the model from the 7th and 8th, the year from the 10th. */
fun StubServer.decodeVin(vin: String): VinInfo? {
    if (!validVin(vin)) return null
    val maker = codes["manufacturers"].list().map { it.obj()!! }.firstOrNull { vin.take(3) in it["wmi"].list() } ?: return null
    val model = codes["models"].list().map { it.obj()!! }
        .firstOrNull { it["carManufacturer"] == maker["id"] && vin.substring(6, 8) in it["vin"].list() }
    val year = YEAR_CODES.indexOf(vin[9]).takeIf { it >= 0 }?.let {
        var year = 1980 + it
        while (year + 30 <= LocalDate.now().year + 1) year += 30
        year
    }
    return VinInfo(maker, model, year)
}

internal fun StubServer.cebiaRoutes() {
    val config = market["valuation"].obj()!!
    val currency = config["currency"]
    val models = codes["models"].list().map { it.obj()!! }
    fun variants(model: Obj) = model["variants"].list().map { model to it.obj()!! }
    fun variant(ivaId: String?) = models.flatMap(::variants).firstOrNull { ivaId != null && it.second["ivaId"] == ivaId }
    fun fuelName(id: Any?) = codes["fuels"].list().map { it.obj()!! }.firstOrNull { it["id"] == id }?.get("fuel")
    fun checkVin(vin: String?) = validate { check(vin != null && validVin(vin), "vin", VIN_MESSAGE) }

    /** Prices fall by the yearly depreciation and by the km driven above the usual yearly km. */
    fun prices(newPrice: Double, registered: Instant, km: Int): Obj {
        val depreciation = num(config["yearlyDepreciation"])!!
        val yearlyKm = num(config["yearlyKm"])!!
        val range = num(config["priceRange"])!!
        fun price(years: Double, km: Double): Long {
            val kmFactor = (1 - (km - yearlyKm * years) / 1_000_000).coerceIn(0.7, 1.1)
            return Math.round(newPrice * (1 - depreciation).pow(years) * kmFactor / 100) * 100
        }
        val age = maxOf(0.0, (Instant.now().toEpochMilli() - registered.toEpochMilli()) / (365.25 * 86_400_000))
        val market = price(age, km.toDouble())
        return obj("vehicleMarketPrice" to market, "vehicleMarketPriceFrom" to Math.round(market * (1 - range) / 100) * 100,
            "vehicleMarketPriceTo" to Math.round(market * (1 + range) / 100) * 100, "vehicleNewPrice" to newPrice.toLong(),
            "vehicleMarketPriceAfterYear" to price(age + 1, km + yearlyKm),
            "vehicleMarketPriceAfterTwoYears" to price(age + 2, km + 2 * yearlyKm),
            "vehicleMarketPriceAfterThreeYears" to price(age + 3, km + 3 * yearlyKm))
    }

    /**
     * A valuation needs the variant (ivaId) and the registration date; without them it answers the
     * variants to choose from. Each complete one uses up a free valuation (or a garage one).
     */
    fun valuate(user: User, vin: String?, km: Int?, registration: Instant?, ivaIdSent: String?, garage: Boolean): Obj {
        validate {
            check(vin != null && validVin(vin), "vin", VIN_MESSAGE)
            check(km != null && km >= 0, "tachoKm", "Zadejte stav tachometru.")
            check(registration?.isAfter(Instant.now()) != true, "registrationDate", "Datum registrace nemůže být v budoucnosti.")
        }
        val info = decodeVin(vin!!) ?: fail(403, "Vozidlo s tímto VIN nelze ocenit.", 16)
        val candidates = (info.model?.let { listOf(it) } ?: models.filter { it["carManufacturer"] == info.maker["id"] }).flatMap(::variants)
        if (candidates.isEmpty()) fail(403, "Vozidlo s tímto VIN nelze ocenit.", 16)
        val own = user.cars.values.firstOrNull { it["vin"] == vin }
        val ivaId = ivaIdSent ?: own?.str("ivaId") ?: candidates.singleOrNull()?.second?.str("ivaId")
        val chosen = ivaId?.let { id -> variant(id)?.takeIf { it.first["carManufacturer"] == info.maker["id"] } ?: fail(403, "Zvolenou variantu nelze ocenit.", 16) }
        val registered = registration ?: instant(own?.get("registeredAt"))
        val makerName = info.maker["carManufacturer"]
        if (chosen == null || registered == null) {
            val summary = listOfNotNull(makerName, info.model?.get("carModel"), info.year?.let { "($it)" }).joinToString(" ")
            return obj("vin" to vin, "currency" to currency, "vehicleSelection" to obj("vehicleSummary" to summary,
                "vehicleSelectionOptions" to candidates.map { (model, variant) -> obj("optionText" to "${model["carModel"]} ${variant["name"]}", "ivaId" to variant["ivaId"]) }))
        }
        when {
            garage -> if (user.usedValuationGarage < config.int("maxValuationGarage")!!) user.usedValuationGarage++
                      else fail(403, "Vyčerpali jste všechna ocenění vozidel v garáži.", 101)
            user.usedValuationFree < config.int("maxValuationFree")!! -> user.usedValuationFree++
            user.bonusValuation > 0 -> user.bonusValuation--
            else -> fail(403, "Vyčerpali jste všechna bezplatná ocenění.", 101)
        }
        val (model, variant) = chosen
        val transaction = nextId()
        val adverts = market["adverts"].list().map { advert ->
            LinkedHashMap(advert.obj()!!).apply {
                this["currency"] = currency
                this["imageUrls"] = this["imageUrls"].list().map { LinkedHashMap(it.obj()!!).apply { this["imageurl"] = link(this["imageurl"]) } }
            }
        }
        val history = obj("id" to nextId().toLong(), "valuationTransactionId" to transaction, "advertsTransactionId" to transaction,
            "carName" to "$makerName ${model["carModel"]}", "tacho" to km, "vin" to vin, "ivaId" to ivaId, "valuationDate" to now(),
            "registrationDate" to iso(registered), "imageUrl" to link(info.maker["carManufacturerIcon"]))
        val valuation = obj(
            "vehicleDescription" to obj("brandName" to makerName, "brandId" to info.maker.int("id"), "modelName" to model["carModel"],
                "modelVersionName" to variant["name"], "modelGeneration" to model["generation"],
                "yearManufactured" to (info.year ?: registered.atZone(ZoneOffset.UTC).year), "fuel" to fuelName(variant["fuel"]),
                "volumeCcm" to variant.int("ccm")?.toString()),
            "vehiclePrices" to prices(num(variant["newPrice"])!!, registered, km!!),
            "registrationDate" to iso(registered), "transactionId" to transaction, "ivaId" to ivaId, "currency" to currency, "vin" to vin,
            "advertSearch" to obj("transactionId" to transaction, "ivaId" to ivaId, "vin" to vin,
                "advertVinMatches" to adverts.filter { it["vin"] == vin },
                "advertIvaIdMatches" to adverts.filter { it["vin"] != vin && it["ivaId"] == ivaId },
                "advertModelMatches" to adverts.filter { it["vin"] != vin && it["ivaId"] != ivaId && it["model"] == model["id"] }),
            "valuationHistory" to history)
        user.valuations.add(0, valuation)
        return valuation
    }

    val query = "api/v1/cebia-services"
    get("$query/vin-info") { r ->
        val vin = r.q("vin")
        checkVin(vin)
        val info = decodeVin(vin!!) ?: invalid("vin", "Vozidlo s tímto VIN jsme nenašli.")
        val only = info.model?.let { variants(it).singleOrNull()?.second }
        val car = obj("vin" to vin, "carManufacturer" to info.maker["id"], "carKind" to info.maker["carKind"],
            "carModel" to info.model?.get("id"), "carBodyStyle" to info.model?.get("body"),
            "manufacturedAt" to info.year?.let { iso(LocalDate.of(it, 1, 1).atStartOfDay().toInstant(ZoneOffset.UTC)) },
            "carType" to only?.get("name"), "fuel" to only?.get("fuel"), "engineDisplacement" to only?.int("ccm"),
            "power" to only?.int("power"), "seats" to only?.int("seats"), "equipments" to (info.model?.get("equipment") ?: emptyList<Obj>()))
        car.apply { this["vinAttributes"] = keys.filter { it != "vin" && it != "equipments" && this[it] != null } }
    }
    get("$query/valuation-info") { r ->
        r.q("historyId")?.let { id ->
            return@get r.user.valuations.firstOrNull { it["valuationHistory"].obj()!!["id"].toString() == id } ?: fail(404, "Ocenění nenalezeno.")
        }
        valuate(r.user, r.q("VIN"), r.q("TachoKm")?.toIntOrNull(), instant(r.q("RegistrationDate")), r.q("IvaId"), false)
    }
    get("$query/any/api/Valuation") { r ->
        valuate(r.user, r.q("VIN"), r.q("TachoKm")?.toIntOrNull(), instant(r.q("RegistrationDate")), null, r.q("IsGarage") == "true")
    }
    get("$query/any/api/Valuation/GetStatus") { r ->
        obj("maxValuationGarage" to config.int("maxValuationGarage"), "maxValuationFree" to config.int("maxValuationFree"),
            "usedValuationGarage" to r.user.usedValuationGarage, "usedValuationFree" to r.user.usedValuationFree,
            "bonusValuation" to r.user.bonusValuation)
    }
    get("api/v1/users/{userId}/valuation-history") { r -> r.user.valuations.map { it["valuationHistory"] } }

    /** The price of an own car from its variant, registration and odometer; it is kept as the car's price. */
    get("api/v1/users/{userId}/cars/{carId}/valuation") { r ->
        val car = r.user.car(r.id("carId"))
        val (_, variant) = variant(r.q("ivaId") ?: car.str("ivaId"))?.takeIf { car["valuationState"] != "disabled" }
            ?: fail(403, "Vozidlo nelze ocenit.", 16)
        val registered = instant(car["registeredAt"]) ?: instant(car["manufacturedAt"]) ?: fail(403, "Chybí datum registrace vozidla.", 16)
        val prices = prices(num(variant["newPrice"])!!, registered, car.int("tacho") ?: 0)
        car["price"] = prices["vehicleMarketPrice"]
        car["ivaId"] = variant["ivaId"]
        car["valuationState"] = "active"
        val time = now()
        obj("id" to nextId(), "carId" to car["id"], "value" to prices["vehicleMarketPrice"], "currency" to currency,
            "tacho" to car.int("tacho"), "createdAt" to time, "updatedAt" to time, "vehiclePrices" to prices)
    }

    get("$query/cebia") { r ->
        checkVin(r.q("vin"))
        obj("vin" to r.q("vin"), "services" to market["cebiaServices"].list().map { LinkedHashMap(it.obj()!!).apply { this["valid"] = false } })
    }
    /** What the stored data knows about a VIN: odometer records, services and insurance claims of the cars that carry it. */
    get("$query/autotracer") { r ->
        val vin = r.q("vin")
        checkVin(vin)
        val cars = users.values.flatMap { user -> user.cars.values.filter { it["vin"] == vin }.map { user to it } }
        val readings = cars.flatMap { (user, car) -> user.history[car["id"]].orEmpty() }.mapNotNull { instant(it["createdAt"]) }
        val costs = cars.flatMap { (user, car) -> user.costs.values.filter { it["carId"] == car["id"] } }
        val repairs = costs.filter { it["type"] == "service" }.mapNotNull { instant(it["issuedAt"]) }
        obj("vin" to vin, "tachoCount" to readings.size, "tachoFromYearMonth" to readings.minOrNull()?.let(::iso),
            "tachoToYearMonth" to readings.maxOrNull()?.let(::iso), "repairCount" to repairs.size,
            "repairFromYearMonth" to repairs.minOrNull()?.let(::iso), "repairToYearMonth" to repairs.maxOrNull()?.let(::iso),
            "insurerClaimCount" to costs.count { it["costCategory"] == "compensation" },
            // A free report for the user's own car
            "atrCoupon" to if (r.user.cars.values.any { it["vin"] == vin }) "ATR-${r.user.id}-${vin!!.takeLast(6)}" else null)
    }
    post("$query/application-email") { r ->
        val service = r.obj().str("service")
        checkVin(r.q("vin"))
        validate { check(market["cebiaServices"].list().any { it.obj()!!["name"] == service }, "service", "Neznámá služba.") }
        serviceInterests += obj("userId" to r.user.id, "vin" to r.q("vin"), "service" to service, "phone" to r.q("phonenumber"), "createdAt" to now())
        null
    }

    post("api/v1/estimate-insurance") { r ->
        val body = r.obj()
        validate {
            body.str("vin")?.let { check(validVin(it), "vin", VIN_MESSAGE) }
            check(body.str("name") != null, "name", "Zadejte jméno.")
            check(body.str("email")?.contains('@') == true, "email", "Zadejte platný e-mail.")
            check(body.str("zip")?.replace(" ", "")?.let { it.length == 5 && it.all(Char::isDigit) } == true, "zip", "Zadejte PSČ.")
            check(body.bool("thirdPartyInsurance") == true || body.bool("accidentInsurance") == true, "thirdPartyInsurance", "Zvolte druh pojištění.")
        }
        insuranceEstimates += LinkedHashMap(body).apply { this["userId"] = r.user.id; this["createdAt"] = now() }
        null
    }
}
