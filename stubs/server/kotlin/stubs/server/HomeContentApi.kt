// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The content blocks of the home page (videos, card offers, special sales, best sellers) and
// the region and category lists, computed from the seed's products.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private val SALE_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
private val SALE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

private fun JsonObject.price(kind: String): Int = (this["price"] as JsonObject).int(kind)!!

private fun at(text: String?): OffsetDateTime? = text?.let { OffsetDateTime.parse(it) }

fun homeContentHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // The videos shown now, by their sort; isLive is 1 while the live broadcast runs.
    "VIDEO_COLLECTION" to {
        val time = now().toOffsetDateTime()
        val videos = shop.entries("videos").filter { it.isCurrent("StartTime", "EndTime") }.sortedBy { it.int("Sort") }
        json(
            JsonArray(
                videos.map { video ->
                    val live = !at(video.str("LiveStartTime"))!!.isAfter(time) && at(video.str("LiveEndTime"))!!.isAfter(time)
                    JsonObject(video.without("products") + ("isLive" to kotlinx.serialization.json.JsonPrimitive(if (live) 1 else 0)))
                },
            ),
        )
    },
    // The products of one video ({videId}), with their sale price.
    "AUTO_VIDEO_PROD_API_PARAM" to { call ->
        val video = shop.entries("videos").firstOrNull { it.str("Id") == call.params["videId"] }
        if (video == null) {
            notFound("video ${call.params["videId"]}")
        } else {
            json(
                buildJsonArray {
                    addJsonObject {
                        put("BlockId", 1)
                        putJsonArray("Nodes") {
                            video.strings("products").mapNotNull { shop.product(it) }.forEachIndexed { i, p ->
                                addJsonObject {
                                    put("Id", i + 1)
                                    putJsonObject("Img") { put("Src", p.str("image")); put("Title", p.str("name")) }
                                    putJsonObject("Link") {
                                        put("Text", p.str("name"))
                                        put("Text1", p.price("sale").toString())
                                        put("Url", productUrl(p.str("id")!!))
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    },
    // The card offers running now, one block each, the soonest ending first.
    "BANK_OFFER_API_PARAM" to {
        val offers = shop.section("bankOffers")
        val running = offers.list("offers").filter { it.isCurrent() }.sortedBy { at(it.str("end")) }
        json(
            buildJsonObject {
                for (key in listOf("ScheduleId", "SectionName", "Name", "SchedulePId")) put(key, offers.str(key))
                putJsonObject("Duration") { put("StartTime", running.mapNotNull { at(it.str("start")) }.minOrNull()?.toString()) }
                putJsonArray("Blocks") {
                    running.forEachIndexed { i, offer ->
                        addJsonObject {
                            put("BlockId", i + 1)
                            putJsonArray("Nodes") {
                                addJsonObject {
                                    put("Id", i + 1)
                                    putJsonObject("Img") { put("Src", offer.str("image")) }
                                    putJsonObject("Link") {
                                        put("Text", offer.str("bank"))
                                        put("Text1", offer.str("text"))
                                        put("Text2", offer.str("text1"))
                                        put("Url", offer.str("url"))
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    },
    // The special-sale slots: "/preview?slot=" gives that slot, "?timestamp=" (epoch seconds) the
    // slots of that day, else the slots of today; each with its status and its products' stock.
    "CMS_SALE_URL" to { call ->
        val slotId = call.query["slot"].takeIf { call.tail == "/preview" }
        val day = call.query["timestamp"]?.toLongOrNull()
            ?.let { java.time.Instant.ofEpochSecond(it).atZone(SHOP_ZONE).toLocalDate() } ?: now().toLocalDate()
        val time = now().toOffsetDateTime()
        val slots = shop.entries("specialSales").filter { slot ->
            if (slotId != null) slot.str("slot") == slotId else at(slot.str("start"))!!.atZoneSameInstant(SHOP_ZONE).toLocalDate() == day
        }.sortedBy { at(it.str("start")) }
        json(
            buildJsonObject {
                putJsonArray("data") {
                    for (slot in slots) {
                        val start = at(slot.str("start"))!!.atZoneSameInstant(SHOP_ZONE)
                        val end = at(slot.str("end"))!!
                        addJsonObject {
                            put("slot", slot.str("slot"))
                            put("date", start.format(SALE_DATE))
                            put("time", start.format(SALE_TIME))
                            put("status", if (start.toOffsetDateTime().isAfter(time)) "coming" else if (end.isAfter(time)) "onsale" else "end")
                            put("startTime", slot.str("start"))
                            put("endTime", slot.str("end"))
                            putJsonArray("products") {
                                for (item in slot.list("products")) {
                                    val p = shop.product(item.str("id")!!) ?: continue
                                    addJsonObject {
                                        put("id", p.str("id"))
                                        put("name", p.str("name"))
                                        put("slogan", item.str("slogan"))
                                        put("img", p.str("image"))
                                        put("url", productUrl(p.str("id")!!))
                                        put("tag", item.str("tag"))
                                        putJsonObject("price") {
                                            put("original", p.price("list"))
                                            put("sale", item.int("price"))
                                            put("discount", Math.round(item.int("price")!! * 100.0 / p.price("list")))
                                        }
                                        put("stock", p.int("stock"))
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    },
    // Best sellers by top category: per category its products in stock, most sold first.
    "AUTO_AUTO_REP_API_V2" to {
        val tops = shop.categories.filter { it.str("parent") == null }.sortedBy { it.int("sort") }
        json(
            buildJsonObject {
                putJsonObject("InfocalProd") {
                    put("BlockId", 1)
                    putJsonArray("Nodes") {
                        tops.forEachIndexed { i, top ->
                            val products = shop.products
                                .filter { p -> shop.categories.any { it.str("id") == p.str("category") && it.str("parent") == top.str("id") } }
                                .filter { it.int("stock")!! > 0 }.sortedByDescending { it.int("sold") }
                            if (products.isEmpty()) return@forEachIndexed
                            addJsonObject {
                                put("Id", i + 1)
                                putJsonObject("Link") { put("Text", top.str("name")); put("Text1", top.str("id")); put("Text2", "") }
                                putJsonArray("Nodes") {
                                    for (p in products) {
                                        addJsonObject {
                                            putJsonObject("ExtraData") {
                                                put("Button", if (p.int("stock")!! > 0) "cart" else "soldout")
                                                putJsonObject("Price") { put("Low", p.price("low")); put("M", p.price("list")); put("P", p.price("sale")) }
                                            }
                                            put("Id", p.str("id"))
                                            putJsonObject("Img") { put("B", p.str("image")); put("S", p.str("image")) }
                                            putJsonObject("Link") { put("Text", p.str("name")) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            },
        )
    },
    // The regions, each with its stores.
    "ALL_REGIONS" to {
        json(
            JsonArray(
                shop.regions.sortedBy { it.int("sort") }.map { region ->
                    buildJsonObject {
                        put("Id", region.str("id"))
                        put("Name", region.str("name"))
                        putJsonArray("Nodes") {
                            shop.stores.filter { it.str("region") == region.str("id") }.sortedBy { it.int("sort") }.forEach { store ->
                                addJsonObject {
                                    put("Id", store.str("id"))
                                    put("Name", store.str("name"))
                                    put("Sort", store.int("sort"))
                                    put("Url", "https://24h.quavazo.com.tw/store/${store.str("id")}")
                                    put("isEBook", if (store.bool("isEbook")) 1 else 0)
                                }
                            }
                        }
                        put("Sort", region.int("sort"))
                        put("Url", "https://24h.quavazo.com.tw/region/${region.str("id")}")
                    }
                },
            ),
        )
    },
    // The top categories, each with its sub-categories.
    "CATEGORY" to {
        json(
            JsonArray(
                shop.categories.filter { it.str("parent") == null }.sortedBy { it.int("sort") }.map { top ->
                    buildJsonObject {
                        put("Id", top.str("id"))
                        put("Name", top.str("name"))
                        putJsonArray("Nodes") {
                            shop.categories.filter { it.str("parent") == top.str("id") }.sortedBy { it.int("sort") }.forEach { sub ->
                                addJsonObject { put("Id", sub.str("id")); put("Name", sub.str("name")); put("Sort", sub.int("sort")) }
                            }
                        }
                        put("Sort", top.int("sort"))
                    }
                },
            ),
        )
    },
    // The road signs of a region ({cateId}): "store" links to its stores, "hot" its best sellers,
    // "new" its newest products.
    "CATEGORY_CONTENT" to { call ->
        val regionId = call.params.getValue("cateId")
        val region = shop.regions.firstOrNull { it.str("id") == regionId }
        if (region == null) {
            notFound("region $regionId")
        } else {
            val products = shop.products.filter { shop.regionOf(it) == regionId }
            val stores = shop.stores.filter { it.str("region") == regionId }.sortedBy { it.int("sort") }
            fun section(id: String, style: String, nodes: List<JsonObject>) = buildJsonObject {
                put("ScheduleId", "$regionId-$id")
                put("StyleId", style)
                putJsonObject("Duration") { put("StartTime", now().toLocalDate().atStartOfDay(SHOP_ZONE).toOffsetDateTime().toString()) }
                putJsonArray("Blocks") {
                    addJsonObject { put("BlockId", 1); put("Sort", 1); put("Nodes", JsonArray(nodes)) }
                }
            }
            fun productNode(i: Int, p: JsonObject) = buildJsonObject {
                put("Id", i + 1)
                putJsonObject("Link") { put("Text", p.str("name")); put("Url", productUrl(p.str("id")!!)) }
                putJsonObject("Img") { put("Src", p.str("image")); put("Text", p.str("name")) }
                putJsonObject("ExtraData") { put("ElementType", "prod"); put("Sort", i + 1) }
                putJsonObject("Price") { put("Low", p.price("low")); put("M", p.price("list")); put("P", p.price("sale")) }
            }
            json(
                buildJsonObject {
                    put(
                        "store",
                        section(
                            "store", "SIGN",
                            stores.mapIndexed { i, s ->
                                buildJsonObject {
                                    put("Id", i + 1)
                                    putJsonObject("Link") { put("Text", s.str("name")); put("Url", "https://24h.quavazo.com.tw/store/${s.str("id")}") }
                                    putJsonObject("ExtraData") { put("ElementType", "store"); put("Sort", i + 1) }
                                }
                            },
                        ),
                    )
                    put("hot", section("hot", "PROD", products.sortedByDescending { it.int("sold") }.mapIndexed(::productNode)))
                    put("new", section("new", "PROD", products.sortedByDescending { at(it.str("onSale")) }.mapIndexed(::productNode)))
                },
            )
        }
    },
    // The regions in the order a member is likely to want them: the regions of their orders,
    // cart and wishlist first (most items first), then the rest by sort.
    "PERSONALIZED_CATEGORY" to { call ->
        val counts = shop.interests(call.params["userId"]).mapNotNull { shop.regionOf(it) }.groupingBy { it }.eachCount()
        val order = shop.regions.sortedWith(compareByDescending<JsonObject> { counts[it.str("id")] ?: 0 }.thenBy { it.int("sort") })
            .map { it.str("id")!! }
        json(
            buildJsonObject {
                putJsonArray("signOrder") { order.forEach { add(it) } }
                put("recommendedCount", counts.size)
                putJsonArray("indexOrder") { order.forEach { add(it) } }
            },
        )
    },
)
