// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The home page: its block layout and the automatic theme areas, built from the seed's layout
// and products.
package stubs.server

import java.time.OffsetDateTime
import java.time.ZonedDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The web address of a product page; the seed's domain-source rules route it to the product screen. */
fun productUrl(id: String) = "https://24h.m.exampleshop.example/prod/$id"

/** The time a preview asks for ("ts", epoch seconds or milliseconds), else now. */
private fun viewTime(call: Call): ZonedDateTime =
    call.query["ts"]?.toLongOrNull()?.let { ts ->
        val millis = if (ts < 100_000_000_000L) ts * 1000 else ts
        ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), SHOP_ZONE)
    } ?: now()

/** Whether the entry's optional "start" .. "end" period holds [time]. */
private fun JsonObject.runsAt(time: ZonedDateTime): Boolean {
    val at = time.toOffsetDateTime()
    return str("start")?.let { !OffsetDateTime.parse(it).isAfter(at) } != false &&
        str("end")?.let { OffsetDateTime.parse(it).isAfter(at) } != false
}

/** A layout node: a product ("product" id) shows its image, name and price; else an image link. */
private fun indexNode(shop: Shop, node: JsonObject, sort: Int): JsonObject? {
    val productId = node.str("product")
    if (productId != null) {
        val product = shop.product(productId) ?: return null
        val price = product["price"] as JsonObject
        return buildJsonObject {
            put("ElementType", "prod")
            put("Id", productId)
            put("ImgSrc", product.str("image"))
            putJsonObject("Link") {
                put("Text", product.str("name"))
                put("Text1", "$" + price.int("sale"))
                put("Url", productUrl(productId))
            }
            put("Sort", sort)
        }
    }
    return buildJsonObject {
        put("ElementType", "url")
        put("Id", "")
        put("ImgSrc", node.str("image"))
        putJsonObject("Link") {
            put("ImgSrc", node.str("image"))
            put("Text", node.str("text"))
            put("Url", node.str("url"))
        }
        put("Sort", sort)
    }
}

fun homeHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // [?op=preview&ts=]: the layout blocks running now (or at ts); a block with "sellers" lists
    // that many best-selling products in stock.
    "HOMEPAGE_LAYOUT_V2" to { call ->
        val time = viewTime(call)
        val blocks = shop.entries("homeLayout").filter { it.runsAt(time) }.map { block ->
            val nodes = block.int("sellers")?.let { count ->
                shop.products.filter { it.int("stock")!! > 0 }.sortedByDescending { it.int("sold") }.take(count)
                    .map { buildJsonObject { put("product", it.str("id")) } }
            } ?: block.list("nodes")
            buildJsonObject {
                put("BlockId", block.str("BlockId"))
                put("StyleId", block.str("StyleId"))
                block.str("Remark")?.let { put("Remark", it) }
                put("Nodes", JsonArray(nodes.mapIndexedNotNull { i, node -> indexNode(shop, node, i + 1) }))
            }
        }
        json(JsonArray(blocks))
    },
    "AUTO_THEME_API" to { json(autoThemes(shop, now())) },
    "AUTO_THEME_PREVIEW_API" to { call -> json(autoThemes(shop, viewTime(call))) },
)

/**
 * Name -> theme area running at [time]. A seed block is one node (an image link or a product), or
 * a group ("store", "region" or "brand") that becomes its banner followed by its products.
 */
private fun autoThemes(shop: Shop, time: ZonedDateTime): JsonObject = buildJsonObject {
    for ((name, value) in shop.section("autoThemes")) {
        val theme = value as JsonObject
        if (!theme.runsAt(time)) continue
        putJsonObject(name) {
            putJsonArray("Blocks") {
                theme.list("blocks").forEachIndexed { i, block ->
                    val nodes = groupNodes(shop, block) ?: listOfNotNull(indexNode(shop, block, 1))
                    if (nodes.isEmpty()) return@forEachIndexed
                    add(
                        buildJsonObject {
                            put("BlockId", i + 1)
                            putJsonArray("Nodes") {
                                nodes.forEachIndexed { j, node ->
                                    val link = node["Link"] as JsonObject
                                    add(
                                        buildJsonObject {
                                            put("Id", j + 1)
                                            putJsonObject("Img") { put("Src", node.str("ImgSrc")); put("Text", link.str("Text")) }
                                            putJsonObject("Link") {
                                                put("Url", link.str("Url"))
                                                put("Text", link.str("Text"))
                                                link.str("Text1")?.let { put("Text1", it) }
                                            }
                                            put("Sort", j + 1)
                                        },
                                    )
                                }
                            }
                            put("Sort", i + 1)
                        },
                    )
                }
            }
            putJsonObject("Duration") { put("StartTime", theme.str("start")); put("EndTime", theme.str("end")) }
            put("Name", theme.str("Name"))
            put("ScheduleId", theme.str("ScheduleId"))
            put("SectionName", theme.str("SectionName"))
            put("Sort", theme.str("Sort"))
            put("AnchorPoint", theme["AnchorPoint"] ?: kotlinx.serialization.json.JsonNull)
        }
    }
}

/**
 * The nodes of a group block, null for a block that names no group: the group's banner (its name,
 * the seed's "text1", its link, the seed's image or else its best seller's) and then its products
 * in stock, most sold first; none when it has none in stock. A store or region links to its page,
 * a brand to the store of its best seller.
 */
private fun groupNodes(shop: Shop, block: JsonObject): List<JsonObject>? {
    val storeId = block.str("store")
    val regionId = block.str("region")
    val brand = block.str("brand")
    val name = when {
        storeId != null -> shop.store(storeId)?.str("name")
        regionId != null -> shop.region(regionId)?.str("name")
        else -> brand ?: return null
    } ?: return emptyList()
    val products = shop.products.filter { p ->
        p.int("stock")!! > 0 && when {
            storeId != null -> p.str("store") == storeId
            regionId != null -> shop.regionOf(p) == regionId
            else -> p.str("brand") == brand
        }
    }.sortedByDescending { it.int("sold") }
    val top = products.firstOrNull() ?: return emptyList()
    val url = when {
        storeId != null -> storeUrl(storeId)
        regionId != null -> regionUrl(regionId)
        else -> storeUrl(top.str("store")!!)
    }
    val banner = buildJsonObject {
        put("ImgSrc", block.str("image") ?: top.str("image"))
        putJsonObject("Link") {
            put("Text", name)
            block.str("text1")?.let { put("Text1", it) }
            put("Url", url)
        }
    }
    return listOf(banner) + products.mapIndexedNotNull { i, p -> indexNode(shop, buildJsonObject { put("product", p.str("id")) }, i + 2) }
}
