// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// Product data for product cards, buy buttons, specs and descriptions, and the cart page, computed
// from the seed's products, stores, descriptions, comments and the cart.
package stubs.server

import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private fun flag(on: Boolean) = if (on) 1 else 0

private fun JsonObject.priceObject(): JsonObject {
    val price = this["price"] as JsonObject
    return buildJsonObject {
        put("Low", price.int("low"))
        put("M", price.int("list"))
        put("P", price.int("sale"))
    }
}

/** Whether the product's sale has begun. */
private fun JsonObject.onSaleNow(): Boolean = !OffsetDateTime.parse(str("onSale")).isAfter(now().toOffsetDateTime())

/** A product as the product APIs state it (the app's Product fields). */
fun Shop.productData(p: JsonObject): JsonObject {
    val store = store(p.str("store")!!)
    val ratings = p.list("comments").mapNotNull { it.int("rating") }
    val price = p["price"] as JsonObject
    return buildJsonObject {
        put("Id", fullId(p))
        put("Seq", products.indexOf(p) + 1)
        put("Name", p.str("name"))
        put("Nick", p.str("name"))
        putJsonObject("Pic") { put("B", p.str("image")); put("S", p.str("image")) }
        put("Price", p.priceObject())
        put("Discount", 100 - Math.round(price.int("sale")!! * 100.0 / price.int("list")!!).toInt())
        put("Store", p.str("store"))
        put("Qty", p.int("stock"))
        put("isSpec", flag(p.list("specs").isNotEmpty()))
        put("isEbook", flag(store?.bool("isEbook") == true))
        put("isNC17", flag(store?.bool("nc17") == true))
        put("isHidePromotion", flag(store?.bool("hidePromotion") == true))
        put("isArrival24h", flag(store?.bool("is24h") == true))
        put("isSubscription", flag(p.str("id") in seed.strings("subscriptionProducts")))
        put("isOnSale", flag(p.onSaleNow()))
        put("BrandId", p.str("brand"))
        putJsonArray("BrandList") { add(p.str("brand")) }
        putJsonArray("CategoryIds") { add(p.str("category")) }
        put("RatingValue", if (ratings.isEmpty()) 0.0 else ratings.average())
        put("ReviewCount", ratings.size)
    }
}

/** The sale state of the buy button: not yet on sale, sold out, or for sale. */
private fun JsonObject.buttonType(): String = when {
    !onSaleNow() -> "NotReady"
    int("stock")!! <= 0 -> "SoldOut"
    else -> "ForSale"
}

fun productHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    /**
     * {prodId}: one id or a comma list, each bare or full; ?fields=: the comma list of fields to
     * state (all when empty). Each known product under the id as asked (the app asks with the
     * first 16 characters and looks the reply up by them); unknown ids are left out.
     */
    val main: (Call) -> Reply = { call ->
        val fields = call.query["fields"].orEmpty().split(',').filter { it.isNotBlank() }.toSet()
        json(
            buildJsonObject {
                for (id in call.params.getValue("prodId").split(',')) {
                    val p = shop.product(id) ?: continue
                    val data = shop.productData(p)
                    put(id, if (fields.isEmpty()) data else JsonObject(data.filterKeys { it in fields || it == "Id" }))
                }
            },
        )
    }
    return mapOf(
        // The cart page (/web/cart) that the cart tab and cart?url load: a plain page of the cart's
        // lines (name, spec, quantity, amount at the sale price) and their total.
        "CART" to { _ ->
            val lines = shop.cart.toList().mapNotNull { line ->
                shop.product(line.str("product")!!)?.let { Triple(it, line, it.priceObject().int("P")!! * line.int("qty")!!) }
            }
            val rows = lines.joinToString("") { (p, line, amount) ->
                val spec = p.list("specs").firstOrNull { it.str("id") == line.str("spec") }?.str("name").orEmpty()
                "<tr><td>${p.str("name")} $spec</td><td>${line.int("qty")}</td><td>$amount</td></tr>"
            }
            val total = lines.sumOf { it.third }
            Reply(
                200,
                "<html><body><h1>Cart</h1><table>$rows</table><p>Items: ${lines.sumOf { it.second.int("qty")!! }}</p>" +
                    "<p>Total: $total</p></body></html>",
                "text/html; charset=utf-8",
            )
        },
        // {prodId}: comma list (bare or full ids); the description of each known product, under the
        // id as asked: the texts of its entry in the seed's productDescs (statement, remark,
        // liability; "" when it has none), its keywords and its brand.
        "PRODUCTS_DESC" to { call ->
            json(
                buildJsonObject {
                    for (id in call.params.getValue("prodId").split(',')) {
                        val p = shop.product(id) ?: continue
                        val d = shop.entries("productDescs").firstOrNull { it.str("product") == p.str("id") }
                        putJsonObject(id) {
                            put("Id", fullId(p))
                            put("Stmt", d?.str("statement").orEmpty())
                            put("Equip", "")
                            put("Remark", d?.str("remark").orEmpty())
                            put("Liability", d?.str("liability").orEmpty())
                            put("Kword", p.strings("keywords").joinToString(","))
                            for (key in listOf("Slogan", "Author", "Transman", "Pubunit", "Pubdate", "Approve")) put(key, "")
                            putJsonObject("Meta") {
                                put("Brand", p.str("brand"))
                                put("BrandEng", p.str("brand"))
                                put("MarcoMatchName", "")
                                putJsonArray("MarcoMatchInfo") {}
                                putJsonArray("BrandNames") { add(p.str("brand")) }
                            }
                            putJsonArray("SloganInfo") {}
                            putJsonArray("RltProdInfo") {}
                        }
                    }
                },
            )
        },
        "PRODUCT_MAIN" to main,
        "PRODUCTS_MAIN" to main,
        // {prodId}: comma list (bare or full ids); the buy button of each known product, under the
        // id as asked, in its product group: its state, price and stock.
        "PRODUCTS_BUTTON" to { call ->
            json(
                JsonArray(
                    call.params.getValue("prodId").split(',').mapNotNull { id -> shop.product(id)?.let { id to it } }.map { (id, p) ->
                        val type = p.buttonType()
                        buildJsonObject {
                            put("ButtonType", type)
                            putJsonArray("Device") { add("app"); add("web") }
                            put("Group", fullId(p))
                            put("Id", id)
                            put("Price", p.priceObject())
                            put("SaleStatus", flag(type == "ForSale"))
                            put("Qty", p.int("stock"))
                            put("SpecialQty", 0)
                            put("Store", p.str("store"))
                            put("isVisible", JsonPrimitive(1))
                        }
                    },
                ),
            )
        },
        // {prodId}: comma list (bare or full ids); the specs of each known product, under the id as
        // asked: each spec's full id (product id + "-" + spec id), name, stock and the product's
        // picture, in the seed's order. A product without specs gets an empty list.
        "PRODUCTS_SPEC" to { call ->
            json(
                buildJsonObject {
                    for (id in call.params.getValue("prodId").split(',')) {
                        val p = shop.product(id) ?: continue
                        putJsonArray(id) {
                            p.list("specs").forEachIndexed { index, spec ->
                                add(
                                    buildJsonObject {
                                        put("Group", fullId(p))
                                        put("Id", p.str("id") + "-" + spec.str("id"))
                                        put("Name", spec.str("name"))
                                        putJsonObject("Pic") { put("B", p.str("image")); put("S", p.str("image")) }
                                        put("PreOrdDate", "")
                                        put("Qty", spec.int("stock"))
                                        put("Seq", index + 1)
                                        put("Spec", spec.str("id"))
                                        put("isPreOrder24h", 0)
                                    },
                                )
                            }
                        }
                    }
                },
            )
        },
    )
}
