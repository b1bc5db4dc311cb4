// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The analytics calls (kept in memory, in Shop.events, so tests can read what the app sent) and
// the sponsored products (RMN ads) chosen from the seed.
package stubs.server

import java.net.URLEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The event calls: each is stored with its endpoint key, placeholders, query and body; the reply is "OK". */
private val EVENT_KEYS = listOf("ECSSL_ACCESS_LOG", "MARCO_TAG_EVENT", "SST_EVENT", "RMN_EVENT_API", "MINOLIA_RECALL_API")

/** [addressOf]: endpoint key -> this server's address for it. */
fun eventHandlers(shop: Shop, addressOf: (String) -> String): Map<String, (Call) -> Reply> =
    EVENT_KEYS.associateWith { key ->
        { call: Call ->
            shop.events.add(
                buildJsonObject {
                    put("key", key)
                    put("method", call.method)
                    put("params", JsonObject(call.params.mapValues { JsonPrimitive(it.value) }))
                    put("query", JsonObject(call.query.mapValues { JsonPrimitive(it.value) }))
                    put("body", call.body)
                },
            )
            Reply(200, "OK", "text/plain; charset=utf-8")
        }
    } + mapOf(
        // ?spaceId=&adGroupType=&productCount=[&searchKeyword=&departmentCode=]: the sponsored
        // products in stock booked for that space, that match the keyword and the store or
        // category, at most productCount; each with its tracking addresses on this server. No
        // product gives "{}".
        "RMN_MINOLIA_API" to { call ->
            val space = "${call.query["spaceId"]}/${call.query["adGroupType"]}"
            val keyword = call.query["searchKeyword"]
            val department = call.query["departmentCode"]
            val found = shop.search(keyword ?: "").map { it.str("id") }.toSet()
            val ads = shop.entries("sponsored").filter { space in it.strings("spaces") }.mapNotNull { ad ->
                shop.product(ad.str("product")!!)?.takeIf { p ->
                    p.int("stock")!! > 0 && (keyword.isNullOrBlank() || p.str("id") in found) &&
                        (department.isNullOrBlank() || p.str("store") == department || p.str("category") == department)
                }?.let { ad to it }
            }.take(call.query["productCount"]?.toIntOrNull() ?: Int.MAX_VALUE)
            if (ads.isEmpty()) {
                json(JsonObject(emptyMap()))
            } else {
                val feedId = (shop.config("/general/rmn.json") as JsonObject).str("feedId")!!
                val feed = addressOf("RMN_EVENT_API").replace("{feedId}", feedId)
                fun track(type: String, id: String) = "$feed?type=$type&space=${URLEncoder.encode(space, "UTF-8")}&prod=$id"
                json(
                    buildJsonObject {
                        putJsonArray("products") {
                            ads.forEachIndexed { i, (ad, p) ->
                                val id = p.str("id")!!
                                addJsonObject {
                                    put("productId", id)
                                    put("index", i + 1)
                                    put("sponsorImgUrl", ad.str("sponsorImg"))
                                    put("ctaImgUrl", ad.str("ctaImg"))
                                    putJsonArray("impressions") { add(track("impression", id)) }
                                    putJsonArray("viewableImpressions") { add(track("viewable", id)) }
                                    putJsonArray("clicks") { add(track("click", id)) }
                                }
                            }
                        }
                        put("errMsg", JsonNull)
                    },
                )
            }
        },
    )
