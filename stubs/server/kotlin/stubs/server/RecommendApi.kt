// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// Recommendations ("hot" best sellers, "guess" picks for a member) and hot keywords, computed
// from the seed's sales counts and the member's orders, cart and wishlist.
package stubs.server

import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** Products that may be recommended: in stock and not in an adult (nc17) store, best sellers first. */
private fun Shop.recommendable(): List<JsonObject> =
    products.filter { p -> p.int("stock")!! > 0 && store(p.str("store")!!)?.bool("nc17") != true }
        .sortedByDescending { it.int("sold") }

/**
 * Picks for [userId]: products of the categories the member showed interest in that they have not
 * seen yet, then the other best sellers. [category] (a store or category id) narrows the list.
 */
private fun Shop.guess(userId: String?, category: String?): List<JsonObject> {
    val seen = interests(userId)
    val liked = seen.mapNotNull { it.str("category") }.toSet()
    val seenIds = seen.mapNotNull { it.str("id") }.toSet()
    return recommendable()
        .filter { category.isNullOrEmpty() || it.str("store") == category || it.str("category") == category }
        .filter { it.str("id") !in seenIds }
        .sortedByDescending { it.str("category") in liked }
}

private fun requestOf(call: Call): JsonObject =
    if (call.body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(call.body).jsonObject

fun recommendHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // POST RecommendRequest (uid, categ_code): the best sellers and the member's picks (full product ids).
    "AGGREGATED_RECOMMEND_API" to { call ->
        val request = requestOf(call)
        fun item(p: JsonObject, source: String) = buildJsonObject {
            put("id", fullId(p)); put("name", p.str("name")); put("source_type", source)
        }
        json(
            buildJsonObject {
                put("minolia_id", "agg-${request.str("rec_pos").orEmpty()}-${request.str("uid").orEmpty()}")
                put("hot_list", JsonArray(shop.recommendable().map { item(it, "hot") }))
                put("guess_list", JsonArray(shop.guess(request.str("uid"), request.str("categ_code")).map { item(it, "guess") }))
            },
        )
    },
    // POST RecommendRequest (uid, categ_code, topk): the member's first topk picks (all when 0, full ids),
    // scored by their share of the sales.
    "MINOLIA_API" to { call ->
        val started = System.nanoTime()
        val request = requestOf(call)
        val topk = request.int("topk") ?: 0
        val picks = shop.guess(request.str("uid"), request.str("categ_code")).let { if (topk > 0) it.take(topk) else it }
        val sold = shop.products.sumOf { it.int("sold")!! }.toDouble()
        json(
            buildJsonObject {
                put("minolia_id", "rec-${request.str("rec_pos").orEmpty()}-${request.str("uid").orEmpty()}")
                putJsonArray("minolia_list") {
                    for (p in picks) {
                        addJsonObject {
                            put("category_code", p.str("store"))
                            put("goods_img_url", p.str("image"))
                            put("goods_page_url", productUrl(p.str("id")!!))
                            put("group_category_code", shop.regionOf(p))
                            put("id", fullId(p))
                            put("msg", "")
                            put("msg_score", 0.0)
                            put("msg_type", "")
                            put("name", p.str("name"))
                            putJsonArray("ref_item_list") {}
                            put("sale_price", ((p["price"] as JsonObject).int("sale")!!).toDouble())
                            put("score", p.int("sold")!! / sold)
                        }
                    }
                }
                put("timed_out", false)
                put("took", (System.nanoTime() - started) / 1_000_000.0)
            },
        )
    },
    // The search keyword cloud: hot keywords from the best sellers, suggestions from what the
    // member of the session cookie showed interest in, then from the newest products on sale.
    "HOT_KEYWORD_DATA_CLOUD" to { call ->
        fun keywords(products: List<JsonObject>) = JsonArray(
            products.flatMap { it.strings("keywords") }.distinct().take(10).map { k ->
                buildJsonObject { put("Keyword", k); put("ImagePath", JsonNull); put("PositionType", JsonNull) }
            },
        )
        val time = now().toOffsetDateTime()
        val newest = shop.recommendable().filter { !OffsetDateTime.parse(it.str("onSale")).isAfter(time) }
            .sortedByDescending { OffsetDateTime.parse(it.str("onSale")) }
        json(
            buildJsonObject {
                put("HotKeywords", keywords(shop.recommendable()))
                put("SuggestionKeywords", keywords(shop.interests(shop.memberOf(call)?.str("id")) + newest))
            },
        )
    },
    // POST {PlacementId, Uid, DeviceId}: the keywords of the best sellers, and for a member the
    // keywords of the products they showed interest in.
    "RECOMMEND_HOT_KEYWORD" to { call ->
        val request = requestOf(call)
        fun keywords(products: List<JsonObject>, position: String) = JsonArray(
            products.flatMap { it.strings("keywords") }.distinct().take(10).map { k ->
                buildJsonObject { put("Keyword", k); put("PositionType", position) }
            },
        )
        json(
            buildJsonObject {
                put("HotKeywords", keywords(shop.recommendable(), "hot"))
                put("SuggestionKeywords", keywords(shop.interests(request.str("Uid")), "suggest"))
            },
        )
    },
)
