// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member centre's points: the member's P coins, cash points (grants that become usable on a
// date and expire on another), stored-value deposits and gift vouchers, and the count of the
// member's unused coupons.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Guess: the point APIs state dates as the shop shows days ("2027/01/31").
private val POINT_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

private fun time(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }

private fun Shop.wallet(): JsonObject = section("customerWallet")

/** The cash-point grants that can be used now: available by now and not yet expired. */
private fun Shop.usableCashPoints(): List<JsonObject> {
    val current = now().toOffsetDateTime()
    return wallet().list("cashPoints").filter { grant ->
        !time(grant.str("available"))!!.isAfter(current) && time(grant.str("expires"))!!.isAfter(current)
    }
}

/** The cash-point grants not usable yet. */
private fun Shop.waitingCashPoints(): List<JsonObject> {
    val current = now().toOffsetDateTime()
    return wallet().list("cashPoints").filter { time(it.str("available"))!!.isAfter(current) }
}

/** The sum of the deposits and payments made by now. */
private fun Shop.depositBalance(): Int {
    val current = now().toOffsetDateTime()
    return wallet().list("deposits").filter { !time(it.str("time"))!!.isAfter(current) }.sumOf { it.int("amount")!! }
}

/** The sum of the gift vouchers neither used nor expired. */
private fun Shop.voucherBalance(): Int {
    val current = now().toOffsetDateTime()
    return wallet().list("vouchers").filter { !it.bool("used") && time(it.str("expires"))!!.isAfter(current) }.sumOf { it.int("amount")!! }
}

fun customerHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // The P coins of the member of the session cookie ({"RestAmt": "320"}).
    "POINT_API" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            json(buildJsonObject { put("RestAmt", shop.section("member").int("points")!!.toString()) })
        }
    },
    // The member's cash points: the usable total, the total still waiting, and the points of the
    // usable grants that expire first with that day.
    "CASH_POINT_API" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            val usable = shop.usableCashPoints()
            val firstExpiry = usable.mapNotNull { time(it.str("expires")) }.minOrNull()
            json(
                buildJsonObject {
                    put("totalAvailable", usable.sumOf { it.int("amount")!! })
                    put("totalWait", shop.waitingCashPoints().sumOf { it.int("amount")!! })
                    put(
                        "ReadyToInvalid",
                        buildJsonObject {
                            put("Point", usable.filter { time(it.str("expires")) == firstExpiry }.sumOf { it.int("amount")!! })
                            put("Date", firstExpiry?.atZoneSameInstant(SHOP_ZONE)?.format(POINT_DATE) ?: "")
                        },
                    )
                },
            )
        }
    },
    // The member's stored-value balance and the value of the usable gift vouchers.
    "OTHER_POINT_API" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            json(
                buildJsonObject {
                    put("DepositAmt", shop.depositBalance().toString())
                    put("VoucherAmt", shop.voucherBalance().toString())
                },
            )
        }
    },
    // ?memberid=&status=UnUsed&offset=&limit=: the member's unused coupons, a page of them in
    // Rows (offset counts from 1) and their number in TotalRows. Another member has none.
    "ACCOUNT_PRODUCT_COUPONS" to { call ->
        val memberId = call.query["memberid"]
        if (memberId == null) {
            notFound("coupons of a product")
        } else {
            val coupons = if (memberId == shop.section("member").str("id") && call.query["status"] == "UnUsed") shop.unusedCoupons() else emptyList()
            val offset = (call.query["offset"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val limit = call.query["limit"]?.toIntOrNull() ?: coupons.size
            json(
                buildJsonObject {
                    put("TotalRows", coupons.size)
                    put(
                        "Rows",
                        buildJsonArray {
                            coupons.drop(offset - 1).take(limit).forEach { coupon ->
                                add(
                                    buildJsonObject {
                                        put("CouponId", coupon.str("id"))
                                        put("Name", coupon.str("name"))
                                        put("Amount", coupon.int("amount"))
                                        put("Threshold", coupon.int("threshold"))
                                        put("EndDate", time(coupon.str("end"))!!.atZoneSameInstant(SHOP_ZONE).format(POINT_DATE))
                                    },
                                )
                            }
                        },
                    )
                },
            )
        }
    },
)
