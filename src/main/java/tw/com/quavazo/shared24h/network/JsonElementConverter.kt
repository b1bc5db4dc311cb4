package tw.com.quavazo.shared24h.network

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** Turns a parsed JSON value back into a plain Kotlin value. */
object JsonElementConverter {

    /**
     * JSON null gives null, a string its content without quotes, a number or boolean its value,
     * an object a map and an array a list of converted values.
     */
    fun convertJsonElement(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> if (element.isString) {
            element.content
        } else {
            element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
        is JsonObject -> element.mapValues { convertJsonElement(it.value) }
        is JsonArray -> element.map { convertJsonElement(it) }
    }
}
