@file:JvmName("TestLogKt")
@file:JvmMultifileClass
package tw.com.quavazo.app24h

import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicLong
import tw.com.quavazo.app24h.service.TabRouteStack
import tw.com.quavazo.app24h.ui.testlog.TIMESTAMP_FORMAT
import tw.com.quavazo.app24h.ui.testlog.toJsonValue

/**
 * 懸浮日誌單例儲存庫
 */
val logStore = TestLogStore()

/** The analytics events the log panel shows, in the order they were logged. */
class TestLogStore {
    val logs = mutableStateListOf<TestAnalyticsEventLog>()

    /** How many events were ever added; clearing the list does not reset it. */
    val addedCount = AtomicLong(0)

    fun add(log: TestAnalyticsEventLog) {
        logs.add(log)
        addedCount.incrementAndGet()
    }

    fun clear() {
        logs.clear()
    }
}

/** Where an event is logged from: the tab the user is on. */
private fun currentOrigin(): String = TabRouteStack.routes.value.lastOrNull() ?: ""

fun logBundleEvent(event: String, screenName: String?, params: Bundle?) {
    // Uses the local wall-clock time at the call, formatted by TIMESTAMP_FORMAT.
    val timestamp = LocalDateTime.now().format(TIMESTAMP_FORMAT)

    // A null screen name is stored as an empty string.
    val screenName = screenName ?: ""

    // A null bundle is stored as an empty string. If JSON conversion throws, Bundle.toString() is
    // stored instead, so the event is still logged.
    val paramsString = params?.let {
        try {
            toJsonValue(it).toString()
        } catch (e: Exception) {
            it.toString()
        }
    } ?: ""

    val newLog = TestAnalyticsEventLog(
        timestamp,
        event,
        screenName,
        paramsString,
        currentOrigin()
    )
    logStore.add(newLog)
}

fun logParamsEvent(event: String, screenName: String, params: String) {
    val timestamp = LocalDateTime.now().format(TIMESTAMP_FORMAT)

    // Stored as given, with no JSON conversion.
    val paramsString = params

    val newLog = TestAnalyticsEventLog(
        timestamp,
        event,
        screenName,
        paramsString,
        currentOrigin()
    )
    logStore.add(newLog)
}

fun logMapEvent(map: Map<String, Any?>?, event: String, screenName: String?) {
    val timestamp = LocalDateTime.now().format(TIMESTAMP_FORMAT)

    val screenName = screenName ?: ""

    val paramsString = map?.let {
        try {
            val jsonObject = toJsonValue(it)
            jsonObject.toString()
        } catch (e: Exception) {
            // The fallback writes one "key : value" line per entry. A null map gives an empty
            // string.
            it.entries.joinToString("\n") { entry -> "${entry.key} : ${entry.value}" }
        }
    } ?: ""

    val newLog = TestAnalyticsEventLog(
        timestamp,
        event,
        screenName,
        paramsString,
        currentOrigin()
    )
    logStore.add(newLog)
}
