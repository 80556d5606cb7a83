/*
 * Stand-in for the app's backend: sign-up, sign-in (e-mail and password, or a Facebook token),
 * token refresh, password recovery, e-mail verification codes, the user profile with its avatar,
 * device registration and the EULA. See StubServer.kt.
 */
package server

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val PHONE = Regex("^\\+?[0-9 ]{9,17}$")
/** The UserRequest fields that a PUT stores as they come. */
private val USER_FIELDS = listOf("username", "name", "surname", "district", "nick", "facebookUID", "age",
    "birthDate", "gender", "latitude", "longitude", "city", "phone", "anonymous", "alertPushAllowed",
    "postPushAllowed", "summaryPushAllowed", "eulaVersion", "privacyPolicyMarketingAgreement", "registrationFinished")

internal fun StubServer.accountRoutes() {
    fun authResponse(user: User) = obj("credentials" to credentials(user), "user" to user.data)
    fun byEmail(email: String?) = users.values.firstOrNull { email != null && it.email.equals(email, true) }
    fun newUser() = User(nextId()).also { users[it.id] = it }

    get("api/v1/auth/sign-in", auth = false) { r ->
        val token = r.q("token")
        if (token != null) {
            // Facebook: the token stands for the Facebook account
            val linked = users.values.firstOrNull { it.facebookToken == token }
            val anonymous = r.q("anonymousId")?.toIntOrNull()?.let { users[it] }?.takeIf { it.data["anonymous"] == true }
            if (anonymous != null && linked != null && linked != anonymous) fail(401, "Účet Facebook je již propojen s jiným uživatelem.")
            val user = linked ?: anonymous ?: newUser()
            user.facebookToken = token
            user.data["anonymous"] = false
            authResponse(user)
        } else {
            val user = byEmail(r.q("username"))?.takeIf { it.password != null && it.password == r.q("password") }
                ?: fail(401, "Nesprávný e-mail nebo heslo.")
            authResponse(user)
        }
    }

    post("api/v1/auth/sign-up", auth = false) { r ->
        val body = r.obj()
        val email = body.str("username")
        val nick = body.str("nick")
        validate {
            check(email != null && EMAIL.matches(email), "username", "Zadejte platný e-mail.")
            check(byEmail(email) == null, "username", "Tento e-mail je již registrován.")
            check((body.str("password")?.length ?: 0) >= 6, "password", "Heslo musí mít alespoň 6 znaků.")
            check(nick != null, "nick", "Zadejte přezdívku.")
            check(users.values.none { nick != null && it.data["nick"] == nick }, "nick", "Tato přezdívka je již obsazená.")
        }
        val user = body.int("anonymousId")?.let { users[it] }?.takeIf { it.data["anonymous"] == true } ?: newUser()
        user.password = body.str("password")
        user.data.putAll(obj("username" to email, "nick" to nick, "anonymous" to false, "eulaVersion" to body["eulaVersion"],
            "privacyPolicyMarketingAgreement" to body["privacyPolicyMarketingAgreement"]))
        if (body["privacyPolicyAgreed"] == true) user.data["privacyPolicyAgreedAt"] = now()
        authResponse(user)
    }

    get("api/v1/auth/token/refresh", auth = false) { r -> authResponse(refresh(r.q("token"))) }

    post("api/v1/auth/password-recovery", auth = false) { r ->
        val email = r.obj().str("email")
        validate { check(byEmail(email) != null, "email", "Uživatel s tímto e-mailem neexistuje.") }
        println("Server stand-in: password recovery e-mail for $email")
        null
    }

    post("api/v1/auth/request-email-verify") { r ->
        val email = r.obj().str("email")
        validate {
            check(email != null && EMAIL.matches(email), "email", "Zadejte platný e-mail.")
            check(byEmail(email).let { it == null || it == r.user }, "email", "Tento e-mail je již registrován.")
        }
        r.user.pendingEmail = email
        r.user.emailCode = (100000 + java.util.Random().nextInt(900000)).toString()
        println("Server stand-in: verification code for $email is ${r.user.emailCode}")
        null
    }

    post("api/v1/auth/email-verify") { r ->
        val user = r.user
        validate { check(user.emailCode != null && r.obj().str("code") == user.emailCode, "code", "Neplatný ověřovací kód.") }
        user.data["username"] = user.pendingEmail
        user.emailCode = null
        null
    }

    get("api/v1/users/{userId}") { r -> r.user.data }

    put("api/v1/users/{userId}") { r ->
        val body = r.obj()
        val user = r.user
        validate {
            body.str("username")?.let {
                check(EMAIL.matches(it), "username", "Zadejte platný e-mail.")
                check(byEmail(it).let { other -> other == null || other == user }, "username", "Tento e-mail je již registrován.")
            }
            body["password"]?.let { check((it as? String ?: "").length >= 6, "password", "Heslo musí mít alespoň 6 znaků.") }
            body["nick"]?.let { nick ->
                check(nick is String && nick.isNotBlank(), "nick", "Zadejte přezdívku.")
                check(users.values.none { it != user && it.data["nick"] == nick }, "nick", "Tato přezdívka je již obsazená.")
            }
            body.str("phone")?.let { check(PHONE.matches(it), "phone", "Zadejte platné telefonní číslo.") }
            body.str("district")?.let { check(it.length <= 8, "district", "PSČ může mít nejvýše 8 znaků.") }
            body["age"]?.let { check(num(it)?.let { age -> age in 1.0..150.0 } == true, "age", "Zadejte věk od 1 do 150 let.") }
            check(isDate(body["birthDate"]), "birthDate", "Neplatné datum narození.")
            body["gender"]?.let { check(it == "male" || it == "female", "gender", "Neplatné pohlaví.") }
        }
        for (key in USER_FIELDS) if (body.containsKey(key)) user.data[key] = body[key]
        body.str("password")?.let { user.password = it }
        if (body["privacyPolicyAgreed"] == true && user.data["privacyPolicyAgreedAt"] == null) user.data["privacyPolicyAgreedAt"] = now()
        // The last registration step fills in nick, ZIP and gender
        if (listOf("nick", "district", "gender").all { user.data[it] != null }) user.data["registrationFinished"] = true
        user.data
    }

    put("api/v1/users/{userId}/avatar") { r ->
        val part = r.parts().firstOrNull { it.name == "avatar" } ?: fail(400, "Chybí obrázek.")
        r.user.data["avatar"] = storeFile(part)
        r.user.data
    }

    post("api/v1/devices", auth = false) { r ->
        val body = r.obj()
        validate { check(body.str("deviceToken") != null, "deviceToken", "Chybí token zařízení.") }
        devices[body.str("deviceToken")!!] = body
        null
    }

    delete("api/v1/devices/{token}", auth = false) { r ->
        devices.remove(r.params["token"]) ?: fail(404, "Zařízení není registrováno.")
        null
    }

    get("api/v1/config/eula", auth = false) { codes["eula"] }
}
