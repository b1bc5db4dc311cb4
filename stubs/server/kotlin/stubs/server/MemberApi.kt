// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's wishlist (kept in memory, changed by the requests), the cart count, and the
// member's push settings and device registrations.
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The API's generic reply: Code "000" is success, "400" bad data, "999" an error. */
fun result(code: String, msg: String) = json(buildJsonObject { put("Code", code); put("Msg", msg) })

fun memberHandlers(shop: Shop): Map<String, (Call) -> Reply> = memberBrandHandlers(shop) + mapOf(
    // The ids of the products in the member's wishlist, newest first.
    "FETCH_ALL_TRACE_ID" to { call ->
        val ids = if (call.params["userId"] == shop.section("member").str("id")) shop.wishlist.toList().asReversed() else emptyList()
        json(
            buildJsonObject {
                putJsonArray("Rows") { ids.forEach { addJsonObject { put("Id", it) } } }
                put("TotalRows", ids.size.toString())
            },
        )
    },
    // POST path + product id (bare or full), ?memberid=[&_method=delete]: adds the product to
    // the member's wishlist, or removes it.
    "MODIFY_TRACE_API" to { call ->
        val productId = call.tail.trim('/').let { shop.product(it)?.str("id") ?: it }
        when {
            call.query["memberid"] != shop.section("member").str("id") -> result("999", "not logged in")
            shop.product(productId) == null -> result("400", "no product $productId")
            call.query["_method"] == "delete" ->
                if (shop.wishlist.remove(productId)) result("000", "removed") else result("400", "$productId is not in the wishlist")
            else -> {
                shop.wishlist.add(productId)
                result("000", "added")
            }
        }
    },
    // The push switches of the member of the session cookie ([{Type, isPush}]). POST
    // ?_method=PUT&memberid= with {ValidToken, Setting: [{Type, isPush}]}: sets those switches,
    // when the member and the session's token are right.
    "NOTICE_SETTING" to { call ->
        val member = shop.memberOf(call)
        when {
            member == null -> result("999", "not logged in")
            call.method != "POST" -> json(JsonArray(shop.pushSettingList()))
            call.query["_method"] != "PUT" || call.query["memberid"] != member.str("id") -> result("400", "bad request")
            else -> {
                val request = Json.parseToJsonElement(call.body).jsonObject
                if (request.str("ValidToken") != shop.signIn(call)!!.str("token")) {
                    result("999", "invalid token")
                } else {
                    request.list("Setting").forEach { shop.pushSettings[it.str("Type")!!] = it.str("isPush")!! }
                    Reply(200, "OK", "text/plain; charset=utf-8")
                }
            }
        }
    },
    // POST {Id, DeviceToken, FcmToken, isDevicePush, source, Timestamp, TypeData}: registers the
    // device's push token for the member of the session cookie (Id must be that member) and
    // takes TypeData (type -> "1"/"0") as the member's push switches; "OK" when done.
    "UPDATE_USER_TOKEN" to { call ->
        val request = Json.parseToJsonElement(call.body).jsonObject
        val member = shop.memberOf(call)
        when {
            member == null || request.str("Id") != member.str("id") -> result("999", "not logged in")
            request.str("DeviceToken").isNullOrBlank() -> result("400", "no device token")
            else -> {
                shop.devices[request.str("DeviceToken")!!] = request
                request.section("TypeData").forEach { (type, on) -> shop.pushSettings[type] = (on as JsonPrimitive).content }
                Reply(200, "OK", "text/plain; charset=utf-8")
            }
        }
    },
    // [?data={"TB":"PICK","RS":store}]: the product count and total of the cart, or of the cart
    // lines to pick up at that store; delivery is free from the seed's threshold, else the fee
    // applies.
    "CART_ITEM_COUNT" to { call ->
        val pick = call.query["data"]?.let { kotlinx.serialization.json.Json.parseToJsonElement(it) as JsonObject }
        val lines = shop.cart.toList().filter { it.str("pickStore") == pick?.str("RS") }
            .mapNotNull { line -> shop.product(line.str("product")!!)?.let { it to line.int("qty")!! } }
        val total = lines.sumOf { (p, qty) -> (p["price"] as JsonObject).int("sale")!! * qty }
        val shipping = shop.section("shipping")
        json(
            buildJsonObject {
                put("PRODTOTAL", total)
                put("PRODCOUNT", lines.sumOf { it.second })
                put("TYPE", pick?.str("TB") ?: "CART")
                put("ISSALEOUT", if (lines.any { (p, qty) -> p.int("stock")!! < qty }) 1 else 0)
                put("PRODADD", "")
                put("OverQtyMsg", "")
                put("LINK", JsonNull)
                put("PICK", JsonNull)
                put("ITEM", JsonNull)
                put("DLVR_BASE", shipping.int("freeFrom"))
                put("DLVR_FEE", if (total >= shipping.int("freeFrom")!!) 0 else shipping.int("fee")!!)
            },
        )
    },
)

/**
 * The member's brand memberships (MEMBER_BARND), kept in memory from the seed's memberBrands:
 * GET /list: each brand {brandName, status (1 bound), isDisable}; GET /{base64 brand}/info: the
 * member's data there {passportId, brandId, data}; POST /{base64 brand}/add and PUT .../edit with
 * {passportId, brandId, data}: binds or changes it. A passport brand (one with "passports") takes
 * only a passport id, which must be one it knows (else 400-001) and not bound elsewhere (400-003);
 * the other brands take the data, which needs a name, a mobile and an e-mail (else 400-004).
 * Adding a bound brand is 400-003, editing an unbound one 400-999, a closed brand 400-005.
 */
private fun memberBrandHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val brands: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap(
        shop.entries("memberBrands").associateBy { it.str("brandName")!!.lowercase() },
    )
    fun bound(b: JsonObject) = b["data"].let { it != null && it != JsonNull } || !b.str("passportId").isNullOrBlank()
    return mapOf(
        "MEMBER_BARND" to { call ->
            val parts = call.tail.trim('/').substringBefore('?').split('/')
            val key = parts.getOrNull(0)?.takeIf { parts.size == 2 }?.let {
                runCatching { String(java.util.Base64.getDecoder().decode(it)).lowercase() }.getOrNull()
            }
            val brand = key?.let { brands[it] }
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                parts == listOf("list") -> json(
                    JsonArray(
                        brands.values.map { b ->
                            buildJsonObject {
                                put("brandName", b.str("brandName"))
                                put("status", if (bound(b)) 1 else 0)
                                put("isDisable", b.int("isDisable") ?: 0)
                            }
                        },
                    ),
                )
                brand == null -> notFound("brand ${call.tail}")
                parts[1] == "info" && call.method == "GET" -> json(
                    buildJsonObject {
                        put("passportId", brand["passportId"] ?: JsonNull)
                        put("brandId", brand.str("brandName"))
                        put("data", brand["data"] ?: JsonNull)
                    },
                )
                parts[1] !in listOf("add", "edit") || call.method != (if (parts[1] == "add") "POST" else "PUT") -> notFound("brand ${call.method} ${call.tail}")
                brand.int("isDisable") == 1 -> result("400-005", "brand closed")
                parts[1] == "add" && bound(brand) -> result("400-003", "already bound")
                parts[1] == "edit" && !bound(brand) -> result("400-999", "not bound")
                else -> {
                    val req = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
                    val passports = brand["passports"]
                    if (passports != null) {
                        val id = req.str("passportId").orEmpty()
                        when {
                            passports !is JsonArray || passports.none { (it as? JsonPrimitive)?.content == id } -> result("400-001", "no such member number")
                            brands.values.any { it !== brand && it.str("passportId") == id } -> result("400-003", "number bound elsewhere")
                            else -> {
                                brands[key] = JsonObject(brand + ("passportId" to JsonPrimitive(id)))
                                result("000", "OK")
                            }
                        }
                    } else {
                        val data = req["data"] as? JsonObject
                        if (data == null || listOf("Name", "Mobile", "Email").any { data.str(it).isNullOrBlank() }) {
                            result("400-004", "incomplete member data")
                        } else {
                            brands[key] = JsonObject(brand + ("data" to data))
                            result("000", "OK")
                        }
                    }
                }
            }
        },
    )
}
