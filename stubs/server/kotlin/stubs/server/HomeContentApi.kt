// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The content blocks of the home page (videos, card offers, special sales, best sellers) and
// the region lists and the road signs with their sections, computed from the seed's products.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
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
// Slot times as the app reads them (DateTimeFormats.dateTimeFormat), in the shop's zone.
private val SALE_CLOCK: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val SALE_SLOT: DateTimeFormatter = DateTimeFormatter.ofPattern("'S'yyyyMMdd-HH")

private fun JsonObject.price(kind: String): Int = (this["price"] as JsonObject).int(kind)!!

private fun at(text: String?): OffsetDateTime? = text?.let { OffsetDateTime.parse(it) }

private val VIDEO_TIME: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

fun homeContentHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // The videos shown now, by their sort; isLive is 1 while the video's live broadcast has not ended
    // (the app tells coming soon from live now by the times).
    "VIDEO_COLLECTION" to {
        val time = now().toOffsetDateTime()
        val videos = shop.entries("videos").filter { it.isCurrent("StartTime", "EndTime") }.sortedBy { it.int("Sort") }
        json(
            JsonArray(
                videos.map { video ->
                    val live = at(video.str("LiveEndTime"))!!.isAfter(time)
                    // The times as the app parses them ("2026/12/01 19:00:00", shop time).
                    val times = listOf("StartTime", "EndTime", "LiveStartTime", "LiveEndTime").associateWith {
                        kotlinx.serialization.json.JsonPrimitive(at(video.str(it))!!.atZoneSameInstant(SHOP_ZONE).format(VIDEO_TIME))
                    }
                    JsonObject(video.without("products") + times + ("isLive" to kotlinx.serialization.json.JsonPrimitive(if (live) 1 else 0)))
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
    // slots of that day, else today's and the coming ones; each with its status and its products'
    // stock. A seed slot starts and ends the given hours from the current hour (so some slot is on
    // sale whenever it is asked) and is named by its start, "S<yyyyMMdd>-<HH>".
    "CMS_SALE_URL" to { call ->
        val slotId = call.query["slot"].takeIf { call.tail == "/preview" }
        val day = call.query["timestamp"]?.toLongOrNull()
            ?.let { java.time.Instant.ofEpochSecond(it).atZone(SHOP_ZONE).toLocalDate() }
        val current = now()
        val time = current.toOffsetDateTime()
        val hour = current.truncatedTo(java.time.temporal.ChronoUnit.HOURS)
        val slots = shop.entries("specialSales").map { slot ->
            Triple(slot, hour.plusHours(slot.int("startHours")!!.toLong()), hour.plusHours(slot.int("endHours")!!.toLong()))
        }.filter { (_, start, end) ->
            when {
                slotId != null -> start.format(SALE_SLOT) == slotId
                day != null -> start.toLocalDate() == day
                else -> !end.toLocalDate().isBefore(current.toLocalDate())
            }
        }.sortedBy { it.second }
        json(
            buildJsonObject {
                putJsonArray("data") {
                    for ((slot, start, zonedEnd) in slots) {
                        val end = zonedEnd.toOffsetDateTime()
                        addJsonObject {
                            put("slot", start.format(SALE_SLOT))
                            put("date", start.format(SALE_DATE))
                            put("time", start.format(SALE_TIME))
                            put("status", if (start.toOffsetDateTime().isAfter(time)) "coming" else if (end.isAfter(time)) "onsale" else "end")
                            put("startTime", start.format(SALE_CLOCK))
                            put("endTime", zonedEnd.format(SALE_CLOCK))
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
    // Best sellers by top category: per category (Link.Text1 its id, which its road sign carries
    // after "h24/") its products in stock under their full ids, most sold first.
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
                                            put("Id", fullId(p))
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
                                    put("Url", storeUrl(store.str("id")!!))
                                    put("isEBook", if (store.bool("isEbook")) 1 else 0)
                                }
                            }
                        }
                        put("Sort", region.int("sort"))
                        put("Url", regionUrl(region.str("id")!!))
                    }
                },
            ),
        )
    },
    // The road signs, each with its nodes: the regions (Type 0) and stores (Type 1) it leads to.
    "CATEGORY" to {
        json(
            JsonArray(
                shop.roadSigns.map { sign ->
                    buildJsonObject {
                        put("Id", sign.str("id"))
                        put("Name", sign.str("name"))
                        putJsonArray("Nodes") {
                            sign.list("nodes").forEachIndexed { i, node ->
                                val region = node.str("region")?.let { shop.region(it) }
                                val store = node.str("store")?.let { shop.store(it) }
                                val target = region ?: store ?: return@forEachIndexed
                                addJsonObject {
                                    put("Id", target.str("id"))
                                    put("Name", target.str("name"))
                                    put("Sort", i + 1)
                                    put("Url", if (region != null) regionUrl(target.str("id")!!) else storeUrl(target.str("id")!!))
                                    put("Icon", node.str("icon"))
                                    put("isClothing", 0)
                                    put("isEBook", if (shop.signStores(node).any { it.bool("isEbook") }) 1 else 0)
                                    put("Type", if (region != null) 0 else 1)
                                }
                            }
                        }
                        put("Sort", sign.int("sort"))
                        put("Url", sign.str("url"))
                    }
                },
            ),
        )
    },
    // The sections of a road sign ({cateId}, its id without "h24/"; a path the app extends, e.g.
    // with a time, is the same sign), from the products of its regions and stores: "hero" a
    // banner per store (its best seller's picture), "hot1" its products in stock by sales, one a
    // block (the bare product id as link), "bestseller" (style 5) its ten best sellers, "hit1" its
    // products in stock with the deepest discount (node 1 the header), "window1" a block per
    // store with products in stock (node 1 the store, products from node 7), "brand1" a block
    // per brand (node 1 the brand, products from node 3). Product nodes state the price shown
    // (low, else sale, else list) as Text1 and the list price as Text2.
    "CATEGORY_CONTENT" to { call ->
        val signId = call.params.getValue("cateId")
        val sign = shop.roadSigns.firstOrNull { it.str("id")!!.removePrefix("h24/") == signId }
        if (sign == null) {
            notFound("road sign $signId")
        } else {
            val stores = sign.list("nodes").flatMap { shop.signStores(it) }.distinct()
            val products = shop.products.filter { p -> stores.any { it.str("id") == p.str("store") } }
                .sortedByDescending { it.int("sold") }
            val start = now().toLocalDate().atStartOfDay(SHOP_ZONE).toOffsetDateTime().toString()
            fun section(key: String, style: String, blocks: List<List<JsonObject>>) = buildJsonObject {
                put("ScheduleId", "$signId-$key")
                put("StyleId", style)
                putJsonObject("Duration") { put("StartTime", start) }
                putJsonArray("Blocks") {
                    blocks.forEachIndexed { i, nodes -> addJsonObject { put("BlockId", i + 1); put("Sort", i + 1); put("Nodes", JsonArray(nodes)) } }
                }
            }
            fun node(id: Int, text: String?, text1: String?, url: String?, image: String?, type: String, price: JsonObject? = null, text2: String? = null) = buildJsonObject {
                put("Id", id)
                putJsonObject("Link") { put("Text", text); put("Text1", text1); put("Text2", text2); put("Background", JsonNull); put("Url", url) }
                if (image == null) put("Img", JsonNull) else putJsonObject("Img") { put("Src", image); put("Text", text) }
                putJsonObject("ExtraData") { put("ElementType", type); put("Sort", id); put("Icon", JsonNull) }
                put("Nodes", JsonNull)
                price?.let { p -> putJsonObject("Price") { put("Low", p.int("low")); put("M", p.int("list")); put("P", p.int("sale")) } }
            }
            val inStock = products.filter { it.int("stock")!! > 0 }
            fun productNode(id: Int, p: JsonObject) =
                node(id, p.str("name"), (listOf("low", "sale").map { p.price(it) }.firstOrNull { it > 0 } ?: p.price("list")).toString(),
                    productUrl(p.str("id")!!), p.str("image"), "prod", text2 = p.price("list").toString())
            val deals = inStock.filter { it.price("sale") < it.price("list") }.sortedBy { it.price("sale").toDouble() / it.price("list") }.take(10)
            val windows = stores.mapNotNull { s ->
                val sold = inStock.filter { it.str("store") == s.str("id") }.take(24).ifEmpty { return@mapNotNull null }
                listOf(node(1, s.str("name"), null, storeUrl(s.str("id")!!), null, "store")) + sold.mapIndexed { i, p -> productNode(i + 7, p) }
            }
            val brands = inStock.groupBy { it.str("brand") }.map { (brand, items) ->
                listOf(node(1, brand, null, null, null, "brand")) + items.mapIndexed { i, p -> productNode(i + 3, p) }
            }
            val heroes = stores.mapNotNull { s ->
                val top = products.firstOrNull { it.str("store") == s.str("id") } ?: return@mapNotNull null
                listOf(node(1, s.str("name"), null, storeUrl(s.str("id")!!), top.str("image"), "url"))
            }
            json(
                buildJsonObject {
                    if (heroes.isNotEmpty()) put("hero", section("hero", "1", heroes))
                    if (inStock.isNotEmpty()) {
                        put("hot1", section("hot1", "2", inStock.map { p -> listOf(node(1, p.str("name"), p.price("sale").toString(), p.str("id")!!, p.str("image"), "prod")) }))
                        put(
                            "bestseller",
                            section(
                                "bestseller", "5",
                                listOf(inStock.take(10).mapIndexed { i, p -> node(i + 1, p.str("name"), p.price("sale").toString(), productUrl(p.str("id")!!), p.str("image"), "prod", p["price"] as JsonObject) }),
                            ),
                        )
                        put("brand1", section("brand1", "6", brands))
                    }
                    if (deals.isNotEmpty()) {
                        put("hit1", section("hit1", "3", listOf(listOf(node(1, sign.str("name"), null, sign.str("url"), null, "url")) + deals.mapIndexed { i, p -> productNode(i + 2, p) })))
                    }
                    if (windows.isNotEmpty()) put("window1", section("window1", "4", windows))
                },
            )
        }
    },
    // The road signs in the order a member is likely to want them: the signs leading to the
    // products of their orders, cart and wishlist first (most items first), then the rest by sort;
    // ids without "h24/". recommendedCount is how many signs lead to such products.
    "PERSONALIZED_CATEGORY" to { call ->
        val interests = shop.interests(call.params["userId"]).mapNotNull { it.str("store") }
        val signs = shop.roadSigns.filter { it.str("id")!!.startsWith("h24/") }
        val counts = signs.associateWith { sign ->
            val stores = sign.list("nodes").flatMap { shop.signStores(it) }.mapNotNull { it.str("id") }.toSet()
            interests.count { it in stores }
        }
        val order = signs.sortedWith(compareByDescending<JsonObject> { counts.getValue(it) }.thenBy { it.int("sort") })
            .map { it.str("id")!!.removePrefix("h24/") }
        json(
            buildJsonObject {
                putJsonArray("signOrder") { order.forEach { add(it) } }
                put("recommendedCount", counts.values.count { it > 0 })
                putJsonArray("indexOrder") { order.forEach { add(it) } }
            },
        )
    },
    // [?_=time]: the ids of the regions of the entertainment area.
    "ENTAREA_DATA" to {
        json(buildJsonArray { shop.regions.filter { it.bool("entArea") }.sortedBy { it.int("sort") }.forEach { add(it.str("id")) } })
    },
)

/** The web address of a region page, as the seed's domain-source rules route it. */
fun regionUrl(id: String) = "https://24h.m.exampleshop.example/region/$id"

/** The web address of a store page, as the seed's domain-source rules route it. */
fun storeUrl(id: String) = "https://24h.m.exampleshop.example/store/$id"

/** The stores a road-sign node leads to: the store, or the stores of the region. */
private fun Shop.signStores(node: JsonObject): List<JsonObject> =
    node.str("store")?.let { listOfNotNull(store(it)) } ?: stores.filter { it.str("region") == node.str("region") }
