// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The product page's comments: the pages of a product's comments (sorted, with or without
// pictures), the rating summary, and the member's likes of comments, from the seed's products
// (products[].comments) and commentDetails; the likes that requests set are kept in memory. And the
// page's add to cart: the check that signs a product for the cart, and the cart change it allows.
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
import kotlinx.serialization.json.putJsonObject

/** A member id as comments show it: its first and last characters, the rest starred ("M*****1"). */
private fun masked(member: String): String =
    if (member.length <= 2) member else member.first() + "*".repeat(member.length - 2) + member.last()

/** A comment's time as the comment list states it: "yyyy/MM/dd" in the shop's zone. */
private fun commentDate(time: String): String =
    OffsetDateTime.parse(time).atZoneSameInstant(SHOP_ZONE).toLocalDate().toString().replace('-', '/')

/** How long a cart check's signature holds, in seconds. */
private const val CHECK_SECONDS = 600L

/** The signature of a cart check for [productId] that holds until [expire] (epoch seconds). */
private fun cartMac(productId: String, expire: String): String =
    java.security.MessageDigest.getInstance("SHA-256").digest("$productId|$expire".toByteArray())
        .joinToString("") { "%02x".format(it) }.take(32)

/** The stock of a product, or of its spec when [spec] names one of its specs. */
private fun stockOf(product: JsonObject, spec: String?): Int =
    product.list("specs").firstOrNull { it.str("id") == spec }?.int("stock") ?: product.int("stock")!!

/** The cart (its lines not set aside for pick-up) as the cart APIs state it: count, total and delivery fee. */
private fun cartState(shop: Shop, soldOut: Boolean, overQtyMsg: String): JsonObject {
    val lines = shop.cart.toList().filter { it.str("pickStore") == null }
        .mapNotNull { line -> shop.product(line.str("product")!!)?.let { it to line.int("qty")!! } }
    val total = lines.sumOf { (p, qty) -> (p["price"] as JsonObject).int("sale")!! * qty }
    val shipping = shop.section("shipping")
    return buildJsonObject {
        put("PRODTOTAL", total)
        put("PRODCOUNT", lines.sumOf { it.second })
        put("TYPE", "CART")
        put("ISSALEOUT", if (soldOut) 1 else 0)
        put("PRODADD", "")
        put("OverQtyMsg", overQtyMsg)
        put("LINK", JsonNull)
        put("PICK", JsonNull)
        put("ITEM", JsonNull)
        put("DLVR_BASE", shipping.int("freeFrom"))
        put("DLVR_FEE", if (total >= shipping.int("freeFrom")!!) 0 else shipping.int("fee")!!)
    }
}

fun productPageHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    /** Member id -> the ids of the comments they like now (a like adds one, an unlike removes it). */
    val likes = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()

    fun details(comment: JsonObject): JsonObject = shop.section("commentDetails").section(comment.str("id")!!)

    /** The seed's likes of a comment, with those of the members who like it now and did not in the seed. */
    fun likeCount(comment: JsonObject): Int = comment.int("likes")!! + likes.values.count { comment.str("id") in it }

    fun row(product: JsonObject, comment: JsonObject): JsonObject {
        val more = details(comment)
        val spec = product.list("specs").firstOrNull { it.str("id") == more.str("spec") }
        return buildJsonObject {
            put("ReviewsId", comment.str("id"))
            put("MakeName", masked(comment.str("member")!!))
            put("QualityLikes", comment.int("rating"))
            putJsonObject("Comments") { put("User", comment.str("text").orEmpty()); put("Vendor", more.str("reply").orEmpty()) }
            put("ReviewsDate", commentDate(comment.str("time")!!))
            put("ProdName", product.str("name"))
            put("SpecName", spec?.str("name").orEmpty())
            putJsonObject("Attachments") { put("PicUrl", JsonArray(more["pictures"]?.let { it as JsonArray }.orEmpty())) }
            put("Likes", likeCount(comment))
            putJsonArray("TagsInfo") {
                for (tag in more.list("tags")) addJsonObject { put("Name", tag.str("name")); put("Content", tag.str("content")) }
            }
        }
    }

    return mapOf(
        // {prodId} (bare or full id), ?type= all | featured (those liked at least once), ?category=
        // the sort: best (most liked), new (newest), high / low (rating, newest first within one),
        // &attachment=picture: only those with pictures; ?page= (from 1) of ?limit= comments.
        // Total, AvgLikes (the average rating) and QualityList sum up all the product's comments.
        "PRODUCT_COMMENTS" to { call ->
            val product = shop.product(call.params.getValue("prodId"))
            if (product == null) {
                notFound("product ${call.params["prodId"]}")
            } else {
                val all = product.list("comments")
                val byTime = all.sortedByDescending { OffsetDateTime.parse(it.str("time")) }
                val sorted = when (call.query["category"]) {
                    "best" -> byTime.sortedByDescending { likeCount(it) }
                    "high" -> byTime.sortedByDescending { it.int("rating") }
                    "low" -> byTime.sortedBy { it.int("rating") }
                    else -> byTime
                }
                val type = call.query["type"]
                val shown = sorted
                    .filter { type != "featured" || likeCount(it) > 0 }
                    .filter { call.query["attachment"] != "picture" || (details(it)["pictures"] as? JsonArray).orEmpty().isNotEmpty() }
                val limit = (call.query["limit"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
                val page = (call.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val ratings = all.mapNotNull { it.int("rating") }
                json(
                    buildJsonObject {
                        put("Total", all.size)
                        put("TotalPages", (shown.size + limit - 1) / limit)
                        put("AvgLikes", if (ratings.isEmpty()) 0.0 else Math.round(ratings.average() * 10) / 10.0)
                        put("Rows", JsonArray(shown.drop((page - 1) * limit).take(limit).map { row(product, it) }))
                        putJsonObject("QualityList") {
                            for (star in 5 downTo 1) {
                                val count = ratings.count { it == star }
                                putJsonObject("Rating_$star") {
                                    put("Proportion", if (ratings.isEmpty()) 0 else count * 100 / ratings.size)
                                    put("Count", count)
                                }
                            }
                        }
                    },
                )
            }
        },
        // ?id= comma list of comment ids: whether the signed-in member likes each (1) or not (0);
        // all 0 without a sign-in.
        "PRODUCT_COMMENTS_QUERY_PRESS_LIKE" to { call ->
            val liked = shop.memberOf(call)?.str("id")?.let { likes[it] }.orEmpty()
            json(
                JsonArray(
                    call.query["id"].orEmpty().split(',').filter { it.isNotBlank() }.map { id ->
                        buildJsonObject { put("ReviewsId", id); put("PressedLike", if (id in liked) 1 else 0) }
                    },
                ),
            )
        },
        // PUT <product id>/comments/pressedlike, body {ReviewsId, PressedLike 1 | 0}: the signed-in
        // member likes or unlikes a comment of that product; "OK" when done.
        "PRODUCT_COMMENTS_PRESS_LIKE" to { call ->
            val member = shop.memberOf(call)?.str("id")
            val product = shop.product(call.tail.substringBefore('/'))
            val body = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
            val id = body.str("ReviewsId")
            when {
                member == null -> json(buildJsonObject { put("Code", "401"); put("Msg", "not signed in") }, 401)
                product == null || product.list("comments").none { it.str("id") == id } -> notFound("comment $id")
                else -> {
                    val mine = likes.getOrPut(member) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
                    if (body.int("PressedLike") == 1) mine.add(id!!) else mine.remove(id)
                    Reply(200, "OK", "text/plain; charset=utf-8")
                }
            }
        },
        // {prodId} (bare, full or with a spec id): whether the product can go into the cart now
        // (Status "OK", else "SOLDOUT" or "NOTREADY") and, when it can, the signature (MAC, held
        // until MACExpire, epoch seconds; Expire: for how many seconds) that the cart change must
        // bring back.
        "CART_ADD_CHECK" to { call ->
            val id = call.params.getValue("prodId")
            val product = shop.product(id.take(16))
            if (product == null) {
                notFound("product $id")
            } else {
                val status = when {
                    OffsetDateTime.parse(product.str("onSale")).isAfter(now().toOffsetDateTime()) -> "NOTREADY"
                    stockOf(product, id.drop(17).ifEmpty { null }) <= 0 -> "SOLDOUT"
                    else -> "OK"
                }
                val expire = (System.currentTimeMillis() / 1000 + CHECK_SECONDS).toString()
                json(
                    buildJsonObject {
                        put("Status", status)
                        put("Expire", if (status == "OK") CHECK_SECONDS else 0)
                        put("MACExpire", if (status == "OK") expire else null)
                        put("MAC", if (status == "OK") cartMac(id, expire) else null)
                    },
                )
            }
        },
        // POST form data={TB, TI (product id, bare or with a spec id), TP, T (action: "+n" adds n,
        // "-n" takes n off, "en" sets n, any other adds YTQ), YTQ (quantity), CAX/CAXE (the check's
        // MAC and its expiry), ...}: changes the product's line in the cart when the check's
        // signature is right and still holds and the stock allows it; replies the cart's count and
        // total (ISSALEOUT 1 with a message when the stock falls short).
        "CART_MODIFT" to { call ->
            val request = parseQuery(call.body)["data"]?.let { Json.parseToJsonElement(it).jsonObject }
            val id = request?.str("TI").orEmpty()
            val product = shop.product(id.take(16))
            val expire = request?.str("CAXE").orEmpty()
            when {
                request == null -> json(buildJsonObject { put("Code", "400"); put("Msg", "no data") }, 400)
                product == null -> notFound("product $id")
                request.str("CAX") != cartMac(id, expire) || (expire.toLongOrNull() ?: 0) < System.currentTimeMillis() / 1000 ->
                    json(buildJsonObject { put("Code", "403"); put("Msg", "cart check missing or expired") }, 403)
                else -> {
                    val spec = id.drop(17).ifEmpty { product.list("specs").firstOrNull()?.str("id") }
                    val action = request.str("T").orEmpty()
                    val amount = action.drop(1).toIntOrNull() ?: request.int("YTQ") ?: 1
                    synchronized(shop.cart) {
                        val index = shop.cart.indexOfFirst {
                            it.str("pickStore") == null && it.str("product") == product.str("id") && it.str("spec") == spec
                        }
                        val old = if (index < 0) 0 else shop.cart[index].int("qty")!!
                        val qty = when (action.firstOrNull()) {
                            '-' -> old - amount
                            'e' -> amount
                            else -> old + (if (action.startsWith("+")) amount else request.int("YTQ") ?: 1)
                        }.coerceAtLeast(0)
                        val stock = stockOf(product, spec)
                        if (qty > stock) {
                            json(cartState(shop, true, "Only $stock left"))
                        } else {
                            val line = buildJsonObject { put("product", product.str("id")); put("spec", spec); put("qty", qty) }
                            when {
                                qty == 0 && index >= 0 -> shop.cart.removeAt(index)
                                qty == 0 -> Unit
                                index >= 0 -> shop.cart[index] = line
                                else -> shop.cart.add(line)
                            }
                            json(cartState(shop, false, ""))
                        }
                    }
                }
            }
        },
    )
}
