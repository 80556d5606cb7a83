/*
 * Stand-in for the app's backend: alerts (one or a list), the to-dos that come due from them,
 * the dashboard and news feeds (to-dos and the posts of server/data/posts.json) and post
 * ratings. See StubServer.kt.
 */
package server

import java.time.Instant
import java.time.Period
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** An alert turns into an open to-do this many days before it is due. */
private const val TODO_DAYS_AHEAD = 30L
private val ZONE = ZoneId.of("Europe/Prague")

private fun User.alertJson(alert: Obj): Obj = LinkedHashMap(alert).apply {
    (alert["carId"] as? Int)?.let { cars[it] }?.let { this["car"] = obj("id" to it["id"], "name" to (it["name"] ?: "")) }
}

private fun User.todoJson(todo: Obj): Obj = LinkedHashMap(todo).apply {
    this["alert"] = alerts[todo["alertId"]]?.let { alertJson(it) } ?: todo["alert"]
}

/** Opens a to-do for each enabled alert that is due within [TODO_DAYS_AHEAD] days; drops open ones whose alert changed. */
private fun StubServer.syncTodos(user: User) {
    val horizon = Instant.now().plus(TODO_DAYS_AHEAD, ChronoUnit.DAYS)
    user.todos.values.removeIf { todo ->
        val alert = user.alerts[todo["alertId"]]
        todo["done"] == false && (alert == null || alert["enabled"] != true || alert["nextActivationDate"] != todo["endAt"])
    }
    for (alert in user.alerts.values) {
        val due = instant(alert["nextActivationDate"]) ?: continue
        if (alert["enabled"] != true || due.isAfter(horizon)) continue
        if (user.todos.values.any { it["alertId"] == alert["id"] && it["endAt"] == alert["nextActivationDate"] }) continue
        val id = nextId()
        user.todos[id] = obj("id" to id, "alertId" to alert["id"], "done" to false, "endAt" to alert["nextActivationDate"],
            "updatedAt" to now(), "alert" to user.alertJson(alert))
    }
}

private fun published(post: Obj): Boolean {
    val now = Instant.now()
    return instant(post["publishedFrom"])?.isAfter(now) != true && instant(post["publishedTo"])?.isBefore(now) != true
}

private fun Period.after(date: Any?) = instant(date)?.let { iso(it.atZone(ZONE).plus(this).toInstant()) }

internal fun StubServer.feedRoutes() {
    fun postJson(user: User, post: Obj): Obj = LinkedHashMap(post).apply {
        for (key in listOf("article", "contest")) post[key].obj()?.let { this[key] = LinkedHashMap(it).apply { this["imageId"] = link(it["imageId"]) } }
        this["myRating"] = user.ratings[post.int("id")]
    }
    fun feed(user: User) = posts.filter(::published)
        .sortedWith(compareByDescending<Obj> { it["isTop"] == true }.thenByDescending { instant(it["publishedFrom"]) })
    fun page(r: Request, items: List<Obj>) = items.drop(r.q("offset")?.toIntOrNull() ?: 0).take(r.q("limit")?.toIntOrNull() ?: items.size)

    fun checkAlert(user: User, body: Obj) {
        validate {
            check(body.str("alertType") != null, "alertType", "Zvolte typ upozornění.")
            check(body["name"] == null || body.str("name") != null, "name", "Zadejte název upozornění.")
            body.str("periodicalFrequency")?.let { check(runCatching { Period.parse(it) }.isSuccess, "periodicalFrequency", "Neplatná perioda opakování.") }
            check(isDate(body["nextActivationDate"]), "nextActivationDate", "Neplatné datum.")
            check(isDate(body["nextActivationDate2"]), "nextActivationDate2", "Neplatné datum.")
        }
        body.int("carId")?.let { user.car(it) }
    }
    fun saveAlert(user: User, body: Obj, old: Obj?): Obj {
        val alert = old ?: obj("id" to nextId()).also { user.alerts[it["id"] as Int] = it }
        alert.putAll(obj("carId" to body.int("carId"), "alertType" to body["alertType"], "name" to body["name"],
            "enabled" to (body.bool("enabled") ?: true), "periodical" to (body.bool("periodical") ?: true),
            "periodicalFrequency" to body["periodicalFrequency"], "nextActivationDate" to body["nextActivationDate"],
            "nextActivationDate2" to body["nextActivationDate2"]))
        return user.alertJson(alert)
    }
    fun alert(r: Request) = r.user.alerts[r.id("alertId")] ?: fail(404, "Upozornění nenalezeno.")

    get("api/v1/users/{userId}/alerts") { r -> r.user.alerts.values.map { r.user.alertJson(it) } }
    post("api/v1/users/{userId}/alerts") { r ->
        // One alert or a list of them, answered in the same shape
        val body = r.json()
        val items = (body as? List<*>)?.map { it.obj() ?: fail(400, "Neplatné upozornění.") }
            ?: listOf(body.obj() ?: fail(400, "Chybí tělo požadavku."))
        items.forEach { checkAlert(r.user, it) }
        val saved = items.map { saveAlert(r.user, it, null) }
        if (body is List<*>) saved else saved[0]
    }
    put("api/v1/users/{userId}/alerts/{alertId}") { r ->
        val alert = alert(r)
        // what the app leaves out stays as it was (a switch sends the alert's type and state only)
        LinkedHashMap(alert).apply { putAll(r.obj()) }.let { checkAlert(r.user, it); saveAlert(r.user, it, alert) }
    }
    delete("api/v1/users/{userId}/alerts/{alertId}") { r -> r.user.alerts.remove(alert(r)["id"]); null }

    get("api/v1/users/{userId}/todos") { r ->
        syncTodos(r.user)
        val done = r.q("done") == "true"
        r.user.todos.values.filter { it["done"] == done }
            .sortedWith(if (done) compareByDescending { instant(it["updatedAt"]) } else compareBy { instant(it["endAt"]) })
            .map { r.user.todoJson(it) }
    }
    put("api/v1/users/{userId}/todos/{todoId}") { r ->
        syncTodos(r.user)
        val todo = r.user.todos[r.id("todoId")] ?: fail(404, "Úkol nenalezen.")
        val done = r.obj().bool("done") ?: true
        val alert = r.user.alerts[todo["alertId"]]
        if (done && todo["done"] == false && alert != null && alert["periodical"] == true) {
            // A periodical alert moves to its next date
            alert.str("periodicalFrequency")?.let { Period.parse(it) }?.let { period ->
                alert["nextActivationDate"] = period.after(alert["nextActivationDate"])
                alert["nextActivationDate2"] = period.after(alert["nextActivationDate2"])
            }
        }
        todo["alert"] = r.user.todoJson(todo)["alert"]
        todo["done"] = done
        todo["updatedAt"] = now()
        r.user.todoJson(todo)
    }

    get("api/v1/users/{userId}/dashboard") { r ->
        syncTodos(r.user)
        val todos = r.user.todos.values.filter { it["done"] == false }.sortedBy { instant(it["endAt"]) }
            .map { obj("type" to "todo", "data" to r.user.todoJson(it)) }
        // The app fills the "appNotifs" item with its own prompt cards (profile, VIN, odometer...)
        val prompts = listOf(obj("type" to "appNotifs", "data" to obj("id" to 0)))
        page(r, todos + prompts + feed(r.user).map { obj("type" to "post", "data" to postJson(r.user, it)) })
    }
    get("api/v1/users/{userId}/news") { r ->
        page(r, feed(r.user).filter { it["isNews"] == true }.map { obj("type" to "post", "data" to postJson(r.user, it)) })
    }
    get("api/v1/posts/{postId}") { r ->
        postJson(r.user, posts.firstOrNull { it.int("id") == r.id("postId") && published(it) } ?: fail(404, "Příspěvek nenalezen."))
    }
    post("api/v1/posts/{postId}/feedbacks") { r ->
        posts.firstOrNull { it.int("id") == r.id("postId") } ?: fail(404, "Příspěvek nenalezen.")
        val rating = num(r.obj()["rating"])
        validate { check(rating != null && rating in 0.0..100.0, "rating", "Hodnocení musí být od 0 do 100.") }
        r.user.ratings[r.id("postId")] = rating!!
        null
    }
}
