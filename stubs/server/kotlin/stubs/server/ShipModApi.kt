// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The change of an order's delivery address (ORDER_MODIFY_SHIPPING): whether the member's order
// may still change it, and the change itself. Each order's receiver starts from the seed
// ("orderReceivers") and is kept in memory while the server lives; ORDER_MAIN reports it as the
// order's receiveInfo (see orderReceiver).
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Statuses whose goods have not left the warehouse: only these may change their address. */
private val CHANGEABLE = setOf("paid")

private val receiversByShop = java.util.concurrent.ConcurrentHashMap<Shop, MutableMap<String, JsonObject>>()

private fun Shop.receivers(): MutableMap<String, JsonObject> = receiversByShop.getOrPut(this) {
    java.util.concurrent.ConcurrentHashMap(entries("orderReceivers").associate { it.str("order")!! to it.without("order") })
}

/** The receiver of order [orderId] as the app's ReceiveInfo {receiverName, deliverType, mobile, tel, postName, address}; null without one. */
fun Shop.orderReceiver(orderId: String): JsonObject? = receivers()[orderId]?.without("zipCode", "email")

private val MOBILE = Regex("^09\\d{8}$")
private val TEL = Regex("^((\\d{2,3}-?|\\(\\d{2,3}\\))\\d{3,4}-?\\d{4}(#\\d{1,5})?)$")
/** An e-mail address as the stand-in checks it (the change of a receiver, a contact e-mail). */
val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

fun shipModHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // GET /{orderId}: "200" when the member's order may change its receiver, else why not
    // (400-004 cancelled, 400-003 returned, 400-012 shipped, 400-001 no such order of the member).
    // POST /{orderId} with {address, email, name, mobile, tel, recId, zipCode}: 200-001 when the
    // receiver is changed, else the code of the first field at fault (400-002 name, 400-004
    // address, 400-017 mobile, 400-018 tel, 400-013 e-mail) or 400-009 once shipped.
    "ORDER_MODIFY_SHIPPING" to { call ->
        val orderId = call.tail.trim('/')
        val order = shop.memberOf(call)?.list("orders")?.firstOrNull { it.str("id") == orderId }
        val status = order?.let { shop.orderStatus(it) }
        when {
            order == null -> result("400-001", "no order $orderId of the signed-in member")
            status == "cancelled" -> result("400-004", "cancelled")
            status == "returned" -> result("400-003", "returned")
            status !in CHANGEABLE -> result(if (call.method == "GET") "400-012" else "400-009", "shipped")
            call.method == "GET" -> result("200", "ok")
            else -> {
                val req = Json.parseToJsonElement(call.body).jsonObject
                fun f(key: String) = req.str(key)?.trim().orEmpty()
                when {
                    f("name").isEmpty() -> result("400-002", "name")
                    f("address").isEmpty() || f("zipCode").isEmpty() -> result("400-004", "address")
                    !MOBILE.matches(f("mobile")) -> result("400-017", "mobile")
                    f("tel").isNotEmpty() && !TEL.matches(f("tel")) -> result("400-018", "tel")
                    f("email").isNotEmpty() && !EMAIL.matches(f("email")) -> result("400-013", "email")
                    else -> {
                        val old = shop.receivers()[orderId]
                        shop.receivers()[orderId] = buildJsonObject {
                            put("receiverName", f("name"))
                            put("deliverType", old?.str("deliverType") ?: "delivery")
                            put("mobile", f("mobile"))
                            put("tel", f("tel"))
                            put("postName", old?.str("postName") ?: "")
                            put("address", f("address"))
                            put("zipCode", f("zipCode"))
                            put("email", f("email"))
                        }
                        result("200-001", "ok")
                    }
                }
            }
        }
    },
)
