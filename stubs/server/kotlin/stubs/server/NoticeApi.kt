// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The notification page's notices: the member's own (order, question and personal notices), the
// activity notices broadcast to everyone, and the member's read time per notice type.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** The notice types in the order of the notification page's tabs: activity, order, question, personal. */
val NOTICE_TYPES = listOf("Act", "Ord", "QA", "PSN")

// Guess: a notice's CreateDate is its time as the shop shows times ("2026/12/02 09:00").
private val NOTICE_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

/** A notice's Timestamp: its time in milliseconds since 1970 (guess: milliseconds, not seconds). */
fun noticeTime(notice: JsonObject): Long = OffsetDateTime.parse(notice.str("time")).toInstant().toEpochMilli()

/**
 * The notices of [type] that have been sent by now: the current broadcasts for "Act", else the
 * seed member's notices of that type.
 */
fun Shop.notices(type: String): List<JsonObject> =
    (if (type == "Act") entries("broadcasts").filter { it.isCurrent("time") } else section("member").list("notifications").filter { it.str("type") == type })
        .filter { noticeTime(it) <= now().toInstant().toEpochMilli() }

/** A seed notice as the notice list APIs state it; every key is present, absent ids are null. */
fun noticeJson(notice: JsonObject, type: String): JsonObject = buildJsonObject {
    put("Content", notice.str("text"))
    put("CreateDate", OffsetDateTime.parse(notice.str("time")).atZoneSameInstant(SHOP_ZONE).format(NOTICE_DATE))
    put("Id", notice.str("id"))
    put("OrderId", notice.str("order"))
    put("ProdId", notice.str("product"))
    // Guess: PushType names the push type the notice went out under, the same code as Type but
    // for a notice of its own kind (a login record, "LogRecord", listed with the personal ones).
    put("PushType", notice.str("pushType") ?: type)
    put("Subject", notice.str("title"))
    put("TaskId", notice.str("task"))
    put("Timestamp", noticeTime(notice).toString())
    put("Type", type)
    put("Url", notice.str("url") ?: "")
}

fun noticeHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // The notices of the member of the session cookie (order, question and personal), newest first.
    "NOTICE_LIST" to { call ->
        if (shop.memberOf(call) == null) {
            result("999", "not logged in")
        } else {
            json(JsonArray(NOTICE_TYPES.filter { it != "Act" }.flatMap { type -> shop.notices(type).map { it to type } }
                .sortedByDescending { noticeTime(it.first) }.map { (notice, type) -> noticeJson(notice, type) }))
        }
    },
    // The activity notices for everyone that are running now, newest first.
    "BROAD_CAST" to {
        json(JsonArray(shop.notices("Act").sortedByDescending { noticeTime(it) }.map { noticeJson(it, "Act") }))
    },
    // Per notice type of the member {userId}: the read time, the time of the newest notice (null
    // without one) and how many notices are newer than the read time. Nobody else has any.
    "NOTICE_META" to { call ->
        val types = if (call.params["userId"] == shop.section("member").str("id")) NOTICE_TYPES else emptyList()
        json(
            JsonArray(
                types.map { type ->
                    val lastRead = shop.noticeReads[type] ?: "0"
                    val times = shop.notices(type).map { noticeTime(it) }
                    buildJsonObject {
                        put("Type", type)
                        put("UnreadCount", times.count { it > lastRead.toLong() })
                        put("LastReadTimestamp", lastRead)
                        put("LastMsgTimestamp", times.maxOrNull()?.toString())
                    }
                },
            ),
        )
    },
    // POST {Type, LastReadTimestamp} for the member {memberId} of the session cookie: stores the
    // time up to which that type's notices are read; "OK" when done.
    "NOTIFICATION_SETTING_READING" to { call ->
        val member = shop.memberOf(call)
        val request = Json.parseToJsonElement(call.body.ifBlank { "{}" }).jsonObject
        val type = request.str("Type")
        val time = request.str("LastReadTimestamp")
        when {
            call.method != "POST" -> result("400", "bad request")
            member == null || call.params["memberId"] != member.str("id") -> result("999", "not logged in")
            type !in NOTICE_TYPES || time?.toLongOrNull() == null -> result("400", "bad data")
            else -> {
                shop.noticeReads[type!!] = time
                Reply(200, "OK", "text/plain; charset=utf-8")
            }
        }
    },
)
