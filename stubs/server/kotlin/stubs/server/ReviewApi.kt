// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// The review form's calls that OrderApi.kt (the review list and the review itself) doesn't
// answer: the upload of a review's pictures and the tags a product's review may fill in.
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The pictures uploaded for reviews, by id: the file name the app gave. */
private val picturesByShop = ConcurrentHashMap<Shop, MutableMap<String, String>>()

private val pictureCounter = AtomicInteger()

private fun Shop.reviewPictures(): MutableMap<String, String> = picturesByShop.getOrPut(this) { ConcurrentHashMap() }

/** The file names of a multipart form body's file parts, in order. */
private fun fileNames(body: String): List<String> =
    Regex("filename=\"([^\"]*)\"").findAll(body).map { it.groupValues[1] }.toList()

fun reviewHandlers(shop: Shop): Map<String, (Call) -> Reply> = mapOf(
    // POST multipart form (Token field, one file part a picture): {"Id": [the new pictures' ids]}.
    "PROD_REVIEW_UPLOAD_ATTCHMENT" to { call ->
        val files = fileNames(call.body)
        when {
            shop.memberOf(call) == null -> result("999", "not logged in")
            call.method != "POST" -> notFound("${call.method} review attachment")
            files.isEmpty() -> result("400", "no picture")
            else -> {
                val ids = files.map { name ->
                    val id = "RP" + pictureCounter.incrementAndGet().toString().padStart(6, '0')
                    shop.reviewPictures()[id] = name
                    id
                }
                json(buildJsonObject { putJsonArray("Id") { ids.forEach { add(JsonPrimitive(it)) } } })
            }
        }
    },
    // "/{prodId}/hint": the tags a review of the product may fill in (name and hint), those of
    // its category (a tag's category is a prefix of the product's) and those for every product.
    "PRODUCT_COMMENTS_BASE" to { call ->
        val parts = call.tail.trim('/').split('/')
        val product = parts.takeIf { it.size == 2 && it[1] == "hint" }?.let { shop.product(it[0]) }
        if (product == null) {
            notFound("comment ${call.tail}")
        } else {
            val category = product.str("category") ?: ""
            json(
                buildJsonObject {
                    putJsonArray("Tag") {
                        shop.section("reviewHints").list("tags")
                            .filter { tag -> tag.str("category")?.let { category.startsWith(it) } ?: true }
                            .forEach { tag -> addJsonObject { put("Name", tag.str("name")); put("Content", tag.str("content")) } }
                    }
                    put("Code", "200")
                },
            )
        }
    },
)
