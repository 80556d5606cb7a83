/*
 * Stand-in for the app's own backend (ApiDescription, AuthApiDescription) and for Google Places
 * (GoogleApiDescription), which can't be reached from here. One small HTTP server on localhost
 * (the JDK's com.sun.net.httpserver) keeps what the app sends in memory and answers from it; the
 * code lists, posts, places and market data come from the JSON files in server/data/.
 * The app's API is served under /api/v1/, Google Places under /maps/api/place/, uploaded files
 * under /files/ and placeholder images under /images/. This file holds the HTTP plumbing, the
 * sign-in tokens and the stored files; the endpoints are in the files beside it.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

typealias Obj = MutableMap<String, Any?>

val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()!!

/** Ends a request with this status and JSON body. */
class HttpError(val status: Int, val body: Any?) : RuntimeException(null, null, false, false)

/** The body the app reads as CommonError (401, 403, 404 ...). */
fun fail(status: Int, message: String, errorCode: Int = status): Nothing =
    throw HttpError(status, mapOf("message" to message, "errorCode" to errorCode))

/** Collects the 422 field messages the app shows: {"message":{"field":["text"]},"errorCode":422}. */
class Errors {
    val fields = LinkedHashMap<String, List<String>>()
    fun check(ok: Boolean, field: String, message: String) {
        if (!ok && field !in fields) fields[field] = listOf(message)
    }
}

/** A 422 for one field. */
fun invalid(field: String, message: String): Nothing = throw HttpError(422, mapOf("message" to mapOf(field to listOf(message)), "errorCode" to 422))

fun validate(block: Errors.() -> Unit) {
    val errors = Errors().apply(block)
    if (errors.fields.isNotEmpty()) throw HttpError(422, mapOf("message" to errors.fields, "errorCode" to 422))
}

class Part(val name: String, val fileName: String?, val type: String, val bytes: ByteArray)
class Raw(val type: String, val bytes: ByteArray)

private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
fun iso(instant: Instant): String = DATE_FORMAT.format(instant)
fun now(): String = iso(Instant.now())
/** An RFC 3339 date as the app sends it, or null. */
fun instant(value: Any?): Instant? =
    (value as? String)?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
fun isDate(value: Any?) = value == null || instant(value) != null

fun num(value: Any?): Double? = when (value) {
    is Number -> value.toDouble()
    is String -> value.trim().replace(',', '.').toDoubleOrNull()
    else -> null
}
fun Obj.str(key: String) = (this[key] as? String)?.takeIf { it.isNotBlank() }
fun Obj.int(key: String) = num(this[key])?.toInt()
fun Obj.bool(key: String) = this[key] as? Boolean
@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Obj? = this as? Obj
@Suppress("UNCHECKED_CAST")
fun Any?.list(): List<Any?> = this as? List<Any?> ?: emptyList()
fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)
/** Lower case without diacritics, for searching. */
fun plain(text: String?) = Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
fun round2(value: Double) = Math.round(value * 100) / 100.0

class Request(val method: String, val path: String, val query: Map<String, List<String>>,
              private val headers: Map<String, List<String>>, val body: ByteArray) {
    val params = HashMap<String, String>()
    lateinit var user: User

    fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    fun q(name: String) = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qs(name: String) = query[name].orEmpty()
    fun id(name: String) = params.getValue(name).toIntOrNull() ?: fail(404, "Nenalezeno.")
    fun json(): Any? = if (body.isEmpty()) null else gson.fromJson(String(body, Charsets.UTF_8), Any::class.java)
    fun obj(): Obj = json().obj() ?: fail(400, "Chybí tělo požadavku.")

    /** The parts of a multipart/form-data body. */
    fun parts(): List<Part> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: fail(400, "Očekáván multipart.")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = chunk.substring(0, split)
            val content = chunk.substring(split + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
            Part(name, fileName?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) }, type,
                content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

private class Route(val method: String, val segments: List<String>, val auth: Boolean, val handler: (Request) -> Any?)

class User(val id: Int) {
    /** The fields of UserResponse. */
    val data: Obj = obj("id" to id, "registrationFinished" to false, "anonymous" to false,
        "alertPushAllowed" to true, "postPushAllowed" to true, "summaryPushAllowed" to true)
    var password: String? = null
    var facebookToken: String? = null
    var pendingEmail: String? = null
    var emailCode: String? = null
    var usedValuationFree = 0
    var usedValuationGarage = 0
    var bonusValuation = 0
    val cars = LinkedHashMap<Int, Obj>()
    val history = HashMap<Int, MutableList<Obj>>()
    val insurance = HashMap<Int, Obj>()
    val homeService = HashMap<Int, Obj>()
    val documents = LinkedHashMap<Int, Obj>()
    val alerts = LinkedHashMap<Int, Obj>()
    val todos = LinkedHashMap<Int, Obj>()
    val costs = LinkedHashMap<Int, Obj>()
    val ratings = HashMap<Int, Double>()
    val valuations = ArrayList<Obj>()
    val email get() = data["username"] as? String

    fun car(id: Int) = cars[id] ?: fail(404, "Vozidlo nenalezeno.")
}

/**
 * The server. port 0 takes a free port; [url] is the base URL to give the app
 * (ServiceModule.serverUrl).
 */
class StubServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ArrayList<Route>()
    val url = "http://127.0.0.1:${http.address.port}/"

    val codes = load("codes.json")
    val posts = load("posts.json")["posts"].list().map { it.obj()!! }
    val places = load("places.json")["places"].list().map { it.obj()!! }
    val market = load("market.json")
    val placeholder = javaClass.classLoader.getResourceAsStream("server/data/placeholder.png")!!.use { it.readBytes() }

    val users = LinkedHashMap<Int, User>()
    val devices = HashMap<String, Obj>()
    val insuranceEstimates = ArrayList<Obj>()
    val serviceInterests = ArrayList<Obj>()
    val files = HashMap<Int, Raw>()
    private val sessions = HashMap<String, Pair<Int, Long>>()
    private val refreshTokens = HashMap<String, Int>()
    private var lastId = 1000
    /** How long an access token works; after that the app must refresh it. */
    var accessTokenLifetimeMillis = 60 * 60 * 1000L
    /** Results per page of a Places nearby search (Google gives 20). */
    var placesPageSize = 20

    init {
        accountRoutes()
        garageRoutes()
        costRoutes()
        feedRoutes()
        cebiaRoutes()
        placesRoutes()
        get("files/{file}", auth = false) { r -> files[r.id("file")] ?: fail(404, "Soubor nenalezen.") }
        get("images/{name}", auth = false) { Raw("image/png", placeholder) }
        http.createContext("/") { exchange -> synchronized(this) { serve(exchange) } }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    fun nextId() = ++lastId

    private fun load(name: String): Obj =
        javaClass.classLoader.getResourceAsStream("server/data/$name")!!.reader(Charsets.UTF_8).use {
            gson.fromJson(it, Any::class.java).obj()!!
        }

    /** Data-file links that start with "/" point at this server. */
    fun link(path: Any?): String? = (path as? String)?.takeIf { it.isNotEmpty() }?.let {
        if (it.startsWith("/")) url + it.substring(1) else it
    }

    fun storeFile(part: Part): String {
        val id = nextId()
        files[id] = Raw(part.type, part.bytes)
        return "${url}files/$id"
    }

    fun get(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("GET", path, auth, handler)
    fun post(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("POST", path, auth, handler)
    fun put(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("PUT", path, auth, handler)
    fun delete(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("DELETE", path, auth, handler)
    private fun route(method: String, path: String, auth: Boolean, handler: (Request) -> Any?) {
        routes += Route(method, path.split("/"), auth, handler)
    }

    fun credentials(user: User): Obj {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = user.id to System.currentTimeMillis() + accessTokenLifetimeMillis
        refreshTokens[refresh] = user.id
        return obj("accessToken" to access, "refreshToken" to refresh)
    }

    /** Hands out new credentials for a refresh token, which is used up. */
    fun refresh(token: String?): User =
        refreshTokens.remove(token)?.let { users[it] } ?: fail(401, "Neplatný obnovovací token.")

    private fun authenticate(request: Request) {
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
        val session = sessions[token]
        if (session == null || session.second <= System.currentTimeMillis()) {
            sessions.remove(token)
            fail(401, "Přihlášení vypršelo.")
        }
        request.user = users.getValue(session.first)
        // A user may only reach their own data
        request.params["userId"]?.let { if (it != session.first.toString()) fail(403, "Přístup odepřen.", 4000) }
    }

    private fun serve(exchange: HttpExchange) {
        val (status, body) = try {
            val request = Request(exchange.requestMethod, exchange.requestURI.rawPath.trim('/'),
                parseQuery(exchange.requestURI.rawQuery), exchange.requestHeaders, exchange.requestBody.readBytes())
            val segments = request.path.split("/")
            val route = routes.firstOrNull { it.method == request.method && matches(it.segments, segments, request.params) }
                ?: fail(404, "Neznámá adresa ${request.method} /${request.path}.")
            if (route.auth) authenticate(request)
            val result = route.handler(request)
            (if (result == null || result == Unit) 204 else 200) to result
        } catch (e: HttpError) {
            e.status to e.body
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOf("message" to e.toString(), "errorCode" to 500)
        }
        val bytes = when (body) {
            is Raw -> body.bytes.also { exchange.responseHeaders.add("Content-Type", body.type) }
            null, Unit -> ByteArray(0)
            else -> gson.toJson(body).toByteArray(Charsets.UTF_8)
                .also { exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8") }
        }
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun matches(pattern: List<String>, segments: List<String>, params: MutableMap<String, String>): Boolean {
        if (pattern.size != segments.size) return false
        val found = HashMap<String, String>()
        for ((p, s) in pattern.zip(segments)) {
            if (p.startsWith("{")) found[p.trim('{', '}')] = URLDecoder.decode(s, "UTF-8")
            else if (p != s) return false
        }
        params.putAll(found)
        return true
    }

    /** The app's query strings; values it wrote through Moshi may carry JSON escapes. */
    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.map {
            val value = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to
                if ('\\' in value) runCatching { gson.fromJson("\"$value\"", String::class.java) }.getOrDefault(value) else value
        }.groupBy({ it.first }, { it.second })
}

/** Starts the server on its own: the argument is the port (8080 when none is given). */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Server stand-in listening at ${server.url}")
}
