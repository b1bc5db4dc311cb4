// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The login web page: a plain form whose sign-in sets the session cookies that the app's web view
// client reads, then goes to the login-success address that the app intercepts.
package stubs.server

import java.util.UUID

/** The address that CustomerWebViewClient stops at and reports as a successful login. */
const val LOGIN_SUCCESS_URL = "https://m.shop.example/AppAction/LoginSuccess"

fun loginHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    /** Session id (cookie "X") -> member id; a sign-in adds one, so [MEMBER_IS_LOGIN] can tell. */
    val sessions = java.util.concurrent.ConcurrentHashMap<String, String>()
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
                if (account.isNotEmpty() && account in listOf(member.str("email"), member.str("mobile")) &&
                    form["password"] == member.str("password")
                ) {
                    val session = UUID.randomUUID().toString()
                    sessions[session] = member.str("id")!!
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
        "MEMBER_IS_LOGIN" to { call -> Reply(200, if (sessions.containsKey(call.cookies["X"] ?: "")) "1" else "0", "text/plain") },
    )
}
