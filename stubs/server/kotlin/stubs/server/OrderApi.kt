// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's orders area: my subscriptions (the lists, each order's details and payment page),
// life pay through the outside PI wallet (whether the member has bound it, kept in memory), and
// product reviews (the waiting and reviewed lists of the ordered products, the reviews written,
// kept in memory, and the review reward campaign).
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Guess: subscription periods are stated as dates ("2026/11/01").
private val SUBSCRIPTION_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

/** The shop's web pages of a subscription (stand-in addresses on the shop's site). */
private fun subscriptionPage(id: String, page: String) = "https://shop.example/subscription/$id/$page"

/** The seed member's subscriptions, newest first; [ended] picks the ended or the running ones. */
private fun Shop.subscriptions(ended: Boolean): List<JsonObject> =
    section("member").list("subscriptions").filter { it.bool("ended") == ended }.sortedByDescending { it.str("start") }

private fun Shop.subscription(id: String): JsonObject? = section("member").list("subscriptions").firstOrNull { it.str("id") == id }

private fun subscriptionDate(time: String?): String? =
    time?.let { OffsetDateTime.parse(it).atZoneSameInstant(SHOP_ZONE).format(SUBSCRIPTION_DATE) }

/** A subscription as MY_SUBSCRIPTION_ORDER states it (MySubscriptionOrder). */
private fun Shop.subscriptionJson(sub: JsonObject): JsonObject {
    val id = sub.str("id")!!
    val product = product(sub.str("product")!!)
    return buildJsonObject {
        put("OrdId", id)
        put("ItemName", product?.str("name") ?: "")
        put("ItemPic", product?.str("image") ?: "")
        put("SerialNo", sub.str("serialNo"))
        put("Amt", sub.int("amt"))
        put("Cnt", sub.int("cnt"))
        putJsonObject("Expires") {
            put("StartDtm", subscriptionDate(sub.str("start")))
            put("EndDtm", subscriptionDate(sub.str("end")))
        }
        putJsonObject("ClosingOption") {
            put("Status", sub.str("closing") ?: "Default")
            putJsonObject("OptionLink") {
                put("RecycleUrl", subscriptionPage(id, "recycle"))
                put("BuyoutUrl", subscriptionPage(id, "buyout"))
                put("ExtendUrl", subscriptionPage(id, "extend"))
            }
            put("SubStoreUrl", sub.str("subStore") ?: "")
            put("isSub", if (sub.str("subStore") != null) 1 else 0)
        }
    }
}

/** Order statuses whose products can be reviewed: the goods have reached the member. */
private val REVIEWABLE = setOf("shipped", "delivered", "completed")

// Guess: a delivered product can be reviewed for 30 days from the order.
private const val REVIEW_DAYS = 30L

/** The reviews the member has written (the seed's, then those the requests add or change), by review id. */
private val reviewsByShop = java.util.concurrent.ConcurrentHashMap<Shop, MutableMap<String, JsonObject>>()

private fun Shop.reviews(): MutableMap<String, JsonObject> = reviewsByShop.getOrPut(this) {
    java.util.Collections.synchronizedMap(LinkedHashMap(section("member").list("reviews").associateBy { it.str("id")!! }))
}

/** An ordered product's line number: the order id and the line's place in it ("20261201000001-1"). */
private fun ordNo(order: JsonObject, index: Int) = "${order.str("id")}-${index + 1}"

/**
 * The member's review list: for the waiting list, each reviewable order's products without a
 * review whose period has not ended; else the orders' reviewed products; newest order first.
 */
private fun Shop.reviewRows(waiting: Boolean): List<JsonObject> {
    val reviews = reviews().values
    val today = now().toLocalDate()
    return section("member").list("orders").filter { orderStatus(it) in REVIEWABLE }
        .sortedByDescending { it.str("time") }
        .mapNotNull { order ->
            val expiry = OffsetDateTime.parse(order.str("time")).atZoneSameInstant(SHOP_ZONE).toLocalDate().plusDays(REVIEW_DAYS)
            val items = order.list("items").mapIndexedNotNull { index, line ->
                val no = ordNo(order, index)
                val review = reviews.firstOrNull { it.str("order") == order.str("id") && it.str("ordNo") ?: ordNo(order, 0) == no && it.str("product") == line.str("product") }
                when {
                    waiting && (review != null || today.isAfter(expiry)) -> null
                    !waiting && review == null -> null
                    else -> reviewItemJson(line, no, review, expiry.format(SUBSCRIPTION_DATE))
                }
            }
            if (items.isEmpty()) null else buildJsonObject {
                put("OrdId", order.str("id"))
                put("Items", kotlinx.serialization.json.JsonArray(items))
            }
        }
}

private fun Shop.reviewItemJson(line: JsonObject, no: String, review: JsonObject?, expiry: String): JsonObject {
    val product = product(line.str("product")!!)
    return buildJsonObject {
        put("Status", if (review == null) "Waiting" else "Reviewed")
        put("OrdNo", no)
        put("ProdId", line.str("product"))
        put("ProdName", product?.str("name") ?: "")
        put("SpecId", line.str("spec") ?: "000")
        put("SpecName", product?.list("specs")?.firstOrNull { it.str("id") == line.str("spec") }?.str("name") ?: "")
        put("ProdPic", product?.str("image") ?: "")
        put("ExpiryDate", expiry)
        if (review != null) {
            putJsonObject("ReviewsInfo") {
                put("Id", review.str("id"))
                putJsonObject("Likes") {
                    put("Quality", review.int("quality"))
                    put("Logistics", review.int("logistics"))
                }
                putJsonArray("TagsInfo") {
                    review.list("tags").forEach { tag -> addJsonObject { put("Name", tag.str("name")); put("Content", tag.str("content")) } }
                }
                putJsonObject("Comments") {
                    put("User", review.str("text") ?: "")
                    put("Vendor", review.str("reply"))
                }
                putJsonObject("Attachments") { putJsonArray("Picture") { review.strings("pictures").forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } } }
                put("isModified", review.int("modified") ?: 0)
                put("ReviewsDate", subscriptionDate(review.str("time")))
            }
        }
    }
}

/** Whether the member has bound the PI wallet; the seed starts it, a bind call's page sets it. */
private val piBound = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

/** A review's own fields from a review request. */
private fun reviewFields(request: JsonObject): Map<String, kotlinx.serialization.json.JsonElement> = mapOf(
    "quality" to kotlinx.serialization.json.JsonPrimitive(request.int("Quality")),
    "logistics" to kotlinx.serialization.json.JsonPrimitive(request.int("Logistics")),
    "text" to kotlinx.serialization.json.JsonPrimitive(request.str("Comments") ?: ""),
    "tags" to kotlinx.serialization.json.JsonArray(request.list("TagsInfo").map { t -> buildJsonObject { put("name", t.str("Name")); put("content", t.str("Content")) } }),
    "pictures" to (request["Picture"] as? kotlinx.serialization.json.JsonArray ?: kotlinx.serialization.json.JsonArray(emptyList())),
)

fun orderHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    // "/{ordId}/payment" (POST {OrdId}): {ordId: the order's payment page}, for a running
    // subscription of the member; else the order ids of ?id=a,b: {id: order} for those that are
    // the member's.
    val subscriptionOrder: (Call) -> Reply = { call ->
        val payment = Regex("/([^/]+)/payment").matchEntire(call.tail)
        when {
            shop.memberOf(call) == null -> result("999", "not logged in")
            payment != null -> {
                val id = payment.groupValues[1]
                val sub = shop.subscription(id)?.takeIf { !it.bool("ended") }
                json(buildJsonObject { if (sub != null) put(id, subscriptionPage(id, "payment")) })
            }
            else -> {
                val ids = call.query["id"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                json(buildJsonObject { ids.forEach { id -> shop.subscription(id)?.let { put(id, shop.subscriptionJson(it)) } } })
            }
        }
    }
    return orderListHandlers(shop) + mapOf(
        // "/waiting" or "/complete" ?page=&limit=: that page of the member's reviewable products
        // waiting for a review, or of those reviewed, by order (Token: the list's count, guessed).
        "PROD_REVIEW_LIST" to { call ->
            val waiting = when (call.tail) {
                "/waiting" -> true
                "/complete" -> false
                else -> null
            }
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                waiting == null -> notFound("review list ${call.tail}")
                else -> {
                    val rows = shop.reviewRows(waiting)
                    val limit = call.query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
                    val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                    json(
                        buildJsonObject {
                            put("TotalRows", rows.size)
                            put("TotalPages", (rows.size + limit - 1) / limit)
                            put("Rows", kotlinx.serialization.json.JsonArray(rows.drop((page - 1) * limit).take(limit)))
                            put("Token", rows.sumOf { (it["Items"] as kotlinx.serialization.json.JsonArray).size }.toString())
                        },
                    )
                }
            }
        },
        // POST {OrdId, OrdNo, Quality, Logistics, Picture, Comments, TagsInfo, Token}: the member's
        // review of a waiting product; with "/{review id}": changes that review, once. "OK" when done;
        // 400-01-010 for a comment of fewer than 10 characters.
        "PROD_REVIEW_ALTER_COMMENT" to { call ->
            val request = runCatching { Json.parseToJsonElement(call.body).jsonObject }.getOrNull()
            val reviewId = call.tail.trim('/').takeIf { it.isNotEmpty() }
            val reviews = shop.reviews()
            val order = request?.str("OrdId")?.let { id -> shop.section("member").list("orders").firstOrNull { it.str("id") == id } }
            val index = order?.list("items")?.indices?.firstOrNull { ordNo(order, it) == request.str("OrdNo") }
            val quality = request?.int("Quality")
            val logistics = request?.int("Logistics")
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                request == null || quality !in 1..5 || logistics !in 1..5 -> result("400", "bad review")
                // The form asks for at least 10 characters; the app shows 400-01-010 as too few words.
                request.str("Comments").orEmpty().trim().length < 10 -> result("400-01-010", "a review needs at least 10 characters")
                reviewId != null -> {
                    val old = reviews[reviewId]
                    when {
                        old == null -> result("400", "no review $reviewId")
                        old.int("modified") == 1 -> result("400", "the review was changed already")
                        else -> {
                            reviews[reviewId] = JsonObject(old + reviewFields(request) + ("modified" to kotlinx.serialization.json.JsonPrimitive(1)))
                            Reply(200, "OK", "text/plain; charset=utf-8")
                        }
                    }
                }
                order == null || index == null || order.str("status") !in REVIEWABLE -> result("400", "nothing to review")
                shop.reviewRows(true).none { row -> row.list("Items").any { it.str("OrdNo") == request.str("OrdNo") } } ->
                    result("400", "${request.str("OrdNo")} can't be reviewed")
                else -> {
                    val id = "R" + (reviews.size + 1).toString().padStart(6, '0')
                    reviews[id] = JsonObject(
                        reviewFields(request) + mapOf(
                            "id" to kotlinx.serialization.json.JsonPrimitive(id),
                            "order" to kotlinx.serialization.json.JsonPrimitive(order.str("id")),
                            "ordNo" to kotlinx.serialization.json.JsonPrimitive(request.str("OrdNo")),
                            "product" to kotlinx.serialization.json.JsonPrimitive(order.list("items")[index].str("product")),
                            "time" to kotlinx.serialization.json.JsonPrimitive(now().toOffsetDateTime().toString()),
                            "modified" to kotlinx.serialization.json.JsonPrimitive(0),
                        ),
                    )
                    Reply(200, "OK", "text/plain; charset=utf-8")
                }
            }
        },
        // The review reward campaign ({Data}); IsActive while now lies in its period.
        "PROD_REVIEW_REWARD_INFO" to { _ ->
            val reward = shop.section("reviewReward")
            json(
                buildJsonObject {
                    putJsonObject("Data") {
                        put("Title", reward.str("title"))
                        put("Description", reward.str("description"))
                        put("Slogan", reward.str("slogan"))
                        putJsonArray("Rewards") {
                            reward.list("rewards").forEach { r ->
                                addJsonObject {
                                    put("Type", r.str("type")); put("Name", r.str("name")); put("Amount", r.int("amount"))
                                    put("Unit", r.str("unit")); put("Condition", r.str("condition"))
                                }
                            }
                        }
                        put("Rules", kotlinx.serialization.json.JsonArray(reward.strings("rules").map { kotlinx.serialization.json.JsonPrimitive(it) }))
                        put("NoticeText", reward.str("noticeText"))
                        put("StartDate", subscriptionDate(reward.str("start")))
                        put("EndDate", subscriptionDate(reward.str("end")))
                        put("IsActive", reward.isCurrent())
                        put("Code", "000")
                        put("Msg", "")
                    }
                },
            )
        },
        // "/process" or "/complete" ?offset=&limit=: the ids of that page of the member's running
        // or ended subscriptions, with the count of all of them.
        "MY_SUBSCRIPTION" to { call ->
            val ended = when (call.tail) {
                "/process" -> false
                "/complete" -> true
                else -> null
            }
            when {
                shop.memberOf(call) == null -> result("999", "not logged in")
                ended == null -> notFound("subscription list ${call.tail}")
                else -> {
                    val all = shop.subscriptions(ended)
                    val offset = call.query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
                    val limit = call.query["limit"]?.toIntOrNull()?.coerceAtLeast(0) ?: all.size
                    json(
                        buildJsonObject {
                            put("TotalRows", all.size)
                            putJsonArray("Rows") { all.drop(offset).take(limit).forEach { addJsonObject { put("OrdId", it.str("id")) } } }
                        },
                    )
                }
            }
        },
        "MY_SUBSCRIPTION_ORDER" to subscriptionOrder,
        "MY_SUBSCRIPTION_PAYMENT_URL" to subscriptionOrder,
        // The PI wallet for life pay: its bind page while the member hasn't bound it, else its
        // life-pay page. "?bound=1" (the wallet's return after binding) records the binding.
        "PI_BIND" to { call ->
            val member = shop.memberOf(call)
            val lifePay = shop.section("member").section("lifePay")
            if (member == null) {
                result("999", "not logged in")
            } else {
                val memberId = member.str("id")!!
                if (call.query["bound"] == "1") piBound[memberId] = true
                val bound = piBound[memberId] ?: lifePay.bool("bound")
                json(
                    buildJsonObject {
                        put("Result", "OK")
                        put("RedirectUrl", if (bound) lifePay.str("payUrl") else lifePay.str("bindUrl"))
                        put("isBind", if (bound) 1 else 0)
                        put("Code", "000")
                        put("Msg", "")
                    },
                )
            }
        },
    )
}

// ---- The member's order list, order details and cancel/refund (ORDER2) ----

/**
 * The app's OrderStatus is read by its place in the enum (OrderStatus.entries[OrderStatus]).
 * Guess: Empty, Process, Complete, Cancel, Fail, RefundOrReturn, SubRefund in that order.
 */
private val ORDER_STATUS = mapOf(
    "paid" to 1, "shipped" to 1, "delivered" to 2, "completed" to 2,
    "cancelled" to 3, "failed" to 4, "returned" to 5,
)

/** Statuses before the goods leave the warehouse: lines are cancelled, not returned. */
private val BEFORE_SHIPPING = setOf("paid")

/** Pay types of the seed's payment kinds (PayType of Payway; guessed codes). */
private val PAY_TYPE = mapOf("card" to "CRD", "atm" to "ATM", "ibon" to "IBO", "cod" to "COD")

/** One application to cancel or return lines of an order, kept while the server lives. */
private class RefundApplication(val id: String, val orderId: String, val ordNos: List<String>, val time: String, val returned: Boolean)

private val refundsByShop = java.util.concurrent.ConcurrentHashMap<Shop, MutableList<RefundApplication>>()

private fun Shop.refunds(): MutableList<RefundApplication> =
    refundsByShop.getOrPut(this) { java.util.Collections.synchronizedList(mutableListOf()) }

private fun Shop.orders(): List<JsonObject> = section("member").list("orders").sortedByDescending { it.str("time") }

private fun Shop.order(id: String): JsonObject? = section("member").list("orders").firstOrNull { it.str("id") == id }

/** The line numbers of [order] that an application has taken. */
private fun Shop.refundedLines(order: JsonObject): Set<String> =
    refunds().filter { it.orderId == order.str("id") }.flatMap { it.ordNos }.toSet()

/** The order's status now: its seed status until every line is cancelled (or returned). */
internal fun Shop.orderStatus(order: JsonObject): String {
    val lines = order.list("items").indices.map { ordNo(order, it) }
    val taken = refunds().filter { it.orderId == order.str("id") }
    return when {
        lines.isEmpty() || !lines.all { line -> taken.any { line in it.ordNos } } -> order.str("status") ?: "paid"
        taken.all { !it.returned } -> "cancelled"
        else -> "returned"
    }
}

private fun orderDate(time: String?, pattern: String): String =
    time?.let { OffsetDateTime.parse(it).atZoneSameInstant(SHOP_ZONE).format(DateTimeFormatter.ofPattern(pattern)) } ?: ""

private fun orderPage(id: String, page: String) = "https://shop.example/order/$id/$page"

/** ORDER_MAIN's Order of one order. */
private fun Shop.orderMainJson(order: JsonObject): JsonObject {
    val id = order.str("id")!!
    val items = order.list("items")
    val total = items.sumOf { (it.int("price") ?: 0) * (it.int("qty") ?: 1) }
    val status = orderStatus(order)
    val first = items.firstOrNull()?.str("product")?.let { product(it) }
    return buildJsonObject {
        put("24HShipment", 0)
        put("ArrivalMsg", "")
        put("ArrivalType", "")
        put("CustomerQARecordUrl", orderPage(id, "qa/record"))
        // Relative: the app puts its member base in front (Order.customerQAUrl).
        put("CustomerQAUrl", "/order/$id/qa")
        put("DebitnoteUrl", "")
        putJsonObject("FacebookFanInfo") { put("Button", ""); put("Text", ""); put("Url", "") }
        putJsonArray("FunNowInfo") {}
        put("InvoiceEstSendDate", "")
        put("InvoiceNo", "")
        put("InvoiceStatus", "")
        put("InvoiceUrl", "")
        put("OrderDate", orderDate(order.str("time"), "yyyy/MM/dd"))
        put("OrderId", id)
        put("OrderStatus", ORDER_STATUS[status] ?: 0)
        put("OrderTime", orderDate(order.str("time"), "HH:mm:ss")) // the app shows OrderDate + " " + OrderTime
        put("OrderType", "")
        put("OtherInfoUrl", "")
        putJsonArray("Payway") {
            addJsonObject {
                put("Amount", total); put("PayStatus", 0); put("PayType", PAY_TYPE[order.str("payment")] ?: "")
                put("PaymentUrl", ""); put("Period", 0); put("isShowCRDUrl", 0)
            }
        }
        put("RefundCompleteUrl", "")
        put("RefundUrl", "")
        put("ReusableBoxMsg", "")
        put("ShipInfoUrl", orderPage(id, "ship"))
        put("Total", total)
        put("FirstProdName", first?.str("name"))
        put("WhlCnt", 1)
        put("is24H", 0)
        put("isAllEticket", false)
        put("isEticket", false)
        put("isPca", 0)
        put("isReviews", if (status in REVIEWABLE) 1 else 0)
        put("CancelRefundUrl", if (cancelableLines(order).isNotEmpty()) orderPage(id, "cancelRefund") else "")
        put("productTotal", items.sumOf { it.int("qty") ?: 1 })
        put("firstItemPic", first?.str("image"))
        orderReceiver(id)?.let { put("receiveInfo", it) }
    }
}

/** ORDER_PAY's OrderPay of one order: no points, fees or vouchers in the seed. */
private fun orderPayJson(): JsonObject = buildJsonObject {
    listOf(
        "Bonus", "BrokerFee", "CreditBonusAmt", "CreditBonusPoint", "CreditFee", "Deposit", "GlobalFee", "GreenAmt",
        "GreenPoint", "IntlFee", "PPoint", "Voucher", "isCreditCash", "HamiAmt", "HamiPoint", "PiPayPoint", "OpenAmt", "OpenPoint",
    ).forEach { put(it, 0) }
}

/** ORDER_DETAIL's OrderDetailItem of line [index] of [order]. */
private fun Shop.orderDetailJson(order: JsonObject, index: Int): JsonObject {
    val line = order.list("items")[index]
    val product = line.str("product")?.let { product(it) }
    val no = ordNo(order, index)
    val qty = line.int("qty") ?: 1
    val price = line.int("price") ?: 0
    val refund = refunds().firstOrNull { it.orderId == order.str("id") && no in it.ordNos }
    val shipped = order.str("status") !in BEFORE_SHIPPING
    val shipment = shipments(order.str("id")!!).firstOrNull()
    fun s(key: String, value: String) = key to kotlinx.serialization.json.JsonPrimitive(value)
    return buildJsonObject {
        listOf(
            s("Id", no), s("ProdId", line.str("product") ?: ""), s("ProdName", product?.str("name") ?: ""),
            s("ProdPrice", price.toString()),
            s("SpecName", product?.list("specs")?.firstOrNull { it.str("id") == line.str("spec") }?.str("name") ?: ""),
            s("Qty", qty.toString()), s("ActualQty", qty.toString()), s("SubTotal", (price * qty).toString()),
            s("ItemSaleType", "Normal"), s("ItemType", "Normal"), s("Pid", "00"), s("BTOOrdNo", ""), s("CombineId", ""),
            s("CombineName", ""), s("CombineTotal", ""), s("Platshop", ""), s("ShipType", if (shipped) "Shipped" else "NotShipment"),
            s("ShipDate", if (shipped) orderDate(order.str("time"), "yyyy/MM/dd") else ""), s("ShipInfoUrl", orderPage(order.str("id")!!, "ship")),
            s("ShipId", shipment?.str("warehouse") ?: ""), s("ShipSpecialMsg", ""),
            s("isMultiBoxes", if (shipment?.list("boxes").isNullOrEmpty()) "0" else "1"), s("ActId", ""), s("ActName", ""), s("CouponActId", ""),
            s("CouponActName", ""), s("CouponType", ""),
            s("RefundStatus", when { refund == null -> ""; refund.returned -> "Return"; else -> "Cancel" }),
            s("ExchangeUrl", ""), s("ExchangeProcessUrl", ""), s("PCAAccountUrl", ""), s("RefundUrl", ""), s("RefundSheetUrl", ""),
            s("CertificateUrl", ""), s("ImgUrl", product?.str("image") ?: ""), s("PreShpDt", ""), s("EticketUrl", ""), s("StoreType", ""),
        ).forEach { (k, v) -> put(k, v) }
        shipment?.str("carrier")?.let { put("ShipName", it) }
        putJsonArray("CombineOrdNo") {}
        putJsonArray("SerialNumber") {}
        put("Disfee", 0)
    }
}

/** The lines of [order] that can still be cancelled (before shipping) or returned (once it has reached the member). */
private fun Shop.cancelableLines(order: JsonObject): List<Int> {
    val taken = refundedLines(order)
    val status = orderStatus(order)
    if (status !in BEFORE_SHIPPING && status !in REVIEWABLE) return emptyList()
    return order.list("items").indices.filter { ordNo(order, it) !in taken }
}

/** One ProdInfo of a refund group (refund.ProdInfo's keys). */
private fun Shop.refundProdJson(order: JsonObject, index: Int, status: String): JsonObject {
    val line = order.list("items")[index]
    val product = line.str("product")?.let { product(it) }
    return buildJsonObject {
        put("ImgUrl", product?.str("image") ?: "")
        put("OrdNo", ordNo(order, index))
        put("Pno", "00")
        put("Price", line.int("price") ?: 0)
        put("ProdName", product?.str("name") ?: "")
        putJsonArray("ProdRelation") {}
        put("ProdSpec", product?.list("specs")?.firstOrNull { it.str("id") == line.str("spec") }?.str("name") ?: "")
        put("ProdType", "Normal")
        put("Qty", line.int("qty") ?: 1)
        put("SaleType", "Normal")
        put("Status", status)
    }
}

/** An OrderRefundData reply: [groups] as its RefundList. */
private fun refundData(groups: List<JsonObject>): JsonObject = buildJsonObject {
    put("RefundList", kotlinx.serialization.json.JsonArray(groups))
    putJsonArray("ActGift") {}
    putJsonObject("ActPartRefund") { put("Act", 1); put("Coupon", 1) }
    put("Code", "200")
    put("Msg", "")
}

/**
 * The ids of the member's orders of a page of ORDER_IDS / REFUND_ORDER_IDS: {TotalRows, Rows: [{Id}]}.
 * The offset is the 1-based row the page starts at (the app's order list asks for 1, 7, 13 ...).
 */
private fun idPage(call: Call, ids: List<String>): Reply {
    val offset = (call.query["offset"]?.toIntOrNull() ?: 1).minus(1).coerceAtLeast(0)
    val limit = call.query["limit"]?.toIntOrNull()?.coerceAtLeast(0) ?: ids.size
    return json(
        buildJsonObject {
            put("TotalRows", ids.size.toString())
            putJsonArray("Rows") { ids.drop(offset).take(limit).forEach { addJsonObject { put("Id", it) } } }
        },
    )
}

/** The shipped warehouses of order [orderId] (seed "orderShipments"). */
private fun Shop.shipments(orderId: String): List<JsonObject> = entries("orderShipments").filter { it.str("order") == orderId }

/** ORDER_SHIPPING_TIME_V2's ShippingItem of [shipment]: its ship number and the times of the steps reached (guess: "yyyy/MM/dd HH:mm", "" before). */
private fun shippingTimeJson(order: JsonObject, shipment: JsonObject): JsonObject = buildJsonObject {
    fun time(key: String) = orderDate(shipment.str(key), "yyyy/MM/dd HH:mm")
    put("ShipNo", shipment.str("shipNo") ?: "")
    put("Id", order.str("id"))
    put("OrdType", "")
    put("OrderTime", orderDate(order.str("time"), "yyyy/MM/dd HH:mm"))
    put("EstimateTime", "")
    put("PickUpTime", time("pickUpTime"))
    put("TallyTime", time("tallyTime"))
    put("SendTime", time("sendTime"))
    put("FirstArrivalTime", time("firstArrivalTime"))
    put("ArrivalTime", time("arrivalTime"))
    put("ShowClaimUrl", "")
    put("InstallInfo", kotlinx.serialization.json.JsonNull)
}

/** MULTI_BOX_SHIP_INFO's SingleShipInfo of one box: its steps (Rows), carrier (Text1) and ship number (Text2) (guess, as ShipmentClient reads them). */
private fun boxJson(shipment: JsonObject, box: JsonObject): JsonObject = buildJsonObject {
    putJsonArray("Rows") {
        box.list("steps").forEach { step ->
            addJsonObject {
                put("BranchName", step.str("branch") ?: "")
                put("SendDate", orderDate(step.str("time"), "yyyy/MM/dd"))
                put("SendTime", orderDate(step.str("time"), "HH:mm"))
                put("Status", step.str("status") ?: "")
            }
        }
    }
    put("Text1", box.str("carrier") ?: shipment.str("carrier") ?: "")
    put("Text2", box.str("shipNo") ?: "")
    put("OSZONEID", "")
}

/** The ids in "?id=a,b" (ORDER_MAIN, ORDER_PAY, ORDER_DETAIL append the list after "id="). */
private fun idList(call: Call): List<String> = call.query["id"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

private fun orderListHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // ?q=&site=&store=&offset=&limit=&fnw_status=: the member's orders, newest first; q keeps
    // those whose id or a product's name holds it (fnw_status: no FunNow orders in the seed).
    "ORDER_IDS" to { call ->
        val q = call.query["q"].orEmpty().trim().lowercase()
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            idPage(
                call,
                shop.orders().filter { order ->
                    q.isEmpty() || order.str("id")!!.contains(q) ||
                        order.list("items").any { shop.product(it.str("product") ?: "")?.str("name")?.lowercase()?.contains(q) == true }
                }.map { it.str("id")!! },
            )
        }
    },
    // The member's orders with a cancel or return application, newest first.
    "REFUND_ORDER_IDS" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            val applied = shop.refunds().map { it.orderId }.toSet()
            idPage(call, shop.orders().map { it.str("id")!! }.filter { it in applied })
        }
    },
    // ?id=a,b: {id: Order} of those that are the member's.
    "ORDER_MAIN" to { call ->
        if (shop.memberOf(call) == null) result("999", "not logged in")
        else json(buildJsonObject { idList(call).forEach { id -> shop.order(id)?.let { put(id, shop.orderMainJson(it)) } } })
    },
    "ORDER_PAY" to { call ->
        if (shop.memberOf(call) == null) result("999", "not logged in")
        else json(buildJsonObject { idList(call).forEach { id -> shop.order(id)?.let { put(id, orderPayJson()) } } })
    },
    // ?id=a,b: {line id: OrderDetailItem} of every line of those orders (guess: keyed by the
    // line's own id, "orderId-n", so several lines of one order fit in one map).
    "ORDER_DETAIL" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            json(
                buildJsonObject {
                    idList(call).forEach { id ->
                        shop.order(id)?.let { order -> order.list("items").indices.forEach { put(ordNo(order, it), shop.orderDetailJson(order, it)) } }
                    }
                },
            )
        }
    },
    // ?id=a,b: {order id: {warehouse id: ShippingItem}} of the shipped warehouses of the member's orders.
    "ORDER_SHIPPING_TIME_V2" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            json(
                buildJsonObject {
                    idList(call).forEach { id ->
                        shop.order(id)?.let { order ->
                            putJsonObject(id) { shop.shipments(id).forEach { put(it.str("warehouse")!!, shippingTimeJson(order, it)) } }
                        }
                    }
                },
            )
        }
    },
    // "/{orderId}&{stamp}": {"Logistics": {warehouse id: {box no: SingleShipInfo}}} of the order's
    // multi-box warehouses.
    "MULTI_BOX_SHIP_INFO" to { call ->
        val id = call.tail.removePrefix("/").substringBefore('&')
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else if (shop.order(id) == null) {
            notFound("order $id")
        } else {
            json(
                buildJsonObject {
                    putJsonObject("Logistics") {
                        shop.shipments(id).filter { it.list("boxes").isNotEmpty() }.forEach { shipment ->
                            putJsonObject(shipment.str("warehouse")!!) {
                                shipment.list("boxes").forEachIndexed { i, box -> put((i + 1).toString(), boxJson(shipment, box)) }
                            }
                        }
                    }
                },
            )
        }
    },
    // GET "/{orderId}": the lines that can be cancelled or returned now, as one group;
    // GET "/history/{orderId}": the applications made, each a group; POST "/{orderId}/{group}"
    // with the chosen line numbers (["20261210000002-1"]): applies; a cancelled line stays
    // cancelled, and the order is cancelled (or returned) once all its lines are.
    "ORDER_REFUND_CANCEL" to { call ->
        val parts = call.tail.trim('/').split('/').filter { it.isNotEmpty() }
        val member = shop.memberOf(call)
        when {
            member == null -> result("999", "not logged in")
            call.method == "POST" && parts.size == 2 -> {
                val order = shop.order(parts[0])
                val chosen = runCatching { Json.parseToJsonElement(call.body).let { it as kotlinx.serialization.json.JsonArray }.map { it.toString().trim('"') } }.getOrNull()
                val open = order?.let { o -> shop.cancelableLines(o).map { ordNo(o, it) } }.orEmpty()
                when {
                    order == null -> result("404", "no order ${parts[0]}")
                    chosen.isNullOrEmpty() || !open.containsAll(chosen) -> result("400", "nothing to cancel")
                    else -> {
                        val refunds = shop.refunds()
                        val returned = order.str("status") !in BEFORE_SHIPPING
                        synchronized(refunds) {
                            refunds += RefundApplication(
                                "RF" + (refunds.size + 1).toString().padStart(6, '0'), parts[0], chosen,
                                now().toOffsetDateTime().toString(), returned,
                            )
                        }
                        json(buildJsonObject { put("Code", "200"); put("Type", if (returned) "Return" else "Cancel"); put("Msg", "") })
                    }
                }
            }
            call.method == "GET" && parts.size == 2 && parts[0] == "history" -> {
                val order = shop.order(parts[1])
                if (order == null) {
                    notFound("order ${parts[1]}")
                } else {
                    val groups = shop.refunds().filter { it.orderId == parts[1] }.sortedByDescending { it.time }.map { app ->
                        buildJsonObject {
                            put("Rfmid", app.id)
                            put("DateTime", orderDate(app.time, "yyyy/MM/dd HH:mm"))
                            putJsonObject("Status") { put("Type", if (app.returned) "Return" else "Cancel"); put("Msg", if (app.returned) "退貨處理中" else "已取消") }
                            put("ProdInfo", kotlinx.serialization.json.JsonArray(order.list("items").indices.filter { ordNo(order, it) in app.ordNos }.map { shop.refundProdJson(order, it, if (app.returned) "Returning" else "Cancelled") }))
                            put("Cancelid", app.id)
                            put("RfmOrder", 0)
                        }
                    }
                    json(refundData(groups))
                }
            }
            call.method == "GET" && parts.size == 1 -> {
                val order = shop.order(parts[0])
                if (order == null) {
                    notFound("order ${parts[0]}")
                } else {
                    val lines = shop.cancelableLines(order)
                    val groups = if (lines.isEmpty()) emptyList() else listOf(
                        buildJsonObject {
                            put("Rfmid", parts[0])
                            put("DateTime", orderDate(order.str("time"), "yyyy/MM/dd HH:mm"))
                            putJsonObject("Status") { put("IsCancelable", 1); put("Msg", "") }
                            put("ProdInfo", kotlinx.serialization.json.JsonArray(lines.map { shop.refundProdJson(order, it, "Cancelable") }))
                            put("RfmOrder", 0)
                        },
                    )
                    json(refundData(groups))
                }
            }
            else -> notFound("refund ${call.tail}")
        }
    },
)
