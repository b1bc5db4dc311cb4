// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// Region, store, category and activity pages: a region's data and its road signs, its coupon and
// new products, an activity's products, store data and recommendations, and the page API's region,
// store, category and promotion pages, computed from the seed's regions, stores, categories,
// products, road signs and "regionPages".
package stubs.server

import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The page data of a region, a store or the activities, from the seed's "regionPages". */
private fun Shop.pages(kind: String): JsonObject = section("regionPages").section(kind)

private fun Shop.activities(): List<JsonObject> = section("regionPages").list("activities")

private fun Shop.activity(id: String): JsonObject? = activities().firstOrNull { it.str("id") == id }

private fun Shop.regionProducts(regionId: String): List<JsonObject> = products.filter { regionOf(it) == regionId }

private fun JsonObject.onSaleNow(): Boolean = !OffsetDateTime.parse(str("onSale")).isAfter(now().toOffsetDateTime())

/** A product as the region lists state it (RegionCouponProdData): full id, its store and the sale price. */
private fun Shop.listProduct(p: JsonObject): JsonObject {
    val store = store(p.str("store")!!)
    return buildJsonObject {
        put("Id", fullId(p))
        put("StoreId", p.str("store"))
        put("PicS", p.str("image"))
        put("PicB", p.str("image"))
        put("Name", p.str("name"))
        put("Nick", p.str("name"))
        put("Price", (p["price"] as JsonObject).int("sale"))
        put("isSpec", if (p.list("specs").isNotEmpty()) 1 else 0)
        put("Author", if (store?.bool("isEbook") == true) p.str("brand") else "")
        put("Brand", p.str("brand"))
        put("PublishDate", p.str("onSale")!!.substring(0, 10).replace('-', '/'))
        put("isPreOrder24h", if (p.onSaleNow()) "0" else "1")
        put("isWarranty", "0")
        put("isFresh", "0")
        put("ShipType", if (store?.bool("is24h") == true) "24h" else "")
        put("isO2O", "0")
        put("isEbook", if (store?.bool("isEbook") == true) 1 else 0)
        put("isSubscription", 0)
        put("Subscription", 0)
    }
}

/** One page of [list]: the app sends a 0-based [offset] (the activity list a 1-based one) and a page size. */
private fun <T> List<T>.page(call: Call, firstOffset: Int = 0): List<T> {
    val offset = ((call.query["offset"]?.toIntOrNull() ?: firstOffset) - firstOffset).coerceAtLeast(0)
    val limit = call.query["limit"]?.toIntOrNull() ?: size
    return drop(offset).take(limit)
}

/** New products of a region: those on sale, newest first. Guess: the stand-in sets no age limit. */
private fun Shop.newProducts(regionId: String): List<JsonObject> =
    regionProducts(regionId).filter { it.onSaleNow() }.sortedByDescending { OffsetDateTime.parse(it.str("onSale")) }

/** The products of an activity that is running now, in the activity's order. */
internal fun Shop.activityProducts(id: String): List<JsonObject> =
    activity(id)?.takeIf { it.isCurrent() }?.strings("products").orEmpty().mapNotNull { product(it) }

private fun crumb(type: String, name: String?, url: String) = buildJsonObject {
    put("Type", type)
    put("Name", name)
    put("Url", url)
}

/** The breadcrumb of a region, store or category page, from its region down. */
private fun Shop.path(regionId: String?, storeId: String? = null): JsonArray = buildJsonArray {
    regionId?.let { region(it) }?.let { add(crumb("region", it.str("name"), "/region/${it.str("id")}")) }
    storeId?.let { store(it) }?.let { add(crumb("store", it.str("name"), "/store/${it.str("id")}")) }
}

/** The side menu of a region's pages: the categories under the region's own, by sort, each with its sub-categories. */
private fun Shop.sideMenu(regionId: String?): JsonArray = buildJsonArray {
    val tops = regionId?.let { region(it) }?.strings("categories").orEmpty()
    val isPick = pages("regions").section(regionId ?: "").int("isPick") ?: 0
    fun children(parent: String?) = categories.filter { it.str("parent") == parent }.sortedBy { it.int("sort") }
    tops.flatMap { children(it) }.forEach { category ->
        addJsonObject {
            put("Id", category.str("id"))
            put("Name", category.str("name"))
            put("Type", "category")
            put("Path", "/category/${category.str("id")}")
            putJsonArray("List") {
                children(category.str("id")).forEach { sub ->
                    addJsonObject {
                        put("Id", sub.str("id"))
                        put("Name", sub.str("name"))
                        put("isPick", isPick)
                        put("Type", "category")
                        put("Path", "/category/${sub.str("id")}")
                    }
                }
            }
        }
    }
}

/** A region page's section (pageapi.Section) from the seed; only sections whose schedule runs now are shown. */
private fun Shop.pageSection(section: JsonObject): JsonObject = buildJsonObject {
    put("isAutomatic", section.int("automatic") ?: 0)
    put("sectionId", section.str("id"))
    put("templateName", section.str("template"))
    putJsonObject("schedule") {
        put("layoutCode", section.str("layout"))
        put("scheduleId", section.str("schedule"))
        put("scheduleName", section.str("scheduleName"))
        put("startDate", section.str("start"))
        put("endDate", section.str("end"))
        putJsonObject("contents") {
            put("title", section.str("title"))
            put("moreLink", section.str("moreLink"))
            putJsonArray("data") {
                if (section.list("images").isNotEmpty()) addJsonObject {
                    putJsonObject("image") {
                        put("title", section.str("title"))
                        put("list", JsonArray(section.list("images")))
                    }
                }
                val products = section.strings("products").mapNotNull { product(it) }
                if (products.isNotEmpty()) addJsonObject {
                    putJsonObject("product") {
                        put("title", section.str("title"))
                        put("moreLink", section.str("moreLink"))
                        putJsonArray("list") {
                            products.forEach { p ->
                                addJsonObject {
                                    put("id", fullId(p))
                                    put("linkPath", "/prod/${p.str("id")}")
                                    put("imgType", "S")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** An activity as the promotion of a store page states it (pageapi.Promotion). */
private fun promotion(activity: JsonObject): JsonObject = buildJsonObject {
    put("ActId", activity.str("id"))
    put("ActName", activity.str("name"))
    putJsonObject("Description") { description(activity) }
    put("EndDate", activity.str("end"))
    put("IsDisplayRegion", activity.int("isDisplayRegion") ?: 0)
    put("Region", activity.str("region"))
    put("StartDate", activity.str("start"))
    put("Url", activity.str("url"))
}

private fun kotlinx.serialization.json.JsonObjectBuilder.description(activity: JsonObject) {
    put("Detail", JsonArray(activity.strings("detail").map { JsonPrimitive(it) }))
    put("Short", activity.str("short"))
    put("Full", activity.str("full"))
    put("Min", activity.str("min"))
}

/** A store page (pageapi.StoreData); [activity] is the promotion it shows, else the store's running activity. */
private fun Shop.storePage(store: JsonObject, activity: JsonObject?): JsonObject {
    val id = store.str("id")!!
    val extra = pages("stores").section(id)
    val running = activity ?: activities().firstOrNull { it.isCurrent() && id in it.strings("stores") }
    return buildJsonObject {
        put("isShowPage", 1)
        put("Title", store.str("name"))
        put("CategoryPath", path(store.str("region"), id))
        put("isPick", extra.int("isPick") ?: 0)
        put("isNC17", if (store.bool("nc17")) 1 else 0)
        put("isVip", extra.int("isVip") ?: 0)
        putJsonObject("Extra") {
            put("Amount", extra.str("amount") ?: "")
            put("Fee", extra.str("fee") ?: "")
            put("Intro", extra.str("intro") ?: "")
        }
        put("SideMenu", sideMenu(store.str("region")))
        running?.let { put("Promotion", promotion(it)) }
    }
}

/** An activity's page (pageapi.StoreData): its name, its region's path and menu, the activity as promotion. */
private fun Shop.activityPage(activity: JsonObject): JsonObject = buildJsonObject {
    val regionId = activity.str("region")
    put("isShowPage", if (activity.isCurrent()) 1 else 0)
    put("Title", activity.str("name"))
    put("CategoryPath", path(regionId))
    put("isPick", pages("regions").section(regionId ?: "").int("isPick") ?: 0)
    put("isNC17", if (regionId?.let { region(it) }?.bool("nc17") == true) 1 else 0)
    put("SideMenu", sideMenu(regionId))
    put("Promotion", promotion(activity))
}

/** The page API ("/region/DAAA", "/store/DAAA01", "/store?activity=...", "/category/...", "/promotion/..."). */
private fun Shop.page(call: Call): Reply {
    val path = call.tail.trim('/')
    val kind = path.substringBefore('/')
    val id = path.substringAfter('/', "")
    return when {
        kind == "region" -> {
            val region = region(id) ?: return notFound("region $id")
            val extra = pages("regions").section(id)
            json(buildJsonObject {
                put("isShowPage", 1)
                put("isNC17", if (region.bool("nc17")) 1 else 0)
                put("isEnterprise", if (region.bool("entArea")) 1 else 0)
                put("Title", region.str("name"))
                put("Keyword", extra.str("keyword") ?: "")
                put("Description", extra.str("description") ?: "")
                put("Sections", JsonArray(extra.list("sections").filter { it.isCurrent() }.map { pageSection(it) }))
                put("CategoryPath", path(id))
                put("SideMenu", sideMenu(id))
            })
        }
        kind == "store" && id.isEmpty() -> {
            val activity = call.query["activity"]?.let { activity(it) } ?: return notFound("activity ${call.query["activity"]}")
            json(activityPage(activity))
        }
        kind == "store" -> json(storePage(store(id) ?: return notFound("store $id"), null))
        // A promotion page: the activity, shown for the region the app asks for when it has one.
        kind == "promotion" -> {
            val activity = activity(id) ?: return notFound("promotion $id")
            val region = call.query["region"]?.takeIf { it.isNotBlank() }
            json(activityPage(if (region == null) activity else JsonObject(activity + ("region" to JsonPrimitive(region)))))
        }
        kind == "category" -> {
            val category = categories.firstOrNull { it.str("id") == id } ?: return notFound("category $id")
            // The region of a category: its top ancestor.
            var top = category
            while (top.str("parent") != null) top = categories.firstOrNull { it.str("id") == top.str("parent") } ?: break
            json(buildJsonObject {
                put("isShowPage", 1)
                put("Title", category.str("name"))
                put("CategoryPath", JsonArray(path(top.str("id")) + crumb("category", category.str("name"), "/category/$id")))
                put("SideMenu", sideMenu(top.str("id")))
            })
        }
        else -> notFound("page $path")
    }
}

/** The store data of STORES (network.model.store.StoreInfoData). */
private fun Shop.storeInfo(store: JsonObject): JsonObject {
    val extra = pages("stores").section(store.str("id")!!)
    return buildJsonObject {
        put("Id", store.str("id"))
        put("OriginId", extra.str("originId") ?: store.str("id"))
        put("Name", store.str("name"))
        put("Sort", store.int("sort") ?: 0)
        put("is24h", if (store.bool("is24h")) 1 else 0)
        put("isVip", extra.int("isVip") ?: 0)
        put("isPick", extra.int("isPick") ?: 0)
        put("isNC17", if (store.bool("nc17")) 1 else 0)
        putJsonObject("Extra") {
            put("Amount", extra.str("amount") ?: "")
            put("Fee", extra.str("fee") ?: "")
            put("Intro", extra.str("intro") ?: "")
        }
        put("isNFC", extra.int("isNFC") ?: 0)
        put("isEbook", if (store.bool("isEbook")) 1 else 0)
    }
}

/**
 * A store's recommendation blocks (StoreRecommendData): product nodes link the product id; the
 * nodes of products not on sale or sold out are left out.
 */
private fun Shop.storeRecommend(storeId: String): JsonArray = buildJsonArray {
    pages("stores").section(storeId).list("recommend").forEach { block ->
        addJsonObject {
            put("BlockId", block.str("blockId"))
            put("StyleId", block.str("styleId"))
            putJsonArray("Nodes") {
                block.list("nodes").mapNotNull { node ->
                    if (node.str("type") != "prod") node
                    else product(node.str("product")!!)?.takeIf { it.onSaleNow() && (it.int("stock") ?: 0) > 0 }?.let { p ->
                        JsonObject(node + mapOf("img" to JsonPrimitive(p.str("image")), "text" to JsonPrimitive(p.str("name")), "url" to JsonPrimitive(fullId(p))))
                    }
                }.forEachIndexed { index, node ->
                    addJsonObject {
                        put("Sort", index + 1)
                        putJsonObject("Link") {
                            put("Text", node.str("text") ?: "")
                            put("Text1", node.str("text1") ?: "")
                            put("Url", node.str("url") ?: "")
                        }
                        put("ImgSrc", node.str("img") ?: "")
                        put("_Src", node.str("img") ?: "")
                        put("ElementType", node.str("type"))
                    }
                }
            }
        }
    }
}

/**
 * The products a region product list's filter search covers: those of the store, category or
 * region named by "cateid" (ids starting with "-" are left out), of the running activity "actid",
 * with the advanced keyword ("subq", kept or left out by "op") and the price range ("price").
 */
private fun Shop.filterSearchProducts(call: Call): List<JsonObject> {
    var found = call.query["actid"]?.takeIf { it.isNotBlank() }?.let { activityProducts(it) } ?: products
    fun inPlace(p: JsonObject, id: String) =
        p.str("store") == id || regionOf(p) == id || p.str("category")?.startsWith(id) == true
    val cateIds = call.query["cateid"].orEmpty().split(',').filter { it.isNotBlank() }
    val include = cateIds.filter { !it.startsWith("-") }
    val exclude = cateIds.filter { it.startsWith("-") }.map { it.removePrefix("-") }
    if (include.isNotEmpty()) found = found.filter { p -> include.any { inPlace(p, it) } }
    found = found.filter { p -> exclude.none { inPlace(p, it) } }
    call.query["subq"]?.takeIf { it.isNotBlank() }?.let { subq ->
        val hits = search(subq).toSet()
        found = if (call.query["op"] == "not") found.filter { it !in hits } else found.filter { it in hits }
    }
    call.query["price"]?.takeIf { '-' in it }?.let { range ->
        val min = range.substringBefore('-').toIntOrNull() ?: 0
        val max = range.substringAfter('-').toIntOrNull() ?: Int.MAX_VALUE
        found = found.filter { (it["price"] as JsonObject).int("sale")!! in min..max }
    }
    return found
}

fun regionHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // The attribute groups of a region product list's filter sheet (GroupAttrData): the products'
    // specs as one group "spec", each spec name an option with how many products have it (the
    // same attribute form as the search's ATTR_SEARCH).
    "GROUP_ATTR_SEARCH" to { call ->
        val specs = shop.filterSearchProducts(call).flatMap { p -> p.list("specs").mapNotNull { it.str("name") }.distinct() }
        json(buildJsonArray {
            if (specs.isNotEmpty()) addJsonObject {
                put("Id", "spec")
                put("Name", "spec")
                put("Qty", specs.size)
                putJsonArray("CategoryOptions") {}
                putJsonArray("OtherOptions") {
                    addJsonObject {
                        put("CategoryId", "spec")
                        put("CategoryName", "spec")
                        putJsonArray("Options") {
                            specs.groupingBy { it }.eachCount().forEach { (name, qty) ->
                                addJsonObject { put("Id", name); put("Name", name); put("Qty", qty) }
                            }
                        }
                    }
                }
            }
        })
    },
    // The regions asked for ("DAAA,DBAA"), in that order; an unknown id gives null in its place.
    "REGIONS" to { call ->
        json(JsonArray(call.params["regionIds"].orEmpty().split(',').filter { it.isNotBlank() }.map { id ->
            val region = shop.region(id) ?: return@map kotlinx.serialization.json.JsonNull
            val extra = shop.pages("regions").section(id)
            buildJsonObject {
                put("Id", id)
                put("Name", region.str("name"))
                put("isVip", extra.int("isVip") ?: 0)
                put("isPick", extra.int("isPick") ?: 0)
                putJsonObject("Extra") {
                    put("Amount", extra.str("amount") ?: "")
                    put("Fee", extra.str("fee") ?: "")
                }
                put("isClothing", extra.int("isClothing") ?: 0)
                put("isEBook", extra.int("isEBook") ?: 0)
            }
        }))
    },
    // The road signs the region stands under; the app takes the first. Guess: the most specific
    // sign (the one listing the fewest regions) comes first, then by the signs' sort.
    "CATEGORY_SIGN_CHECK" to { call ->
        val id = call.params["regionId"].orEmpty()
        json(JsonArray(shop.roadSigns.filter { sign -> sign.list("nodes").any { it.str("region") == id } }
            .sortedBy { sign -> sign.list("nodes").count { it.str("region") != null } }.map {
            buildJsonObject { put("Id", it.str("id")); put("Name", it.str("name")) }
        }))
    },
    // The region's products that take its coupons and are on sale, a page at a time, with the total.
    "CATEGORY_COUPON_PRODS" to { call ->
        val id = call.params["regionId"].orEmpty()
        val all = shop.pages("regions").section(id).strings("coupons").mapNotNull { shop.product(it) }
            .filter { it.onSaleNow() && shop.regionOf(it) == id }
        json(buildJsonObject {
            put("TotalRows", all.size)
            put("Prods", JsonArray(all.page(call).map { shop.listProduct(it) }))
        })
    },
    "CATEGORY_NEW_COUNT" to { call -> json(JsonPrimitive(shop.newProducts(call.params["regionId"].orEmpty()).size)) },
    "CATEGORY_NEW_PRODS" to { call ->
        json(JsonArray(shop.newProducts(call.params["regionId"].orEmpty()).page(call).map { shop.listProduct(it) }))
    },
    "CATEGORY_ACTIVE_PRODUCT_COUNT" to { call -> json(JsonPrimitive(shop.activityProducts(call.params["activityId"].orEmpty()).size)) },
    // The activity list's offset counts from 1.
    "CATEGORY_ACTIVE_PRODS" to { call ->
        json(JsonArray(shop.activityProducts(call.params["activityId"].orEmpty()).page(call, 1).map { shop.listProduct(it) }))
    },
    // The region an activity runs in.
    "REGIONID_BY_ACTIVITYID" to { call ->
        val activity = shop.activity(call.params["actId"].orEmpty())
        if (activity == null) notFound("activity ${call.params["actId"]}")
        else json(buildJsonObject { put("ActId", activity.str("id")); put("Region", activity.str("region")) })
    },
    // The stores asked for ("DAAA01,DAAA02"), in that order; unknown ids are left out.
    "STORES" to { call ->
        json(JsonArray(call.params["storeIds"].orEmpty().split(',').mapNotNull { shop.store(it) }.map { shop.storeInfo(it) }))
    },
    // The activity, as a one-entry list; an unknown activity gives an empty list.
    "STORE_ACTIVITY_INFO" to { call ->
        json(JsonArray(listOfNotNull(shop.activity(call.params["actId"].orEmpty())).map { activity ->
            buildJsonObject {
                put("ActId", activity.str("id"))
                put("ActName", activity.str("name"))
                put("StartDate", activity.str("start"))
                put("EndDate", activity.str("end"))
                put("Url", activity.str("url"))
                put("Region", activity.str("region"))
                putJsonObject("Description") { description(activity) }
            }
        }))
    },
    "STORE_RECOMMEND" to { call -> json(shop.storeRecommend(call.params["storeId"].orEmpty())) },
    "PAGE_API" to { call -> shop.page(call) },
)
