// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The member's winning e-invoices by two-month period and an invoice's print details, for the
// invoice print page (MEMBER_INVOICEPRIZE /main/{yyyyMM} and /detail?id=&period=), from the seed's
// "invoicePrizes"; a period is drawn on the 25th of the month after it ends.
package stubs.server

import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

fun invoiceHandlers(shop: Shop): Map<String, (Call) -> Reply> {
    val periods = shop.section("invoicePrizes").list("periods")
    val month = DateTimeFormatter.ofPattern("yyyyMM")
    val day = DateTimeFormatter.ofPattern("yyyy/MM/dd")

    /** The first month of the two-month period that holds [yyyyMM], or null when it is no month. */
    fun periodOf(yyyyMM: String?): YearMonth? = runCatching { YearMonth.parse(yyyyMM, month) }.getOrNull()
        ?.let { if (it.monthValue % 2 == 0) it.minusMonths(1) else it }

    // A seed period is given as how many periods before the current one it lies, so it is drawn on any day.
    fun invoicesOf(period: YearMonth): List<JsonObject> =
        periods.firstOrNull { periodOf(YearMonth.from(now()).minusMonths(2L * (it.int("periodsBack") ?: 0)).format(month)) == period }
            ?.list("invoices").orEmpty()

    return mapOf(
        "MEMBER_INVOICEPRIZE" to { call ->
            val member = shop.memberOf(call)
            val tail = call.tail.trim('/')
            when {
                member == null -> result("999", "not logged in")
                tail.startsWith("main/") -> {
                    val period = periodOf(tail.removePrefix("main/")) ?: return@to result("400", "bad period $tail")
                    val today = now().toLocalDate()
                    val invoices = invoicesOf(period)
                    // Prizes can be claimed from the 6th of the third month after the period's start to the 5th of the sixth.
                    val claimFrom = period.plusMonths(3).atDay(6)
                    val claimTo = period.plusMonths(6).atDay(5)
                    when {
                        // Codes guessed: "400-003" not drawn yet (InvoiceMainDataVo's default), "400-002" nothing won (the page's "not won").
                        today.isBefore(period.plusMonths(2).atDay(25)) -> result("400-003", "not drawn yet")
                        invoices.isEmpty() -> result("400-002", "no winning invoice")
                        else -> json(
                            buildJsonObject {
                                put("PrizePeriod", "${claimFrom.format(day)} - ${claimTo.format(day)}")
                                put("Period", period.format(month))
                                put("Amt", invoices.sumOf { it.int("prizeAmt") ?: 0 })
                                put("Invoice", invoices.size)
                                put("Printed", invoices.count { it.bool("printed") })
                                put("NotPrinted", invoices.count { !it.bool("printed") })
                                putJsonArray("InvoiceList") {
                                    invoices.forEach { i ->
                                        addJsonObject {
                                            put("OrderId", i.str("orderId"))
                                            put("InvoiceId", i.str("invoiceId"))
                                            put("isPrint", if (i.bool("printed")) 1 else 0)
                                            put("PrizeName", i.str("prizeName"))
                                            put("PrizeAmt", i.str("prizeAmt"))
                                            put("PrintDTM", i.str("printTime"))
                                            put("Store", i.str("store"))
                                        }
                                    }
                                }
                                put("isExpired", today.isAfter(claimTo))
                            },
                        )
                    }
                }
                tail == "detail" -> {
                    val period = periodOf(call.query["period"]) ?: return@to result("400", "bad period ${call.query["period"]}")
                    val invoice = invoicesOf(period).firstOrNull { it.str("invoiceId") == call.query["id"] }
                    if (invoice == null) notFound("invoice ${call.query["id"]}")
                    else json(
                        buildJsonObject {
                            put("VenId", invoice.str("venId"))
                            put("QRCode", invoice.str("qrCode"))
                            put("PrizeId", invoice.str("prizeId"))
                            put("MemId", member.str("id"))
                        },
                    )
                }
                else -> notFound(call.tail)
            }
        },
    )
}
