// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// Product biddings (BiddingApi): a product's biddings with the current highest price, the bid
// history of one bidding page by page, and the member's offers, which are kept in memory.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

// The app parses bidding times as "yyyy/MM/dd HH:mm:ss" (BiddingInfoLoader).
private val BID_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

private fun bidTime(iso: String?): String = iso?.let { OffsetDateTime.parse(it).atZoneSameInstant(SHOP_ZONE).format(BID_TIME) } ?: ""

/** One bid: [member] is the member id, [price] the price bid. */
private class Bid(val id: String, val member: String, val price: Int, val time: String)

/** A member id as others see it in the history: first and last character, the rest hidden (guess). */
private fun maskMember(id: String): String = if (id.length <= 2) "*".repeat(id.length) else id.first() + "*".repeat(id.length - 2) + id.last()

private fun offerResult(code: String, msg: String) = json(buildJsonObject { put("Code", code); put("Msg", msg) })

fun sharedHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val biddings = shop.entries("biddings")
    // Bids per bidding id, newest (and so highest) first: the seed's bids, then the offers made here.
    val bids: MutableMap<String, MutableList<Bid>> = java.util.concurrent.ConcurrentHashMap(
        biddings.associate { b ->
            b.str("id")!! to b.list("bids").mapIndexed { i, bid ->
                Bid("${b.str("id")}-${i + 1}", bid.str("member")!!, bid.int("price")!!, bidTime(bid.str("time")))
            }.sortedByDescending { it.price }.toMutableList()
        }
    )
    fun highest(b: JsonObject): Int = bids[b.str("id")]?.firstOrNull()?.price ?: b.int("startPrice")!!
    fun row(b: JsonObject) = buildJsonObject {
        put("ActType", b.str("actType"))
        put("BasePrice", b.int("basePrice"))
        put("DonatUnit", b.str("donatUnit").orEmpty())
        put("EndDate", bidTime(b.str("end")))
        put("Id", b.str("id"))
        // Guess: the lowest price a new bid may offer, one price level above the current highest.
        put("MaxBidPrice", highest(b) + (b["priceLevel"] as JsonArray).first().let { (it as JsonPrimitive).content.toInt() })
        put("MaxPrice", highest(b))
        put("PriceLevel", b["priceLevel"]!!)
        put("ProdId", b.str("product"))
        put("Qty", b.int("qty"))
        put("ShowEndDate", bidTime(b.str("showEnd")))
        put("ShowStartDate", bidTime(b.str("showStart")))
        put("StartDate", bidTime(b.str("start")))
        put("StartPrice", b.int("startPrice"))
        put("Type", b.str("type"))
    }
    fun bidding(call: Call): JsonObject? =
        biddings.firstOrNull { it.str("id") == call.params["biddingId"] && it.str("product") == call.params["prodId"]?.removeSuffix("-000") }

    return mapOf(
        // BIDDING_BY_PRODID + prodId: the product's biddings.
        "BIDDING_BY_PRODID" to { call ->
            val prodId = call.tail.removeSuffix("-000")
            json(buildJsonObject {
                put("ServerDtm", now().format(BID_TIME))
                put("Rows", JsonArray(biddings.filter { it.str("product") == prodId }.map { row(it) }))
            })
        },
        // ?offset=&limit=: the app passes the page number (from 1) as offset and the page size as limit.
        "BIDDING_HISTORY" to { call ->
            val b = bidding(call)
            if (b == null) notFound("bidding ${call.params["biddingId"]}") else {
                val all = bids[b.str("id")].orEmpty().toList()
                val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
                val page = call.query["offset"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val me = shop.memberOf(call)?.str("id")
                json(buildJsonObject {
                    put("TotalRows", all.size.toString())
                    put("Rows", JsonArray(all.drop((page - 1) * limit).take(limit).map { bid ->
                        buildJsonObject {
                            put("MemberId", maskMember(bid.member))
                            put("BidPriceId", bid.id)
                            put("BiddingPrice", bid.price.toString())
                            put("BiddingDate", bid.time)
                            put("isLoginBid", if (bid.member == me) 1 else 0)
                        }
                    }))
                })
            }
        },
        // Body {Id, ProdId, LevelPrice, MaxPrice}: the member raises the highest price by one of the
        // bidding's price levels; MaxPrice is the most the member will pay (guess: the new price may
        // not exceed it). Codes other than "OK" are guesses.
        "OFFER_BIDDING_PRICE" to { call ->
            val b = bidding(call)
            val member = shop.memberOf(call)
            val req = runCatching { Json.parseToJsonElement(call.body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
            val level = req.int("LevelPrice") ?: 0
            val maxPrice = req.int("MaxPrice") ?: 0
            val t = now().toOffsetDateTime()
            when {
                b == null -> notFound("bidding ${call.params["biddingId"]}")
                member == null -> offerResult("401", "not logged in")
                t.isBefore(OffsetDateTime.parse(b.str("start"))) || t.isAfter(OffsetDateTime.parse(b.str("end"))) ->
                    offerResult("410", "bidding not open")
                b.strings("priceLevel").none { it.toIntOrNull() == level } -> offerResult("400", "unknown price level")
                synchronized(bids) { highest(b) + level > maxPrice } -> offerResult("409", "price above MaxPrice")
                else -> synchronized(bids) {
                    val list = bids.getOrPut(b.str("id")!!) { mutableListOf() }
                    val price = highest(b) + level
                    list.add(0, Bid("${b.str("id")}-${list.size + 1}", member.str("id")!!, price, now().format(BID_TIME)))
                    Reply(200, "OK", "text/plain; charset=utf-8")
                }
            }
        },
    )
}
