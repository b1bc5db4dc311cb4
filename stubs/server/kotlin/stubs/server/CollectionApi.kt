// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's product lists of the history screen (the wishlist and the bought products, paged
// and searched) and the "remind me" requests of the special sales (kept in memory, changed by the
// requests).
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

fun collectionHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    // The products the member asked to be reminded of, in the order asked.
    val reminders: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    return mapOf(
        // GET {type}/list?page=&limit=[&q=]: the wishlist ("trace", newest first) or the bought
        // products ("bought", last bought first, with how many orders held each) of the member of
        // the session cookie; q keeps the products that the shop's search finds for it. page is
        // 1-based; a page past the end has no rows.
        "LIST_TRACE_API_V2" to { call ->
            val member = shop.memberOf(call)
            val type = call.params["type"]
            val page = call.query["page"]?.toIntOrNull() ?: 1
            val limit = call.query["limit"]?.toIntOrNull() ?: 20
            when {
                member == null -> result("999", "not logged in")
                type != "trace" && type != "bought" -> notFound("list $type")
                page <= 0 || limit <= 0 -> result("400", "bad page $page or limit $limit")
                else -> {
                    val orders = member.list("orders").sortedByDescending { it.str("time") }
                    val ids = if (type == "trace") {
                        shop.wishlist.toList().asReversed()
                    } else {
                        orders.flatMap { o -> o.list("items").mapNotNull { it.str("product") } }.distinct()
                    }
                    val found = call.query["q"]?.takeIf { it.isNotBlank() }?.let { q -> shop.search(q).map { it.str("id") }.toSet() }
                    val products = ids.mapNotNull { shop.product(it) }.filter { found == null || it.str("id") in found }
                    val rows = products.drop((page - 1) * limit).take(limit)
                    json(
                        buildJsonObject {
                            put("TotalProducts", products.size)
                            put("Enabled", true)
                            put("TotalPages", (products.size + limit - 1) / limit)
                            put("TotalRows", products.size)
                            putJsonArray("Rows") {
                                for (p in rows) {
                                    addJsonObject {
                                        put("Id", p.str("id"))
                                        put("Name", p.str("name"))
                                        putJsonArray("BrandList") { p.str("brand")?.let { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
                                        put("BoughtTimes", orders.count { o -> o.list("items").any { it.str("product") == p.str("id") } })
                                        put("PcatId", p.str("category"))
                                    }
                                }
                            }
                        },
                    )
                }
            }
        },
        // POST /prod/{product id} with {memberAcc} asks to be reminded when the product's special
        // sale starts; with {"_method": "delete", memberAcc} takes that back. GET /user/{member}
        // lists the products asked for as {Rows: [{Id}]}.
        "CMS_NOTIFY" to { call ->
            val member = shop.section("member")
            // The member may be named by id, account (email or mobile) or a sign-in's token.
            val isMember = { who: String? ->
                who != null && (who in listOf(member.str("id"), member.str("email"), member.str("mobile")) ||
                    shop.sessions.values.any { it.str("member") == member.str("id") && it.str("token") == who })
            }
            when {
                call.method == "POST" && call.tail.startsWith("/prod/") -> {
                    val productId = call.tail.removePrefix("/prod/").trim('/').let { shop.product(it)?.str("id") ?: it }
                    val request = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
                    when {
                        !isMember(request.str("memberAcc")) -> result("999", "not logged in")
                        shop.product(productId) == null -> result("400", "no product $productId")
                        request.str("_method") == "delete" ->
                            if (reminders.remove(productId)) result("000", "removed") else result("400", "no reminder for $productId")
                        else -> {
                            reminders.add(productId)
                            result("000", "added")
                        }
                    }
                }
                call.tail.startsWith("/user/") -> {
                    val ids = if (isMember(call.tail.removePrefix("/user/").trim('/'))) reminders.toList() else emptyList()
                    json(buildJsonObject { putJsonArray("Rows") { ids.forEach { addJsonObject { put("Id", it) } } } })
                }
                else -> notFound("notify ${call.tail}")
            }
        },
    )
}
