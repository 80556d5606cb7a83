/*
 * Stand-in for Google Places (nearby search by location, type and radius or distance with paging
 * tokens, place details, photos), answered in Google's snake_case from the places of
 * server/data/places.json, and for the app backend's car-service search over the same places.
 * Distances are real (haversine); opening hours are read in Prague time. See StubServer.kt.
 */
package server

import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private val DAYS = listOf("pondělí", "úterý", "středa", "čtvrtek", "pátek", "sobota", "neděle")
/** Google gives at most this many results of one search, in pages. */
private const val MAX_RESULTS = 60

/** Metres between two points. */
fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val rad = Math::toRadians
    val a = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lng2 - lng1) / 2).pow(2)
    return 2 * 6_371_000 * asin(sqrt(a))
}

private fun Obj.lat() = num(this["lat"])!!
private fun Obj.lng() = num(this["lng"])!!
private fun Obj.types() = this["types"].list()

/** Opening hours per weekday, Monday first: "07:00-17:00", "" when closed; one entry means every day. */
private fun Obj.hours(day: Int): String = this["hours"].list().let { (it.getOrNull(day) ?: it.firstOrNull()) as? String ?: "" }

private fun Obj.openNow(): Boolean {
    val now = ZonedDateTime.now(ZoneId.of("Europe/Prague"))
    val hours = hours(now.dayOfWeek.value - 1).split("-").takeIf { it.size == 2 } ?: return false
    if (hours[1] == "24:00") return !now.toLocalTime().isBefore(LocalTime.parse(hours[0]))
    return !now.toLocalTime().isBefore(LocalTime.parse(hours[0])) && now.toLocalTime().isBefore(LocalTime.parse(hours[1]))
}

private fun Obj.weekdayText() = DAYS.mapIndexed { day, name ->
    val hours = hours(day)
    "$name: " + when (hours) {
        "" -> "Zavřeno"
        "00:00-24:00" -> "Otevřeno 24 hodin"
        else -> hours.split("-").joinToString("–") { it.removePrefix("0") }
    }
}

internal fun StubServer.placesRoutes() {
    val pages = HashMap<String, List<Obj>>()
    fun status(status: String) = obj("status" to status, "results" to emptyList<Obj>(), "html_attributions" to emptyList<Any>())
    fun icon(place: Obj) = link("/images/icon-${place.types().first()}.png")
    fun point(lat: Double, lng: Double) = obj("lat" to Math.round(lat * 1e5) / 1e5, "lng" to Math.round(lng * 1e5) / 1e5)

    fun result(place: Obj) = obj(
        "geometry" to obj("location" to point(place.lat(), place.lng()),
            "viewport" to obj("northeast" to point(place.lat() + 0.0013, place.lng() + 0.0013), "southwest" to point(place.lat() - 0.0013, place.lng() - 0.0013))),
        "icon" to icon(place), "id" to UUID.nameUUIDFromBytes(place["placeId"].toString().toByteArray()).toString().replace("-", ""),
        "name" to place["name"], "place_id" to place["placeId"], "rating" to place["rating"], "reference" to place["placeId"],
        "scope" to "GOOGLE", "vicinity" to place["vicinity"], "types" to place["types"],
        "opening_hours" to obj("open_now" to place.openNow()),
        "photos" to (0 until (place.int("photos") ?: 0)).map { obj("height" to 480, "width" to 640, "photo_reference" to "${place["placeId"]}-$it") })

    /** One page of results; the rest waits behind next_page_token. */
    fun answer(found: List<Obj>): Obj {
        val rest = found.drop(placesPageSize)
        val token = if (rest.isEmpty()) null else UUID.randomUUID().toString().also { pages[it] = rest }
        return obj("results" to found.take(placesPageSize).map(::result), "next_page_token" to token,
            "status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK", "html_attributions" to emptyList<Any>())
    }

    get("maps/api/place/nearbysearch/json", auth = false) { r ->
        if (r.q("key") == null) return@get status("REQUEST_DENIED")
        // A page token works at once here and is then dropped, whereas Google's token becomes
        // valid only after a short delay and gives INVALID_REQUEST when used too soon.
        r.q("pagetoken")?.let { return@get pages.remove(it)?.let(::answer) ?: status("INVALID_REQUEST") }
        val at = r.q("location")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return@get status("INVALID_REQUEST")
        val byDistance = r.q("rankby") == "distance"
        val radius = r.q("radius")?.toDoubleOrNull()
        val type = r.q("type")
        val keyword = r.q("keyword")
        // Google: rankby=distance takes no radius but needs a type or keyword; prominence needs a radius up to 50 km
        if (if (byDistance) radius != null || (type == null && keyword == null) else radius == null || radius <= 0 || radius > 50_000)
            return@get status("INVALID_REQUEST")
        // Here keyword only matches as a diacritic-free substring of the name and vicinity, and
        // prominence order is by rating alone. Google matches keyword against all content it has
        // indexed for a place and ranks prominence on its own signals.
        val found = places.filter { type == null || type in it.types() }
            .filter { keyword == null || plain(keyword) in plain("${it["name"]} ${it["vicinity"]}") }
            .map { it to distance(at[0], at[1], it.lat(), it.lng()) }
            .filter { it.second <= (radius ?: 50_000.0) }
            .sortedWith(if (byDistance) compareBy { it.second } else compareByDescending { num(it.first["rating"]) })
        answer(found.map { it.first }.take(MAX_RESULTS))
    }

    get("maps/api/place/details/json", auth = false) { r ->
        if (r.q("key") == null) return@get status("REQUEST_DENIED")
        val place = places.firstOrNull { it["placeId"] == r.q("placeid") } ?: return@get status("NOT_FOUND")
        val address = place["address"] as String
        val street = Regex("^(.+?) (\\d[\\w/]*)$").find(address.substringBefore(","))
        val city = Regex("^(\\d{3} \\d{2}) (.+)$").find(address.substringAfter(", "))
        val components = listOfNotNull(
            street?.let { obj("long_name" to it.groupValues[2], "short_name" to it.groupValues[2], "types" to listOf("street_number")) },
            street?.let { obj("long_name" to it.groupValues[1], "short_name" to it.groupValues[1], "types" to listOf("route")) },
            city?.let { obj("long_name" to it.groupValues[2], "short_name" to it.groupValues[2], "types" to listOf("locality", "political")) },
            city?.let { obj("long_name" to it.groupValues[1], "short_name" to it.groupValues[1], "types" to listOf("postal_code")) },
            obj("long_name" to "Česko", "short_name" to "CZ", "types" to listOf("country", "political")))
        val phone = place.str("phone")
        val detail = result(place).apply {
            putAll(obj("address_components" to components, "formatted_address" to "$address, Česko",
                "formatted_phone_number" to phone?.removePrefix("+420 "), "international_phone_number" to phone,
                "website" to place.str("website"), "opening_hours" to obj("open_now" to place.openNow(), "weekday_text" to place.weekdayText())))
        }
        obj("result" to detail, "status" to "OK", "html_attributions" to emptyList<Any>())
    }

    get("maps/api/place/photo", auth = false) { r ->
        val reference = r.q("photoreference")
        val known = places.any { place -> (0 until (place.int("photos") ?: 0)).any { reference == "${place["placeId"]}-$it" } }
        if (r.q("key") == null || !known) fail(400, "Neplatná fotografie.")
        // maxwidth and maxheight are neither required nor read here, and every known reference
        // gives the same placeholder PNG. Google needs one of them and returns the place's own
        // photo scaled to fit.
        Raw("image/png", placeholder)
    }

    /** The backend's garage search: every word of the query in the name or address, within the radius. */
    get("api/v1/car-services") { r ->
        val words = plain(r.q("query")).split(Regex("\\s+")).filter { it.isNotEmpty() }
        val lat = r.q("lat")?.toDoubleOrNull()
        val lng = r.q("lng")?.toDoubleOrNull()
        val radius = r.q("radius")?.toDoubleOrNull() ?: 50_000.0
        places.filter { "car_repair" in it.types() && words.all { word -> word in plain("${it["name"]} ${it["address"]}") } }
            .map { it to if (lat != null && lng != null) distance(lat, lng, it.lat(), it.lng()) else null }
            .filter { (_, meters) -> meters == null || meters <= radius }
            .sortedWith(compareBy({ it.second }, { it.first["name"] as String }))
            .map { (place, _) ->
                obj("placeId" to place["placeId"], "icon" to icon(place), "name" to place["name"], "phone" to (place["phone"] ?: ""),
                    "rating" to place["rating"], "website" to (place["website"] ?: ""),
                    "address" to obj("lat" to place.lat(), "lng" to place.lng(), "formatted" to place["address"]))
            }
    }
}
