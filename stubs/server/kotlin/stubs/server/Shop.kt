// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The seed data (stubs/server/seed.json) and the state that the requests change.
package stubs.server

import java.io.File
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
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
    val seed: JsonObject = Json.parseToJsonElement(seedFile.readText()).jsonObject

    fun section(name: String): JsonObject = seed[name]?.jsonObject ?: JsonObject(emptyMap())

    fun entries(name: String): List<JsonObject> = seed.list(name)

    val stores: List<JsonObject> get() = entries("stores")
    val regions: List<JsonObject> get() = entries("regions")
    val categories: List<JsonObject> get() = entries("categories")
    val products: List<JsonObject> get() = entries("products")

    /** The member's wishlist (product ids, oldest first); requests add and remove ids. */
    val wishlist: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet(section("member").strings("wishlist")))

    /** The member's cart lines ({product, spec, qty}), as the seed starts it. */
    val cart: MutableList<JsonObject> = java.util.Collections.synchronizedList(section("member").list("cart").toMutableList())

    /** The analytics calls the app has made, oldest first ({key, method, params, query, body}). */
    val events: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    fun product(id: String): JsonObject? = products.firstOrNull { it.str("id") == id }

    fun store(id: String): JsonObject? = stores.firstOrNull { it.str("id") == id }

    /**
     * The products where each word of [keyword] begins a word of their name, brand or keywords
     * (any case): "phone" finds "Aurora X1 Phone", not "Earphones".
     */
    fun search(keyword: String): List<JsonObject> {
        val words = keyword.lowercase().split(' ').filter { it.isNotBlank() }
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
