/*
 * Turns any Kotlin value into a JSON string. encodeToJson starts a fresh visited set, and
 * toJsonElement wraps each value with cycle and failure handling. convert dispatches by type, and
 * reflectObject handles everything else by reading backing fields. The private functions recurse
 * through toJsonElement, which adds a non-primitive value to the shared set on entry and removes
 * it on exit, so the set holds only the chain of objects currently being converted. Failures
 * inside a value become JsonNull at that spot rather than aborting the whole output.
 */
package tw.com.quavazo.app24h.util

import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterLambdaSwitch
import java.lang.reflect.Modifier
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.isAccessible
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object ReflectiveJsonSerializer {

    /**
     * 主要公共方法：將任意物件序列化為 JSON 字串。
     * 使用此 Serializer 實例來解析輸入對象。
     */
    fun encodeToJson(obj: Any?): String {
        val json = Json(builderAction = RegisterLambdaSwitch(15))
        // A new set per call keeps separate encodings from seeing each other's objects.
        val visitedObjects = mutableSetOf<Any>()
        return try {
            val jsonElement = toJsonElement(obj, visitedObjects)
            json.encodeToString(JsonElement.serializer(), jsonElement)
        } catch (e: Exception) {
            // toJsonElement already turns conversion errors into JsonNull, so this branch is
            // reached mainly by errors in encodeToString. The message is returned as a JSON string
            // literal, quotes included.
            val errorMsg = if (e is SerializationException) {
                "Error: Serialization failed - ${e.message}"
            } else {
                "Error: An unexpected error occurred during serialization - ${e.message}"
            }
            println(errorMsg)
            // If even that encoding fails, a hand-quoted literal keeps the return value a valid
            // JSON string.
            try {
                json.encodeToString(String.serializer(), errorMsg)
            } catch (secondaryError: Exception) {
                "\"Error: Failed to encode serialization error message.\""
            }
        }
    }

    /**
     * 將內部物件轉換為 JsonElement 的遞迴函數。
     */
    private fun toJsonElement(value: Any?, visitedObjects: MutableSet<Any>): JsonElement =
        if (value == null || value is String || value is Boolean || value is Int || value is Double || value is Long || value is Float || value is JsonPrimitive || visitedObjects.add(value)) {
            // Reached for primitives, JsonPrimitive and null, and for objects that add has just
            // placed in the set. An object already in the set is its own ancestor, a cycle, and
            // goes to the else branch.
            val element = try {
                convert(value, visitedObjects)
            } catch (e2: Exception) {
                println("錯誤：在處理值 '$value' (類型: ${value?.let { it::class.simpleName }}) 時發生內部錯誤: ${e2.message}")
                // Any exception from convert, including the SerializationException thrown by
                // reflectObject, becomes JsonNull for this value only.
                JsonNull
            }
            if (value != null && value !is String && value !is Boolean && value !is Int && value !is Double && value !is Long && value !is Float && value !is JsonPrimitive) {
                // Removing on exit means an object reached twice through siblings is serialized
                // both times; only true cycles are cut. Example: a list [a, a] yields two copies
                // of a, while a field of a pointing back to a yields null.
                visitedObjects.remove(value)
            }
            element
        } else {
            println(
                "警告：檢測到循環引用，類型 '${value::class.simpleName}'。返回 JsonNull 以中斷。"
            )
            JsonNull
        }

    /* ---------- 核心轉換 ---------- */
    private fun convert(
        value: Any?,
        visitedObjects: MutableSet<Any>
    ): JsonElement = when (value) {
        /* 0. null */
        null -> JsonNull

        /* 1. JsonElement 直接返回 */
        is JsonElement -> value

        /* 2. 基本類型 → KX 內建轉換 */
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Int -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is Long -> JsonPrimitive(value)
        is Float -> JsonPrimitive(value)

        /* 3. Collection → JsonArray */
        is Collection<*> ->
            value.map { elem -> toJsonElement(elem, visitedObjects) }       // 遞迴處理集合中的每一個元素
                .let { elements -> JsonArray(elements) }           // 建立 JsonArray

        /* 4. Array → JsonArray (處理 Kotlin 的 Array<T>) */
        is Array<*> ->
            value.map { elem -> toJsonElement(elem, visitedObjects) }
                .let { elements -> JsonArray(elements) }

        /* 5. Map → JsonObject */
        is Map<*, *> ->
            value.mapNotNull { (k, v) ->
                v?.let {                 // NULL 值 → 略過，NULL 鍵 → "null"
                    // Keys are stringified, so entries whose keys print alike collide and toMap
                    // keeps the last one. Example: mapOf(1 to "a", "1" to "b") gives {"1":"b"}.
                    val keyString = k?.toString() ?: "null"
                    val element = toJsonElement(it, visitedObjects)
                    keyString to element // 返回 Pair<String, JsonElement>
                }
            }.toMap()                    // 轉成 Map<String, JsonElement>
                .let { m -> JsonObject(m) }

        /* 6. 其他物件改用反射 */
        else -> reflectObject(value, visitedObjects)
    }

    /* ---------- 後備策略：反射序列化 ---------- */
    private fun reflectObject(obj: Any, visitedObjects: MutableSet<Any>): JsonObject {
        val typeName = obj::class.simpleName ?: "未知物件"
        val map = mutableMapOf<String, JsonElement>()
        try {
            /* 只取非 transient、非 static 的屬性 */
            val properties = obj::class.memberProperties
                .filterIsInstance<KProperty1<*, *>>()
                .filter { p ->
                    try {
                        val f = p.javaField
                        // Only properties with a backing field pass, so computed getters without a
                        // field are left out, as are transient and static fields.
                        f != null && !Modifier.isTransient(f.modifiers)
                                && !Modifier.isStatic(f.modifiers)
                    } catch (e: Exception) {
                        false
                    }
                }
            properties.forEach { p ->
                try {
                    val name = p.name
                    // Making the property accessible lets private properties be read as well.
                    p.isAccessible = true
                    val v = p.getter.call(obj)
                    // Null-valued properties are omitted from the object instead of written as
                    // null.
                    if (v != null) {
                        map[name] = toJsonElement(v, visitedObjects)
                    }
                } catch (e: Exception) {
                    // A property that fails to read is skipped, and the rest of the object is
                    // still produced.
                    println("    反射獲取/處理屬性 '${p.name}' 出錯: ${e.message}")
                }
            }
        } catch (e: Exception) {
            println("    使用反射序列化物件 '$typeName' 時出錯: ${e.message}")
            // A failure outside the per-property handling, such as listing memberProperties, is
            // rethrown, and toJsonElement then turns it into JsonNull.
            throw SerializationException("Reflection failed for type '$typeName'", e)
        }
        return JsonObject(map)
    }
}
