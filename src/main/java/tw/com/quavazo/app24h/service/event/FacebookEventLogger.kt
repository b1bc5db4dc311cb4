package tw.com.quavazo.app24h.service.event

import android.os.Bundle
import com.facebook.LoggingBehavior
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.app24h.logBundleEvent
import tw.com.quavazo.app24h.service.AppState

object FacebookEventLogger : JsonBundleConverter() {

    /**
     * Must be assigned before any log call; otherwise the access throws inside the try, the
     * exception is caught and the event is not logged.
     */
    lateinit var eventsLogger: com.facebook.appevents.AppEventsLogger

    init {
        com.facebook.FacebookSdk.setIsDebugEnabled(true)

        // Add APP_EVENTS to the logging behaviors
        // Additions are made while holding the set's lock. When GRAPH_API_DEBUG_INFO is on,
        // GRAPH_API_DEBUG_WARNING is turned on with it.
        com.facebook.FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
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
            eventsLogger.logEvent(eventName, valueToSum, parameters)

            // The same event is also recorded through logBundleEvent, but only for a logged-in
            // member.
            if (AppState.isMemberLoggedIn()) {
                logBundleEvent("facebook", eventName, parameters)
            }
        } catch (e: Exception) {
            AppLogger.logError(FacebookEventLogger::class.java.simpleName, null, e)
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
            eventsLogger.logEvent(eventName, parameters)

            if (AppState.isMemberLoggedIn()) {
                logBundleEvent("facebook", eventName, parameters)
            }
        } catch (e: Exception) {
            AppLogger.logError(FacebookEventLogger::class.java.simpleName, null, e)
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
                val bundle = toBundle(jsonObject)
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
            AppLogger.logError(FacebookEventLogger::class.java.simpleName, null, e)
        }
    }

}
