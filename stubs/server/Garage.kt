/*
 * Stand-in for the app's backend: the user's cars (with or without a VIN), their odometer
 * history, photos, insurance, home service and documents with their files. See StubServer.kt.
 */
package server

import java.time.Instant

private val CAR_FIELDS = listOf("manufacturedAt", "ownerFrom", "carModel", "carManufacturer", "name",
    "vehicleRegistrationPlate", "carType", "carKind", "acquisitionPrice", "tacho", "registeredAt", "vin",
    "engineDisplacement", "fuel", "carBodyStyle", "power", "color", "seats", "doors", "propulsion", "transmission",
    "vinAttributes", "ivaId", "valuationState")

fun StubServer.codeIds(list: String) = codes[list].list().map { it.obj()!!["id"].toString() }
fun StubServer.manufacturer(id: Any?) = codes["manufacturers"].list().map { it.obj()!! }.firstOrNull { it["id"] == id }
fun StubServer.model(id: Any?) = codes["models"].list().map { it.obj()!! }.firstOrNull { it["id"] == id }

/** The car as the app reads it (CarApiEntity). */
fun StubServer.carJson(user: User, car: Obj): Obj {
    val id = car["id"] as Int
    val insurance = user.insurance[id]
    return LinkedHashMap(car).apply {
        this["insuranceTypes"] = listOf("liabilityInsurance", "collisionCoverage").filter { insurance?.get(it) != null }
        this["hasHomeService"] = user.homeService.containsKey(id)
    }
}

fun User.lastTacho(carId: Int) = history[carId]?.firstOrNull()?.int("tacho")

internal fun StubServer.garageRoutes() {
    /** The code lists of server/data/codes.json, with the fields the app reads. */
    fun codeList(list: String, vararg fields: String) = codes[list].list().map { item ->
        item.obj()!!.filterKeys { fields.isEmpty() || it in fields }.mapValues { (key, value) -> if (key in listOf("logo", "carManufacturerIcon")) link(value) else value }
    }
    get("api/v1/enums/car-bodies", auth = false) { codeList("carBodies") }
    get("api/v1/enums/car-kinds", auth = false) { codeList("carKinds") }
    get("api/v1/enums/fuels", auth = false) { codeList("fuels") }
    get("api/v1/enums/car-manufacturers", auth = false) { codeList("manufacturers", "id", "carManufacturer", "carKind", "overlayImage", "carManufacturerIcon") }
    get("api/v1/enums/car-models", auth = false) { codeList("models", "id", "carModel", "carManufacturer") }
    get("api/v1/enums/cost-types", auth = false) { codeList("costTypes") }
    get("api/v1/enums/cost-categories", auth = false) { codeList("costCategories") }
    get("api/v1/enums/insurance-companies", auth = false) { codeList("insuranceCompanies") }

    fun checkCar(user: User, old: Obj?, body: Obj) = validate {
        body.str("vin")?.let { check(validVin(it), "vin", VIN_MESSAGE) }
        body.str("carKind")?.let { check(it in codeIds("carKinds"), "carKind", "Neznámý druh vozidla.") }
        val maker = body.str("carManufacturer") ?: old?.str("carManufacturer")
        body.str("carManufacturer")?.let {
            check(manufacturer(it) != null, "carManufacturer", "Neznámý výrobce.")
            val kind = body.str("carKind") ?: old?.str("carKind")
            check(kind == null || manufacturer(it)?.get("carKind") == kind, "carManufacturer", "Výrobce nepatří ke zvolenému druhu vozidla.")
        }
        body.str("carModel")?.let { check(model(it)?.get("carManufacturer") == maker, "carModel", "Model nepatří ke zvolenému výrobci.") }
        body.str("fuel")?.let { check(it in codeIds("fuels"), "fuel", "Neznámé palivo.") }
        body.str("carBodyStyle")?.let { check(it in codeIds("carBodies"), "carBodyStyle", "Neznámá karoserie.") }
        body["tacho"]?.let { tacho ->
            val last = old?.let { user.lastTacho(it["id"] as Int) } ?: 0
            check(num(tacho)?.let { it >= last } == true, "tacho", "Stav tachometru nemůže být nižší než poslední zadaný ($last km).")
        }
        for (field in listOf("manufacturedAt", "registeredAt", "ownerFrom"))
            check(isDate(body[field]) && instant(body[field])?.isAfter(Instant.now()) != true, field, "Zadejte platné datum, které není v budoucnosti.")
        for ((field, max) in listOf("power" to 2000, "seats" to 60, "doors" to 6, "engineDisplacement" to 20000))
            body[field]?.let { check(num(it)?.let { v -> v > 0 && v <= max } == true, field, "Zadejte hodnotu od 1 do $max.") }
        body["acquisitionPrice"]?.let { check((num(it) ?: -1.0) >= 0, "price", "Cena nemůže být záporná.") }
        if (old == null) check(body.str("name") != null || body.str("carModel") != null, "name", "Zadejte název vozidla.")
    }

    fun addHistory(user: User, car: Obj, tacho: Int) {
        val time = now()
        user.history.getOrPut(car["id"] as Int) { ArrayList() }.add(0, obj("id" to nextId(), "tacho" to tacho,
            "vin" to (car["vin"] ?: ""), "carId" to car["id"], "createdAt" to time, "updatedAt" to time))
        car["tacho"] = tacho
        car["tachoUpdatedAt"] = time
    }

    /** Stores the sent fields; a VIN sent as a parameter wins and brings the equipment it decodes to. */
    fun saveCar(r: Request, old: Obj?): Obj {
        val body = r.obj()
        r.q("vin")?.let { body["vin"] = it }
        checkCar(r.user, old, body)
        val car = old ?: obj("id" to nextId(), "active" to 1, "images" to ArrayList<Obj>(), "equipments" to emptyList<Obj>()).also {
            it["states"] = listOf(obj("id" to nextId(), "carId" to it["id"], "userId" to r.user.id, "relationType" to "owner",
                "startedAt" to now(), "active" to 1))
            r.user.cars[it["id"] as Int] = it
        }
        for (field in CAR_FIELDS) if (body.containsKey(field) && field != "tacho") car[field] = body[field]
        // The owner's state carries the purchase date and price
        car["states"].list().firstOrNull().obj()?.let { state ->
            car["ownerFrom"]?.let { state["ownerFrom"] = it; state["startedAt"] = it }
            state["price"] = car.int("acquisitionPrice")
        }
        body.str("vin")?.let { vin -> decodeVin(vin)?.model?.get("equipment")?.let { car["equipments"] = it } }
        body.int("tacho")?.let { if (it != r.user.lastTacho(car["id"] as Int)) addHistory(r.user, car, it) }
        return carJson(r.user, car)
    }

    get("api/v1/users/{userId}/cars") { r -> r.user.cars.values.map { carJson(r.user, it) } }
    post("api/v1/users/{userId}/cars") { r -> saveCar(r, null) }
    get("api/v1/users/{userId}/cars/{carId}") { r -> carJson(r.user, r.user.car(r.id("carId"))) }
    put("api/v1/users/{userId}/cars/{carId}") { r -> saveCar(r, r.user.car(r.id("carId"))) }

    delete("api/v1/users/{userId}/cars/{carId}") { r ->
        val id = r.id("carId")
        val user = r.user
        user.cars.remove(id) ?: fail(404, "Vozidlo nenalezeno.")
        listOf(user.history, user.insurance, user.homeService).forEach { it.remove(id) }
        listOf(user.alerts, user.costs, user.documents).forEach { store -> store.values.removeIf { it["carId"] == id } }
        null
    }

    /** Photos: parts named "primary" or "image_<n>"; the first one is primary when none is. */
    fun addImages(r: Request, replace: Boolean): Obj {
        val car = r.user.car(r.id("carId"))
        @Suppress("UNCHECKED_CAST")
        val images = car["images"] as MutableList<Obj>
        if (replace) images.clear()
        val parts = r.parts()
        if (parts.any { it.name == "primary" }) images.forEach { it["primary"] = false }
        for (part in parts) images += obj("id" to nextId(), "path" to storeFile(part), "primary" to (part.name == "primary"),
            "order" to (part.name.substringAfter("image_", "0").toIntOrNull() ?: 0))
        if (images.none { it["primary"] == true }) images.firstOrNull()?.set("primary", true)
        return carJson(r.user, car)
    }
    put("api/v1/users/{userId}/cars/{carId}/images") { r -> addImages(r, true) }
    post("api/v1/users/{userId}/cars/{carId}/images") { r -> addImages(r, false) }

    fun image(r: Request): Pair<MutableList<Obj>, Obj> {
        @Suppress("UNCHECKED_CAST")
        val images = r.user.car(r.id("carId"))["images"] as MutableList<Obj>
        return images to (images.firstOrNull { it["id"] == r.id("imageId") } ?: fail(404, "Fotografie nenalezena."))
    }
    put("api/v1/users/{userId}/cars/{carId}/images/{imageId}") { r ->
        val (images, image) = image(r)
        val primary = r.obj().bool("primary") ?: true
        if (primary) images.forEach { it["primary"] = false }
        image["primary"] = primary
        carJson(r.user, r.user.car(r.id("carId")))
    }
    delete("api/v1/users/{userId}/cars/{carId}/images/{imageId}") { r ->
        val (images, image) = image(r)
        images.remove(image)
        if (image["primary"] == true) images.firstOrNull()?.set("primary", true)
        null
    }

    get("api/v1/users/{userId}/cars/{carId}/history") { r ->
        r.user.car(r.id("carId"))
        val items = r.user.history[r.id("carId")].orEmpty()
        items.drop(r.q("offset")?.toIntOrNull() ?: 0).take(r.q("limit")?.toIntOrNull() ?: items.size)
    }
    put("api/v1/users/{userId}/cars/{carId}/history/last") { r ->
        val car = r.user.car(r.id("carId"))
        val items = r.user.history[r.id("carId")]
        val last = items?.firstOrNull() ?: fail(404, "Vozidlo nemá žádný záznam tachometru.")
        val tacho = r.obj().int("tacho")
        val previous = items.getOrNull(1)?.int("tacho") ?: 0
        validate { check(tacho != null && tacho >= previous, "tacho", "Stav tachometru nemůže být nižší než předchozí záznam ($previous km).") }
        last["tacho"] = tacho
        last["updatedAt"] = now()
        car["tacho"] = tacho
        last
    }

    get("api/v1/users/{userId}/cars/{carId}/insurance") { r ->
        r.user.car(r.id("carId"))
        r.user.insurance[r.id("carId")] ?: linkedMapOf<String, Any?>()
    }
    put("api/v1/users/{userId}/cars/{carId}/insurance") { r ->
        r.user.car(r.id("carId"))
        val body = r.obj()
        val companies = codes["insuranceCompanies"].list().map { it.obj()!!.int("id") }
        validate {
            for (field in listOf("liabilityInsurance", "collisionCoverage")) body[field].obj()?.let {
                check(it.int("companyId").let { id -> id == null || id in companies }, "companyId", "Neznámá pojišťovna.")
                check(isDate(it["date"]), "date", "Neplatné datum.")
            }
        }
        body.also { r.user.insurance[r.id("carId")] = it }
    }

    get("api/v1/users/{userId}/cars/{carId}/car-services/home") { r ->
        r.user.car(r.id("carId"))
        r.user.homeService[r.id("carId")] ?: fail(404, "Vozidlo nemá domovský servis.")
    }
    put("api/v1/users/{userId}/cars/{carId}/car-services/home") { r ->
        r.user.car(r.id("carId"))
        val body = r.obj()
        validate { check(body.str("name") != null, "name", "Zadejte název servisu.") }
        r.user.homeService[r.id("carId")] = body
        null
    }

    fun document(r: Request): Obj {
        r.user.car(r.id("carId"))
        return r.user.documents[r.id("documentId")]?.takeIf { it["carId"] == r.id("carId") } ?: fail(404, "Doklad nenalezen.")
    }
    fun documentName(r: Request) = r.obj().str("name").also { name -> validate { check(name != null, "name", "Zadejte název.") } }
    @Suppress("UNCHECKED_CAST")
    fun documentFiles(r: Request) = document(r)["files"] as MutableList<Obj>
    fun documentFile(r: Request) = documentFiles(r).firstOrNull { it["id"] == r.id("fileId") } ?: fail(404, "Soubor nenalezen.")
    val documentPath = "api/v1/users/{userId}/cars/{carId}/documents"

    get(documentPath) { r ->
        r.user.car(r.id("carId"))
        r.user.documents.values.filter { it["carId"] == r.id("carId") }
    }
    post(documentPath) { r ->
        r.user.car(r.id("carId"))
        val time = now()
        obj("id" to nextId(), "name" to documentName(r), "carId" to r.id("carId"), "createdAt" to time, "updatedAt" to time,
            "files" to ArrayList<Obj>()).also { r.user.documents[it["id"] as Int] = it }
    }
    get("$documentPath/{documentId}") { r -> document(r) }
    put("$documentPath/{documentId}") { r ->
        val name = documentName(r)
        document(r).apply { this["name"] = name; this["updatedAt"] = now() }
    }
    delete("$documentPath/{documentId}") { r -> r.user.documents.remove(document(r)["id"]); null }
    get("$documentPath/{documentId}/files") { r -> documentFiles(r) }
    post("$documentPath/{documentId}/files") { r ->
        val part = r.parts().firstOrNull { it.name == "file" } ?: fail(400, "Chybí soubor.")
        obj("id" to nextId(), "name" to (part.fileName ?: "soubor"), "path" to storeFile(part), "carDocumentId" to r.id("documentId"))
            .also { documentFiles(r) += it }
    }
    get("$documentPath/{documentId}/files/{fileId}") { r -> documentFile(r) }
    put("$documentPath/{documentId}/files/{fileId}") { r ->
        val name = documentName(r)
        documentFile(r).apply { this["name"] = name }
    }
    delete("$documentPath/{documentId}/files/{fileId}") { r -> documentFiles(r).remove(documentFile(r)); null }
}
