// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The calls the app makes while it starts: config files, splash, update check, server time,
// A/B testing, announcements, restrictions.
package stubs.server

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private val SERVER_DTM: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

fun startupHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // {fileName} is a path such as "/general/rmn.json"; each file is a section of the seed.
    "DEFAULT_REMOTE_CONFIG" to { call ->
        val name = call.params.getValue("fileName")
        shop.config(name)?.let { json(it) } ?: notFound(name)
    },
    "CURRENT_TIME" to { json(buildJsonObject { put("ServerDTM", now().format(SERVER_DTM)) }) },
    // ?appVersion=: the splash screens that have not ended, that this version may show (a value
    // that is no version, such as a time, filters nothing), by priority.
    "SPLASH_CONFIG" to { call ->
        val version = call.query["appVersion"]
        val splash = shop.entries("splash")
            .filter { OffsetDateTime.parse(it.str("endTime")).isAfter(now().toOffsetDateTime()) }
            .filter { item -> version == null || (compareVersions(item.str("minAppVersion")!!, version) ?: 0) <= 0 }
            .sortedByDescending { it.int("priority") }
        json(buildJsonObject { put("splash", JsonArray(splash)) })
    },
    // ?version=&platform=[&targetTime=]: the first rule of the platform whose "below" version is
    // higher than the asked one; no rule gives "NONE".
    "MANDATORY_UPDATE" to { call ->
        val version = call.query["version"].orEmpty()
        val platform = call.query["platform"].orEmpty()
        val rule = shop.entries("mandatoryUpdate").firstOrNull { rule ->
            rule.str("platform").equals(platform, ignoreCase = true) &&
                (compareVersions(version, rule.str("below")!!) ?: 0) < 0
        }
        json(
            buildJsonObject {
                put("updateType", rule?.str("updateType") ?: "NONE")
                rule?.str("title")?.let { put("title", it) }
                rule?.str("message")?.let { put("message", it) }
            },
        )
    },
    // ?xId=&appVersion=: each experiment puts a device (xId) in its treatment group when the
    // device's bucket (0..99, from the id) lies below the experiment's share.
    "AB_TESTING_CONFIG" to { call ->
        val bucket = Math.floorMod(call.query["xId"].orEmpty().hashCode(), 100)
        json(
            buildJsonObject {
                putJsonObject("experiments") {
                    for ((name, experiment) in shop.section("abTesting")) {
                        putJsonObject(name) { put("isTreatment", bucket < (experiment as JsonObject).int("treatmentPercent")!!) }
                    }
                }
            },
        )
    },
    // The announcements running now, newest first.
    "ANNOUNCE_API" to {
        val list = shop.entries("announcements").filter { it.isCurrent() }.sortedByDescending { it.str("Pno") }
        json(JsonArray(list.map { it.without("start", "end") }))
    },
    // The notices of the order pages; the important one is visible only within its period.
    "APP_ANNOUNCE_CONFIG" to {
        val announce = shop.section("appAnnounce")
        val important = announce["order_important"] as JsonObject
        json(
            buildJsonObject {
                put("order_important", JsonObject(important.without("start", "end") + ("isVisible" to JsonPrimitive(important.isCurrent()))))
                put("order_list", announce["order_list"]!!)
                put("system_maintenance", announce["system_maintenance"]!!)
            },
        )
    },
    // The customer-service message: its announcement within its period, the "new" tags that have
    // not expired.
    "CS_MESSAGE_API" to {
        val message = shop.section("csMessage")
        val today = now().toLocalDate().toString()
        json(
            buildJsonObject {
                (message["Announce"] as? JsonObject)?.takeIf { it.isCurrent() }?.let { put("Announce", it.without("start", "end")) }
                put("NewTag", JsonArray(message.list("NewTag").filter { it.str("exp")!! >= today }))
                message["MobileBindNotice"]?.let { put("MobileBindNotice", it) }
            },
        )
    },
    // The ids of the restricted categories (regions marked nc17 in the seed).
    "RESTRICT_API" to {
        json(buildJsonArray { shop.regions.filter { it.bool("nc17") }.forEach { add(it.str("id")) } })
    },
    // The restricted lists: adult (nc17) regions and stores, the "entertainment area" regions and
    // the stores whose promotions are hidden.
    "NEW_RESTRICT_DATA" to {
        json(
            buildJsonObject {
                putJsonArray("nc17") {
                    shop.regions.filter { it.bool("nc17") }.forEach { add(it.str("id")) }
                    shop.stores.filter { it.bool("nc17") }.forEach { add(it.str("id")) }
                }
                putJsonArray("entArea") { shop.regions.filter { it.bool("entArea") }.forEach { add(it.str("id")) } }
                putJsonArray("hidePromotion") { shop.stores.filter { it.bool("hidePromotion") }.forEach { add(it.str("id")) } }
            },
        )
    },
    // ?keyword=: the other keywords of the products that the keyword finds.
    "ALSO_SEARCH" to { call ->
        val keyword = call.query["keyword"].orEmpty()
        val related = shop.search(keyword).flatMap { it.strings("keywords") }
            .filter { !it.equals(keyword, ignoreCase = true) }.distinct()
        json(buildJsonObject { putJsonArray("RelatedKeywords") { related.forEach { add(it) } } })
    },
    // Path + category id: the questions and answers of that FAQ category.
    "FAQ_API" to { call ->
        val category = shop.entries("faq").firstOrNull { it.str("categoryId") == call.tail }
        category?.let { c -> json(JsonArray(c.list("items"))) } ?: notFound("faq ${call.tail}")
    },
    "MEMBER_CENTER_CONFIG" to { json(shop.section("memberCenter")) },
)
