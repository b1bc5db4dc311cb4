package tw.com.quavazo.app24h.service.event

import android.os.Bundle
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Base of the event trackers: turns the JSON parameters of an event into the Bundle that the
 * analytics SDKs take.
 */
abstract class JsonBundleConverter {

    /**
     * Objects become nested Bundles, arrays go through [putArray] and primitives through
     * [putPrimitive]. A value that fails to convert is logged and left out; the other keys are kept.
     */
    fun toBundle(json: JsonObject): Bundle {
        val bundle = Bundle()
        json.forEach { (key, value) ->
            try {
                when (value) {
                    is JsonPrimitive -> putPrimitive(bundle, key, value)
                    is JsonObject -> bundle.putBundle(key, toBundle(value))
                    is JsonArray -> putArray(bundle, key, value)
                }
            } catch (e: Exception) {
                tw.com.quavazo.shared24h.util.AppLogger.logError(javaClass.simpleName, null, e)
            }
        }
        return bundle
    }

    /** An array of objects becomes an array of Bundles (e.g. "items"); any other array a list of strings. */
    fun putArray(bundle: Bundle, key: String, array: JsonArray) {
        if (array.isNotEmpty() && array.all { it is JsonObject }) {
            bundle.putParcelableArray(key, array.map { toBundle(it as JsonObject) }.toTypedArray())
        } else {
            bundle.putStringArrayList(key, ArrayList(array.map { if (it is JsonPrimitive) it.content else it.toString() }))
        }
    }

    companion object {
        /** Strings stay strings; numbers become Long or Double and true/false a Boolean. JSON null is left out. */
        @JvmStatic
        fun putPrimitive(bundle: Bundle, key: String, value: JsonPrimitive) {
            when {
                value is JsonNull -> Unit
                value.isString -> bundle.putString(key, value.content)
                value.booleanOrNull != null -> bundle.putBoolean(key, value.booleanOrNull!!)
                value.longOrNull != null -> bundle.putLong(key, value.longOrNull!!)
                value.doubleOrNull != null -> bundle.putDouble(key, value.doubleOrNull!!)
                else -> bundle.putString(key, value.content)
            }
        }
    }
}
