// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The product search: keyword results with their filters (categories, price, brands, conditions,
// sort, paging), the brand and category lists of a search, spell check, suggested words, the ads
// of a keyword and the photo (vision) search, all computed from the seed's products.
package stubs.server

import java.io.ByteArrayInputStream
import java.time.OffsetDateTime
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** Page size when the request states no pageCount (guessed). */
private const val PAGE_SIZE = 20

private fun JsonObject.salePrice(): Int = (this["price"] as JsonObject).int("sale")!!

/** Whether the category [id] is [ancestor] or lies under it ("DAAA01" under "DAAA"). */
private fun Shop.isUnder(id: String?, ancestor: String): Boolean {
    var current = id
    while (current != null) {
        if (current == ancestor) return true
        current = categories.firstOrNull { it.str("id") == current }?.str("parent")
    }
    return false
}

/** A category's path from its top category down to it. */
private fun Shop.categoryPath(id: String): List<JsonObject> {
    val path = ArrayList<JsonObject>()
    var current: String? = id
    while (current != null) {
        val category = categories.firstOrNull { it.str("id") == current } ?: break
        path.add(0, category)
        current = category.str("parent")
    }
    return path
}

/**
 * The products a search request selects, before sorting: the keyword (q), the running activity
 * (actid: its products only), the advanced keyword
 * (subq, which op "in" requires and "not" excludes), the road sign (sign: the regions and stores
 * of its nodes), the scope ("24h": stores with 24-hour delivery), the categories (cateid: ids to
 * include, "-id" to exclude; a category takes in those under it), the price range of the sale
 * price (price=min-max), the attributes (attr), the conditions (cond) and books (isBook).
 */
private fun Shop.searchMatches(call: Call): List<JsonObject> {
    val q = call.query["q"].orEmpty()
    var found = if (q.isBlank()) products else search(q)
    call.query["actid"]?.takeIf { it.isNotBlank() }?.let { act ->
        val ids = activityProducts(act).toSet()
        found = found.filter { it in ids }
    }
    call.query["subq"]?.takeIf { it.isNotBlank() }?.let { subq ->
        val hits = search(subq).toSet()
        found = if (call.query["op"] == "not") found.filter { it !in hits } else found.filter { it in hits }
    }
    call.query["sign"]?.takeIf { it.isNotBlank() }?.let { sign ->
        val nodes = roadSigns.firstOrNull { it.str("id") == sign || it.str("id") == "h24/$sign" }?.list("nodes").orEmpty()
        val regionIds = nodes.mapNotNull { it.str("region") }
        val storeIds = nodes.mapNotNull { it.str("store") }
        found = found.filter { p -> p.str("store") in storeIds || regionOf(p) in regionIds }
    }
    if (call.params["scope"] == "24h") found = found.filter { p -> p.str("store")?.let { store(it) }?.bool("is24h") == true }
    val pcategory = call.params["pcategories"].orEmpty().removePrefix("pcategory/").trim('/')
    if (pcategory.isNotEmpty()) found = found.filter { isUnder(it.str("category"), pcategory) }
    val cateIds = call.query["cateid"].orEmpty().split(',').filter { it.isNotBlank() }
    val include = cateIds.filter { !it.startsWith("-") }
    val exclude = cateIds.filter { it.startsWith("-") }.map { it.removePrefix("-") }
    if (include.isNotEmpty()) found = found.filter { p -> include.any { isUnder(p.str("category"), it) } }
    found = found.filter { p -> exclude.none { isUnder(p.str("category"), it) } }
    call.query["price"]?.takeIf { '-' in it }?.let { range ->
        val min = range.substringBefore('-').toIntOrNull() ?: 0
        val max = range.substringAfter('-').toIntOrNull() ?: Int.MAX_VALUE
        found = found.filter { it.salePrice() in min..max }
    }
    // Attribute values are "<attribute id>:<value id>"; a product has those of its specs (guessed
    // form: attribute "spec", value the spec's name).
    val attrs = call.query["attr"].orEmpty().split(',').filter { it.isNotBlank() }
    if (attrs.isNotEmpty()) found = found.filter { p -> attrs.all { a -> a in p.list("specs").map { "spec:" + it.str("name") } } }
    val time = now().toOffsetDateTime()
    for (cond in call.query["cond"].orEmpty().split(',').filter { it.isNotBlank() }) {
        // The seed states no pickup methods of stores, so only "saleable" narrows the result.
        if (cond == "saleable") found = found.filter { p -> p.int("stock")!! > 0 && !OffsetDateTime.parse(p.str("onSale")).isAfter(time) }
    }
    // Books are the products of the region the "Books" road sign leads to (guessed: region DCAA).
    when (call.query["isBook"]) {
        "1" -> found = found.filter { regionOf(it) == "DCAA" }
        "0" -> found = found.filter { regionOf(it) != "DCAA" }
    }
    return found
}

/** The products in the order sort asks for: sales, newest, price up or down, rating; else the search's own order. */
private fun Shop.sorted(found: List<JsonObject>, sort: String?): List<JsonObject> = when (sort) {
    "sale/dc" -> found.sortedByDescending { it.int("sold") ?: 0 }
    "new/dc" -> found.sortedByDescending { OffsetDateTime.parse(it.str("onSale")) }
    "prc/ac" -> found.sortedBy { it.salePrice() }
    "prc/dc" -> found.sortedByDescending { it.salePrice() }
    "top/dc" -> found.sortedByDescending { p -> p.list("comments").mapNotNull { it.int("rating") }.average().takeIf { !it.isNaN() } ?: 0.0 }
    else -> found
}

/** The categories of [found] as a tree from the top categories down, each with how many of [found] it holds. */
private fun Shop.categoryTree(found: List<JsonObject>, parent: String?): JsonArray = buildJsonArray {
    for (category in categories.filter { it.str("parent") == parent }.sortedBy { it.int("sort") }) {
        val id = category.str("id")!!
        val qty = found.count { isUnder(it.str("category"), id) }
        if (qty == 0) continue
        val children = categoryTree(found, id)
        addJsonObject {
            put("Id", id)
            put("Name", category.str("name"))
            put("Nodes", if (children.isEmpty()) JsonNull else children)
            put("Qty", qty)
        }
    }
}

/** The words of the products' names, brands and keywords, lower case. */
private fun Shop.vocabulary(): Set<String> =
    products.flatMap { p -> (listOf(p.str("name"), p.str("brand")) + p.strings("keywords")).filterNotNull() }
        .flatMap { it.lowercase().split(Regex("[^\\p{L}\\p{N}]+")) }.filter { it.length > 1 }.toSet()

private fun editDistance(a: String, b: String): Int {
    val row = IntArray(b.length + 1) { it }
    for (i in 1..a.length) {
        var diagonal = row[0]
        row[0] = i
        for (j in 1..b.length) {
            val above = row[j]
            row[j] = minOf(row[j] + 1, row[j - 1] + 1, diagonal + if (a[i - 1] == b[j - 1]) 0 else 1)
            diagonal = above
        }
    }
    return row[b.length]
}

/** The mean colour of an image as (red, green, blue), null when the bytes are no image. */
private fun meanColour(bytes: ByteArray): Triple<Double, Double, Double>? {
    val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: return null
    var r = 0.0
    var g = 0.0
    var b = 0.0
    for (y in 0 until image.height) for (x in 0 until image.width) {
        val rgb = image.getRGB(x, y)
        r += (rgb shr 16) and 0xFF
        g += (rgb shr 8) and 0xFF
        b += rgb and 0xFF
    }
    val n = (image.width * image.height).toDouble()
    return Triple(r / n, g / n, b / n)
}

fun searchHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    /**
     * One page (page, from 1; pageCount) of the products the request selects, in its sort:
     * each product's full id, name and copy, the count of rows and pages and the sale price range.
     */
    val results: (Call) -> Reply = { call ->
        val started = System.nanoTime()
        val found = shop.sorted(shop.searchMatches(call), call.query["sort"])
        val size = call.query["pageCount"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val prices = found.map { it.salePrice() }
        json(
            buildJsonObject {
                putJsonArray("Prods") {
                    for (p in found.drop((page - 1) * size).take(size)) {
                        addJsonObject { put("Id", fullId(p)); put("Name", p.str("name")); put("Copywrite", p.strings("keywords").joinToString(" ")) }
                    }
                }
                put("QTime", ((System.nanoTime() - started) / 1_000_000).toInt())
                putJsonObject("Range") { put("Max", (prices.maxOrNull() ?: 0).toString()); put("Min", (prices.minOrNull() ?: 0).toString()) }
                put("Subq", call.query["subq"].orEmpty())
                put("TotalPage", (found.size + size - 1) / size)
                put("TotalRows", found.size)
                // 1 when the keyword is one of the hot keywords' words (a product keyword), guessed.
                put("isMust", if (found.any { p -> call.query["q"]?.lowercase() in p.strings("keywords") }) 1 else 0)
                put("q", call.query["q"].orEmpty())
                put("Experiment", JsonNull)
            },
        )
    }
    return mapOf(
        "SEARCH_RESULT_PRODS" to results,
        "SEARCH_RESULT_PRODS_WITH_CATE" to results,
        // The brands of the selected products, each with how many it has.
        "BRAND_SEARCH" to { call ->
            json(
                JsonArray(
                    shop.searchMatches(call).groupBy { it.str("brand")!! }.map { (brand, items) ->
                        buildJsonObject { put("Id", brand); put("Name", brand); put("Qty", items.size); put("Nodes", JsonNull) }
                    },
                ),
            )
        },
        // The attributes of the selected products: their specs, "spec" with one value per spec name.
        "ATTR_SEARCH" to { call ->
            val specs = shop.searchMatches(call).flatMap { p -> p.list("specs").mapNotNull { it.str("name") }.distinct() }
            json(
                JsonArray(
                    if (specs.isEmpty()) emptyList() else listOf(
                        buildJsonObject {
                            put("Id", "spec")
                            put("Name", "spec")
                            put("Qty", specs.size)
                            putJsonArray("Nodes") {
                                add(buildJsonArray { specs.groupingBy { it }.eachCount().forEach { (name, qty) -> addJsonObject { put("Id", name); put("Qty", qty) } } })
                            }
                        },
                    ),
                ),
            )
        },
        "CATEGORIES_SEARCH" to { call -> json(shop.categoryTree(shop.searchMatches(call), null)) },
        /**
         * The categories whose name holds the keyword (or a word of it), as leaves with their
         * path, and the category tree of the selected products; {categoryId} keeps those under it.
         */
        "RELEVANT_CATEGORIES_SEARCH" to { call -> relevantCategories(shop, call) },
        "RELEVANT_CATEGORIES_SEARCH_WITH_CATEGORY_ID" to { call -> relevantCategories(shop, call) },
        /**
         * ?q=: when the keyword finds no product, the spelling that does: each word replaced by the
         * nearest word of the products (at most two edits), with the ids it finds.
         */
        "SPELLCHECKV2" to { call ->
            val q = call.query["q"].orEmpty().trim()
            val words = shop.vocabulary()
            val suggestions = if (q.isBlank() || shop.search(q).isNotEmpty()) emptyList() else {
                val corrected = q.lowercase().split(Regex("\\s+")).map { w ->
                    words.map { it to editDistance(w, it) }.filter { it.second <= 2 }.minByOrNull { it.second }?.first ?: w
                }.joinToString(" ")
                val hits = shop.search(corrected)
                if (hits.isEmpty()) emptyList() else listOf(corrected to hits)
            }
            json(JsonArray(suggestions.map { (name, hits) -> buildJsonObject { put("Name", name); putJsonArray("Ids") { hits.forEach { add(fullId(it)) } } } }))
        },
        /**
         * ?q=: the brands and words of the products that begin with the typed text (any case),
         * brands first, at most ten; Src tells which ("brand" or "keyword", guessed values).
         */
        "SUGGEST_WORDS_CLOUD" to { call ->
            val q = call.query["q"].orEmpty().trim().lowercase()
            val brands = shop.products.mapNotNull { it.str("brand") }.distinct().filter { q.isNotEmpty() && it.lowercase().startsWith(q) }
            val keywords = shop.products.flatMap { it.strings("keywords") + listOfNotNull(it.str("name")) }.distinct()
                .filter { q.isNotEmpty() && it.lowercase().startsWith(q) && it !in brands }
            json(
                JsonArray(
                    (brands.map { it to "brand" } + keywords.map { it to "keyword" }).take(10).map { (name, src) ->
                        buildJsonObject { put("Name", name); put("BU", "24h"); put("Rurl", ""); put("Src", src) }
                    },
                ),
            )
        },
        /**
         * ?q=: the sponsored products of the keyword result
         * space that the keyword finds, as ad cards linking to the product.
         */
        "SEARCH_RESULT_ADS1" to { call ->
            val q = call.query["q"].orEmpty()
            val hits = shop.search(q).map { it.str("id") }.toSet()
            json(
                JsonArray(
                    shop.entries("sponsored").filter { "app_search_keyword_result/KEYWORD" in it.strings("spaces") && it.str("product") in hits }
                        .mapNotNull { shop.product(it.str("product")!!)?.let { p -> it to p } }.map { (ad, p) ->
                            buildJsonObject {
                                putJsonObject("ExtraData") { putJsonObject("Duration") { put("EndTime", JsonNull); put("StartTime", JsonNull) } }
                                putJsonArray("Img") { addJsonObject { put("Src", ad.str("sponsorImg")); put("Title", p.str("name")) } }
                                putJsonObject("Link") { put("Text", p.str("name")); put("Text1", p.str("brand")); put("Text2", ""); put("Text3", ""); put("Url", fullId(p)) }
                            }
                        },
                ),
            )
        },
        /**
         * POST {imageFile: Base64 picture, type, count}: the products whose seed colour (the
         * "visionSearch" section: product id -> "#rrggbb") lies nearest the picture's mean
         * colour, best first, at most count; score 1 for the same colour down to 0 for the
         * farthest. The whole picture is the one object found.
         */
        "VISION_SEARCH" to { call ->
            val request = Json.parseToJsonElement(call.body).jsonObject
            val bytes = runCatching { Base64.getMimeDecoder().decode(request.str("imageFile").orEmpty()) }.getOrNull()
            val colour = bytes?.let { meanColour(it) }
            if (colour == null) {
                json(buildJsonObject { put("Code", "400"); put("Msg", "imageFile is no picture") }, 400)
            } else {
                val count = request.int("count") ?: 30
                val farthest = Math.sqrt(3.0 * 255 * 255)
                val scored = shop.section("visionSearch").mapNotNull { (id, value) ->
                    val p = shop.product(id) ?: return@mapNotNull null
                    val rgb = Integer.parseInt((value as kotlinx.serialization.json.JsonPrimitive).content.removePrefix("#"), 16)
                    val d = Math.sqrt(
                        Math.pow(colour.first - ((rgb shr 16) and 0xFF), 2.0) +
                            Math.pow(colour.second - ((rgb shr 8) and 0xFF), 2.0) +
                            Math.pow(colour.third - (rgb and 0xFF), 2.0),
                    )
                    p to 1 - d / farthest
                }.sortedByDescending { it.second }.take(count)
                val prods = buildJsonArray {
                    scored.forEach { (p, score) -> addJsonObject { put("product_id", fullId(p)); put("product_name", p.str("name")); put("score", score) } }
                }
                val whole = buildJsonArray {
                    for ((x, y) in listOf(0.0 to 0.0, 1.0 to 0.0, 1.0 to 1.0, 0.0 to 1.0)) addJsonObject { put("x", x); put("y", y) }
                }
                val top = scored.firstOrNull()?.first
                val name = top?.let { shop.categoryPath(it.str("category")!!).lastOrNull()?.str("name") } ?: "object"
                json(
                    buildJsonObject {
                        putJsonArray("objects") {
                            addJsonObject {
                                putJsonObject("boundingPoly") { put("normalizedVertices", whole) }
                                put("mid", top?.str("category") ?: "")
                                put("name", name)
                                put("score", scored.firstOrNull()?.second ?: 0.0)
                            }
                        }
                        putJsonArray("prodGroup") {
                            addJsonObject { put("bounding", whole); put("group_name", name); put("group_score", scored.firstOrNull()?.second ?: 0.0); put("prod", prods) }
                        }
                        put("prodList", prods)
                    },
                )
            }
        },
    )
}

private fun relevantCategories(shop: Shop, call: Call): Reply {
    val found = shop.searchMatches(call).let { list ->
        call.params["categoryId"]?.let { id -> list.filter { shop.isUnder(it.str("category"), id) } } ?: list
    }
    val words = call.query["q"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
    val matched = shop.categories.filter { c ->
        val name = c.str("name").orEmpty().lowercase()
        words.isNotEmpty() && words.any { it in name } && found.any { shop.isUnder(it.str("category"), c.str("id")!!) }
    }
    fun node(c: JsonObject) = buildJsonObject {
        put("Id", c.str("id"))
        put("Name", c.str("name"))
        put("Nodes", JsonNull)
        put("Qty", found.count { shop.isUnder(it.str("category"), c.str("id")!!) })
    }
    return json(
        buildJsonObject {
            putJsonArray("KeywordMatchedPCategories") {
                for (c in matched) {
                    val path = shop.categoryPath(c.str("id")!!)
                    addJsonObject {
                        put("Id", c.str("id"))
                        put("Name", c.str("name"))
                        put("FatherName", path.dropLast(1).lastOrNull()?.str("name"))
                        put("Level", path.size)
                        put("isLastLevel", shop.categories.none { it.str("parent") == c.str("id") })
                        put("FullPCategoryPath", JsonArray(path.map { node(it) }))
                    }
                }
            }
            put("OriginalPCategories", shop.categoryTree(found, null))
        },
    )
}
