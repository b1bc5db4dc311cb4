package tw.com.quavazo.app24h.service.event

import android.os.Bundle
import com.facebook.LoggingBehavior
import com.google.android.gms.internal.mlkit_vision_internal_vkp.B7
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlin.jvm.internal.k_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.app24h.logBundleEvent
import tw.com.quavazo.app24h.service.AppState

object FacebookEventLogger : B7() {

    /**
     * Must be assigned before any log call; otherwise the access throws inside the try, the
     * exception is caught and the event is not logged.
     */
    lateinit var eventsLogger: y2.c_2

    init {
        H2.w_2.j = true

        // Add APP_EVENTS to the logging behaviors
        val behavior: LoggingBehavior = LoggingBehavior.APP_EVENTS
        val set: MutableSet<LoggingBehavior> = H2.w_2.b
        // Additions are made while holding the set's lock. When GRAPH_API_DEBUG_INFO is on,
        // GRAPH_API_DEBUG_WARNING is turned on with it.
        synchronized(set) {
            set.add(behavior)
            if (set.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO) && !set.contains(
                    LoggingBehavior.GRAPH_API_DEBUG_WARNING
                )
            ) {
                set.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
            }
        }
    }

    /**
     * Logs an event to Facebook
     * @param  eventName The name of the event to log.
     * @param  valueToSum A value to sum across instances of this event.
     * @param  parameters The parameters and values to log.
     */
    @JvmStatic
    fun logEventWithValue(eventName: String, valueToSum: Double, parameters: Bundle?) {
        try {
            FacebookEventLogger::class.simpleName
            "logEvent($eventName, $valueToSum, $parameters)"
            (eventsLogger.b as I2.g_2).d(eventName, valueToSum, parameters)

            // The same event is also recorded through logBundleEvent, but only for a logged-in
            // member.
            if (AppState.isMemberLoggedIn()) {
                logBundleEvent("facebook", eventName, parameters)
            }
        } catch (e: Exception) {
            n0_2.C(k_2.a, FacebookEventLogger::class.java, e)
        }
    }

    /**
     * Logs an event to Facebook
     * @param  eventName A string representing the name for the event.
     * @param  parameters The parameters and values to log.
     */
    fun logEvent(eventName: String, parameters: Bundle?) {
        try {
            FacebookEventLogger::class.simpleName
            "logEvent($eventName, $parameters)"
            (eventsLogger.b as I2.g_2).e(eventName, parameters)

            if (AppState.isMemberLoggedIn()) {
                logBundleEvent("facebook", eventName, parameters)
            }
        } catch (e: Exception) {
            n0_2.C(k_2.a, FacebookEventLogger::class.java, e)
        }
    }

    /**
     * Expects an object like {"evtName": ..., "params": {...}, "sum": ...}. Non-object input, or
     * evtName given as an object, throws and is caught below.
     */
    fun logMappedEvent(json: JsonElement) {
        try {
            val eventName = json.jsonObject["evtName"]?.jsonPrimitive?.content
            val jsonObject = json.jsonObject["params"]?.jsonObject
            val sumValue = json.jsonObject["sum"]?.jsonPrimitive?.content

            // Nothing is logged without a non-blank name and at least one parameter.
            if (eventName.isNullOrBlank() || jsonObject.isNullOrEmpty()) {
                FacebookEventLogger::class.simpleName
            } else {
                val bundle = b(jsonObject)
                // "sum" is optional: "12.5" logs with 12.5, while a missing or non-numeric value
                // such as "abc" logs the event without a value.
                val valueDouble = sumValue?.toDoubleOrNull()
                if (valueDouble != null) {
                    logEventWithValue(eventName, valueDouble, bundle)
                } else {
                    logEvent(eventName, bundle)
                }
            }
        } catch (e: Exception) {
            n0_2.C(k_2.a, FacebookEventLogger::class.java, e)
        }
    }

}
