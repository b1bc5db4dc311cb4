// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The seed data (stubs/server/seed.json) and the state that the requests change.
package stubs.server

import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** The shop's own time zone; the backend states times in it. */
val SHOP_ZONE: ZoneId = ZoneId.of("Asia/Taipei")

fun now(): ZonedDateTime = ZonedDateTime.now(SHOP_ZONE)

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

fun JsonObject.int(key: String): Int? = str(key)?.toIntOrNull()

fun JsonObject.bool(key: String): Boolean = str(key) == "true"

fun JsonObject.list(key: String): List<JsonObject> = (this[key] as? JsonArray).orEmpty().map { it.jsonObject }

fun JsonObject.section(key: String): JsonObject = this[key]?.jsonObject ?: JsonObject(emptyMap())

fun JsonObject.strings(key: String): List<String> =
    (this[key] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

/** The object without [keys]: seed entries carry fields (periods, rules) that replies leave out. */
fun JsonObject.without(vararg keys: String): JsonObject = JsonObject(this - keys.toSet())

/** Whether now lies in the entry's "start" .. "end" period (ISO times; a missing end is open). */
fun JsonObject.isCurrent(start: String = "start", end: String = "end"): Boolean {
    val time = now().toOffsetDateTime()
    return str(start)?.let { !OffsetDateTime.parse(it).isAfter(time) } != false &&
        str(end)?.let { OffsetDateTime.parse(it).isAfter(time) } != false
}

/**
 * The seed in [file], its dates ("2026-12-01T10:00:00+08:00", "2027/01/31" in texts) moved on by the days
 * from its "seedDay" to today, so that its orders, coupons and events stand as current as on the day it was
 * written; dates more than two years before the seed day (birthdays, identity issue dates) stay. The seed day moves with them: a seed read so and written out again is not moved twice.
 */
fun readSeed(file: File): JsonObject {
    val seed = Json.parseToJsonElement(file.readText()).jsonObject
    val seedDay = seed.str("seedDay") ?: return seed
    val days = ChronoUnit.DAYS.between(LocalDate.parse(seedDay), now().toLocalDate())
    val shifted = Regex("""(\d{4})([-/])(\d{2})\2(\d{2})""").replace(seed.toString()) { m ->
        val (year, sep, month, day) = m.destructured
        val date = LocalDate.of(year.toInt(), month.toInt(), day.toInt())
        if (date.isBefore(LocalDate.parse(seedDay).minusYears(2))) m.value
        else date.plusDays(days).format(DateTimeFormatter.ofPattern("yyyy${sep}MM${sep}dd"))
    }
    return Json.parseToJsonElement(shifted).jsonObject
}

/** A product's full id: its bare id with the default spec's "-000", as product data and buttons state it. */
fun fullId(product: JsonObject): String = product.str("id") + "-000"

/** Compares dotted versions ("4.16.2" < "4.16.10"); null when either is no version. */
fun compareVersions(a: String, b: String): Int? {
    val x = a.split('.').map { it.toIntOrNull() ?: return null }
    val y = b.split('.').map { it.toIntOrNull() ?: return null }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

class Shop(seedFile: File) {
    val seed: JsonObject = readSeed(seedFile)

    fun section(name: String): JsonObject = seed.section(name)

    fun entries(name: String): List<JsonObject> = seed.list(name)

    val stores: List<JsonObject> get() = entries("stores")
    val regions: List<JsonObject> get() = entries("regions")
    val categories: List<JsonObject> get() = entries("categories")
    val products: List<JsonObject> get() = entries("products")

    /** The member's wishlist (product ids, oldest first); requests add and remove ids. */
    val wishlist: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet(section("member").strings("wishlist")))

    /** The member's cart lines ({product, spec, qty}), as the seed starts it. */
    val cart: MutableList<JsonObject> = java.util.Collections.synchronizedList(section("member").list("cart").toMutableList())

    /** Session id (cookie "X") -> sign-in {member, account, token, time}; a sign-in adds one, a logout removes it. */
    val sessions: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()

    /** The member's password and login mobile, which the login page checks, as the account requests change them. */
    @Volatile var password: String = section("member").str("password") ?: ""
    @Volatile var mobile: String? = section("member").str("mobile")

    /** The member's push switch per notice type ("Ord", "QA", "Act", "PSN" -> "1" or "0"), as the seed starts it. */
    val pushSettings: MutableMap<String, String> =
        java.util.Collections.synchronizedMap(LinkedHashMap(section("member").section("pushSettings").mapValues { (it.value as JsonPrimitive).content }))

    /** The member's read time per notice type ("Ord" -> milliseconds since 1970 as text), as the seed starts it. */
    val noticeReads: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        section("member").section("noticeReads").mapValues { OffsetDateTime.parse((it.value as JsonPrimitive).content).toInstant().toEpochMilli().toString() },
    )

    /** The devices that registered a push token: device token -> the registration, newest wins. */
    val devices: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()

    /** The analytics calls the app has made, oldest first ({key, method, params, query, body}). */
    val events: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The road signs (the tabs of the home page and the groups of the categories page), by sort. */
    val roadSigns: List<JsonObject> get() = entries("roadSigns").sortedBy { it.int("sort") }

    fun region(id: String): JsonObject? = regions.firstOrNull { it.str("id") == id }

    /** The sign-in of the request's session cookie "X", null without one. */
    fun signIn(call: Call): JsonObject? = call.cookies["X"]?.let { sessions[it] }

    /** The seed's member when the request carries the session cookie of their sign-in. */
    fun memberOf(call: Call): JsonObject? =
        signIn(call)?.takeIf { it.str("member") == section("member").str("id") }?.let { section("member") }

    /**
     * A product by its id, given bare (16 characters, "DAAA01-A90000001", as the seed keeps it) or
     * in full with the default spec's "-000" ("DAAA01-A90000001-000").
     */
    fun product(id: String): JsonObject? = products.firstOrNull { it.str("id") == id.removeSuffix("-000") }

    fun store(id: String): JsonObject? = stores.firstOrNull { it.str("id") == id }

    /**
     * The products where each word of [keyword] begins a word of their name, brand or keywords
     * (any case): "phone" finds "Aurora X1 Phone", not "Earphones".
     */
    fun search(keyword: String): List<JsonObject> {
        val words = keyword.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotBlank() }
        return products.filter { p ->
            val text = (listOf(p.str("name"), p.str("brand")) + p.strings("keywords")).joinToString(" ").lowercase()
            val tokens = text.split(Regex("[^\\p{L}\\p{N}]+"))
            words.isNotEmpty() && words.all { w -> tokens.any { it.startsWith(w) } }
        }
    }

    /** The region a product is sold in: the region of its store. */
    fun regionOf(product: JsonObject): String? = product.str("store")?.let { store(it) }?.str("region")

    /**
     * The products the member [userId] has shown interest in (ordered, in the cart, wished
     * for), repeated once per mention; none for anyone but the seed's member.
     */
    fun interests(userId: String?): List<JsonObject> {
        val member = section("member")
        if (userId == null || member.str("id") != userId) return emptyList()
        val ids = member.list("orders").flatMap { o -> o.list("items").mapNotNull { it.str("product") } } +
            cart.mapNotNull { it.str("product") } + wishlist
        return ids.mapNotNull { product(it) }
    }

    fun config(fileName: String): JsonElement? = section("config")[fileName]
}
