// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The login web page: a plain form whose sign-in sets the session cookies that the app's web view
// client reads, then goes to the login-success address that the app intercepts. And the member
// session that those cookies carry: login state and info, logout, the member system's
// maintenance status.
package stubs.server

import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** The address that CustomerWebViewClient stops at and reports as a successful login. */
const val LOGIN_SUCCESS_URL = "https://m.shop.example/AppAction/LoginSuccess"

// Guess: the member service states times as the server time does ("2026/12/17 09:30:00").
private val LOGIN_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

fun loginHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val member = shop.section("member")
    fun page(message: String) = Reply(
        200,
        """<html><body><form method="post"><p>$message</p>""" +
            """<input name="account" placeholder="email or mobile"><input name="password" type="password">""" +
            """<button type="submit">Sign in</button></form></body></html>""",
        "text/html; charset=utf-8",
    )
    return mapOf(
        // GET: the form. POST account=&password=: the member's email or mobile with its password
        // signs in (cookies X, the session, and U, the member id, then the success address);
        // anything else shows the form again with the reason.
        "LOGIN" to { call ->
            if (call.method != "POST") {
                page("")
            } else {
                val form = parseQuery(call.body)
                val account = form["account"].orEmpty()
                if (account.isNotEmpty() && account in listOf(member.str("email"), shop.mobile) &&
                    form["password"] == shop.password
                ) {
                    val session = UUID.randomUUID().toString()
                    shop.sessions[session] = buildJsonObject {
                        put("member", member.str("id"))
                        put("account", account)
                        // Guess: the login type is the kind of account signed in with.
                        put("type", if (account == member.str("email")) "EMAIL" else "MOBILE")
                        put("token", UUID.randomUUID().toString().replace("-", ""))
                        put("time", now().format(LOGIN_TIME))
                    }
                    Reply(
                        302, "", "text/html; charset=utf-8",
                        listOf("Set-Cookie" to "X=$session; Path=/", "Set-Cookie" to "U=${member.str("id")}; Path=/", "Location" to LOGIN_SUCCESS_URL),
                    )
                } else {
                    page("Wrong account or password.")
                }
            }
        },
        // 1 while the request carries a session cookie of a sign-in, else 0.
        "MEMBER_IS_LOGIN" to { call -> Reply(200, if (shop.signIn(call) != null) "1" else "0", "text/plain") },
        // The sign-in of the session cookie: Status 1 with the member's id, the account and login
        // type used, the session's token and the sign-in time; Status 0 without a sign-in.
        "MEMBER_LOGININFO" to { call ->
            val signIn = shop.signIn(call)
            json(
                buildJsonObject {
                    put("Status", if (signIn != null) 1 else 0)
                    if (signIn != null) {
                        put("Uuid", signIn.str("member"))
                        put("LoginId", signIn.str("account"))
                        put("Type", signIn.str("type"))
                        put("CheckPwd", if (shop.password.isEmpty()) 0 else 1)
                        put("ValidToken", signIn.str("token"))
                        put("LastLoginTime", signIn.str("time"))
                        // A mobile bound for bidding; the seed's member has none unless it says so.
                        member.str("biddingPhone")?.let { put("IsBiddingPhone", it) }
                    }
                },
            )
        },
        // POST {"APP_TOKEN": push token}: ends the session of the cookie and drops the push
        // registration of that token, so the device gets no more member notices.
        "MEMBER_LOGOUT" to { call ->
            val token = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject.str("APP_TOKEN").orEmpty()
            val session = call.cookies["X"]
            if (session == null || shop.sessions.remove(session) == null) {
                result("999", "not logged in")
            } else {
                shop.devices.values.removeIf { it.str("DeviceToken") == token || it.str("FcmToken") == token }
                Reply(200, "OK", "text/plain; charset=utf-8")
            }
        },
        // The member system is under maintenance (status 1, with its notice) while now lies in
        // one of the seed's maintenance periods; else status 0.
        "ECVIP_SYSTEM_MAINTAIN" to {
            val running = shop.entries("memberMaintenance").firstOrNull { it.isCurrent() }
            json(
                buildJsonObject {
                    put("maintain_status", if (running != null) 1 else 0)
                    put("maintain_text", running?.str("text") ?: "")
                },
            )
        },
    )
}

/** The member's push settings as the notice setting API states them ([{Type, isPush}]). */
fun Shop.pushSettingList(): List<JsonObject> =
    pushSettings.toMap().map { (type, on) -> buildJsonObject { put("Type", type); put("isPush", on) } }
