/*
 * Collects analytics events into the process-wide logStore for the floating log panel, and draws
 * that panel's filter chip row. Each of the three log functions stamps the event with the current
 * time in TIMESTAMP_FORMAT and turns its parameters into one string. It then tags the event with
 * the tab route on top of TabRouteStack and appends it through TestLogStore.add. Because logs is a
 * snapshot state list, composables that read it recompose on each add or clear. FilterChipRow only
 * draws the chips and reports taps; the caller keeps the selected source.
 */
@file:JvmName("TestLogKt")
@file:JvmMultifileClass
package tw.com.quavazo.app24h

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicLong
import tw.com.quavazo.app24h.service.TabRouteStack
import tw.com.quavazo.app24h.ui.testlog.TIMESTAMP_FORMAT
import tw.com.quavazo.app24h.ui.testlog.toJsonValue
import theme.AccentBorderColor
import theme.AccentColor
import theme.ChipShape
import theme.ChipTextSize
import theme.DividerColor
import theme.OnAccentTextColor
import theme.SecondaryTextColor
import theme.appTextStyle
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * 懸浮日誌單例儲存庫
 */
val logStore = TestLogStore()

/** The analytics events the log panel shows, in the order they were logged. */
class TestLogStore {
    // A snapshot state list, so the panel recomposes when an event is added or the list is
    // cleared.
    val logs = mutableStateListOf<TestAnalyticsEventLog>()

    /** How many events were ever added; clearing the list does not reset it. */
    val addedCount = AtomicLong(0)

    // Appends to the list first, then bumps the counter, so addedCount also counts events that a
    // later clear removes.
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
    val timestamp = LocalDateTime.now().format(TIMESTAMP_FORMAT)

    // A missing screen name is stored as an empty string, so a log entry never holds null here.
    val screenName = screenName ?: ""

    // The Bundle is turned into JSON through toJsonValue; if that throws, the Bundle's own
    // toString is kept instead, and a null Bundle gives an empty string.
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

    // The caller's string is stored exactly as given, with no JSON conversion.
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

    // If the JSON conversion throws, each entry becomes one "key : value" line; e.g. a = 1 and b =
    // null give "a : 1\nb : null". A null map gives an empty string.
    val paramsString = map?.let {
        try {
            val jsonObject = toJsonValue(it)
            jsonObject.toString()
        } catch (e: Exception) {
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

/**
 * The log panel's row of filter chips, one per [options] entry ("<label> <count>"); the chip whose
 * source is [selectedFilter] is drawn in the accent colour, and a tap hands its source to
 * [onFilterSelected]. Same parameters and UI as FilterChipRow in TestLogKt.kt, which can't be built
 * yet.
 */
@Composable
fun FilterChipRow(
    options: List<SourceFilterOption>,
    selectedFilter: String?,
    onFilterSelected: (String?) -> Unit
) {
    // The screen width in dp, which adaptiveDp uses to size the spacing, border and padding below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Scrolls sideways, so a long set of chips stays on one line instead of wrapping.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(adaptiveDp(8, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEach { option ->
            val isSelected = option.source == selectedFilter || (option.source == null && selectedFilter == null)
            // enName holds the event count, so a label X with a count of 12 shows "X 12".
            val label = "${option.cnName} ${option.enName}"

            // The empty interaction source and null indication leave the chip without a ripple.
            // Padding comes after clickable, so taps on the padded area also count.
            Text(
                label,
                modifier = Modifier
                    .background(if (isSelected) AccentColor else Color.White, ChipShape)
                    .border(
                        adaptiveDp(1, screenWidthDp),
                        if (isSelected) AccentBorderColor else DividerColor,
                        ChipShape
                    )
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource.INSTANCE },
                        indication = null
                    ) { onFilterSelected(option.source) }
                    .padding(
                        horizontal = adaptiveDp(12, screenWidthDp),
                        vertical = adaptiveDp(7, screenWidthDp)
                    ),
                color = if (isSelected) OnAccentTextColor else SecondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = appTextStyle(ChipTextSize).copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}
