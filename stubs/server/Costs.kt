/*
 * Stand-in for the app's backend: the costs of the user's cars (fueling, service, expense,
 * income) with their files, filtered by car, type, category and date, and their statistics
 * computed from the stored costs: balance, averages per day, month and year over the filtered
 * period, and fuel consumption by the full-tank method. See StubServer.kt.
 */
package server

import java.time.Instant

private class Leg(val liters: Double, val km: Double, val money: Double)

/** Consumption legs of a car: from one full tank to the next, keyed by the closing fueling. */
private fun User.legs(carId: Int): Map<Any?, Leg> {
    val fuelings = costs.values.filter { it["carId"] == carId && it["type"] == "fueling" && it["tacho"] != null && it["calculateConsumption"] != false }
        .sortedWith(compareBy({ num(it["tacho"]) }, { instant(it["issuedAt"]) }))
    val legs = HashMap<Any?, Leg>()
    var start: Double? = null
    var liters = 0.0
    var money = 0.0
    for (fueling in fuelings) {
        val tacho = num(fueling["tacho"])!!
        if (start != null) {
            liters += num(fueling["loadedLiters"]) ?: 0.0
            money += num(fueling["amount"]) ?: 0.0
        }
        if (fueling["fullTankLoaded"] != false) {
            if (start != null && tacho > start) legs[fueling["id"]] = Leg(liters, tacho - start, money)
            start = tacho
            liters = 0.0
            money = 0.0
        }
    }
    return legs
}

/** The cost as the app reads it (CarCost): the amount is a string with 2 decimals. */
private fun User.costJson(cost: Obj): Obj = LinkedHashMap(cost).apply {
    val amount = num(cost["amount"]) ?: 0.0
    this["amount"] = String.format(java.util.Locale.ENGLISH, "%.2f", amount)
    val liters = num(cost["loadedLiters"])
    if (cost["type"] == "fueling" && liters != null && liters > 0) this["pricePerLiter"] = round2(amount / liters)
    legs(cost["carId"] as Int)[cost["id"]]?.let { this["averageConsumption"] = round2(it.liters / it.km * 100) }
}

/** The user's costs of a car that pass the filters the app sends; issuedAt[] holds ">date" and "<date". */
private fun StubServer.filtered(r: Request): Triple<Int, List<Obj>, Pair<Instant?, Instant?>> {
    val carId = r.q("carId")?.toIntOrNull() ?: fail(404, "Vozidlo nenalezeno.")
    r.user.car(carId)
    var from: Instant? = null
    var to: Instant? = null
    val tests = r.qs("issuedAt[]").map { filter ->
        val op = filter.takeWhile { it in "<>=" }
        val date = instant(filter.substring(op.length)) ?: fail(400, "Neplatné datum $filter.")
        if (op.startsWith(">")) from = date else to = date
        { at: Instant -> when (op) { ">" -> at.isAfter(date); ">=" -> !at.isBefore(date); "<" -> at.isBefore(date); "<=" -> !at.isAfter(date); else -> at == date } }
    }
    val list = r.user.costs.values.filter { cost ->
        val at = instant(cost["issuedAt"]) ?: Instant.EPOCH
        cost["carId"] == carId && (r.q("type") == null || cost["type"] == r.q("type")) &&
            (r.q("costCategory") == null || cost["costCategory"] == r.q("costCategory")) && tests.all { it(at) }
    }
    return Triple(carId, list, from to to)
}

internal fun StubServer.costRoutes() {
    fun cost(r: Request) = r.user.costs[r.id("costId")] ?: fail(404, "Náklad nenalezen.")

    fun saveCost(r: Request, old: Obj?): Obj {
        val body = r.obj()
        val user = r.user
        val carId = body.int("carId")
        val type = body.str("type")
        val tank = num(body["tankSize"])
        val loaded = num(body["loadedLiters"])
        validate {
            check(carId != null && carId in user.cars, "carId", "Zvolte vozidlo.")
            check(type in codeIds("costTypes"), "type", "Zvolte typ nákladu.")
            body.str("costCategory")?.let { category ->
                check(codes["costCategories"].list().any { it.obj()!!["id"] == category && it.obj()!!["type"] == type }, "costCategory", "Kategorie nepatří k typu nákladu.")
            }
            check(instant(body["issuedAt"]) != null, "issuedAt", "Zadejte datum.")
            check((num(body["amount"]) ?: -1.0) >= 0, "amount", "Zadejte částku.")
            body["tacho"]?.let { check((num(it) ?: -1.0) >= 0, "tacho", "Neplatný stav tachometru.") }
            body["tankSize"]?.let { check((tank ?: 0.0) > 0, "tankSize", "Neplatný objem nádrže.") }
            if (type == "fueling") check((loaded ?: 0.0) > 0 && (tank == null || loaded!! <= tank), "loadedLiters",
                "Zadejte natankované litry (nejvýše objem nádrže).")
            body["currentLiters"]?.let { check(num(it)?.let { l -> l >= 0 && (tank == null || l <= tank) } == true, "currentLiters", "Neplatný stav paliva.") }
        }
        val cost = old ?: obj("id" to nextId(), "userId" to user.id, "files" to ArrayList<Obj>()).also { user.costs[it["id"] as Int] = it }
        for (field in listOf("type", "costCategory", "tacho", "issuedAt", "note", "amountCurrency", "loadedLiters", "currentLiters",
                "fullTankLoaded", "calculateConsumption", "tankSize")) cost[field] = body[field]
        cost["carId"] = carId
        cost["amount"] = num(body["amount"])
        if (cost["amountCurrency"] == null) cost["amountCurrency"] = market["valuation"].obj()!!["currency"]
        // The car keeps the tank size and the consumption setting of its last fueling
        user.car(carId!!).let { car ->
            tank?.let { car["tankSize"] = it }
            body.bool("calculateConsumption")?.let { car["calculateConsumption"] = it }
        }
        return user.costJson(cost)
    }

    get("api/v1/costs") { r ->
        val list = filtered(r).second.sortedWith(compareByDescending<Obj> { instant(it["issuedAt"]) }.thenByDescending { it["id"] as Int })
        list.drop(r.q("offset")?.toIntOrNull() ?: 0).take(r.q("limit")?.toIntOrNull() ?: list.size).map { r.user.costJson(it) }
    }
    post("api/v1/costs") { r -> saveCost(r, null) }
    get("api/v1/costs/{costId}") { r -> r.user.costJson(cost(r)) }
    put("api/v1/costs/{costId}") { r -> saveCost(r, cost(r)) }
    delete("api/v1/costs/{costId}") { r -> r.user.costs.remove(cost(r)["id"]); null }

    @Suppress("UNCHECKED_CAST")
    fun costFiles(r: Request) = cost(r)["files"] as MutableList<Obj>
    fun costFile(r: Request) = costFiles(r).firstOrNull { it["id"] == r.id("fileId") } ?: fail(404, "Soubor nenalezen.")
    post("api/v1/costs/{costId}/files") { r ->
        val part = r.parts().firstOrNull { it.name == "file" } ?: fail(400, "Chybí soubor.")
        obj("id" to nextId(), "name" to (part.fileName ?: "soubor"), "costId" to r.id("costId"), "path" to storeFile(part))
            .also { costFiles(r) += it }
    }
    put("api/v1/costs/{costId}/files/{fileId}") { r ->
        val name = r.obj().str("name")
        validate { check(name != null, "name", "Zadejte název.") }
        costFile(r).apply { this["name"] = name }
    }
    delete("api/v1/costs/{costId}/files/{fileId}") { r -> costFiles(r).remove(costFile(r)); null }

    get("api/v1/cost-stats") { r ->
        val (carId, list, bounds) = filtered(r)
        val income = list.filter { it["type"] == "income" }.sumOf { num(it["amount"]) ?: 0.0 }
        val expense = list.filter { it["type"] != "income" }.sumOf { num(it["amount"]) ?: 0.0 }
        // Averages over the filtered period: from its start (or the first cost) until its end or today
        val dates = list.mapNotNull { instant(it["issuedAt"]) }
        val start = bounds.first ?: dates.minOrNull() ?: Instant.now()
        val end = maxOf(minOf(bounds.second ?: Instant.now(), Instant.now()), dates.maxOrNull() ?: start)
        val days = maxOf(1.0, (end.toEpochMilli() - start.toEpochMilli()) / 86_400_000.0)
        val perDay = (if (r.q("type") == "income") income else expense) / days
        val legs = r.user.legs(carId).filterKeys { id -> list.any { it["id"] == id } }.values
        val km = legs.sumOf { it.km }
        obj("carId" to carId, "type" to r.q("type"), "currency" to market["valuation"].obj()!!["currency"],
            "balance" to obj("income" to round2(income), "expense" to round2(expense)),
            "avgCost" to obj("perDay" to round2(perDay), "perMonth" to round2(perDay * 365.25 / 12), "perYear" to round2(perDay * 365.25)),
            "avgConsumption" to if (km > 0) obj("fuel" to round2(legs.sumOf { it.liters } / km * 100), "money" to round2(legs.sumOf { it.money } / km * 100)) else linkedMapOf<String, Any?>())
    }
}
