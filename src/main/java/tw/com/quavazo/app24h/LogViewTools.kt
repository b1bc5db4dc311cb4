package tw.com.quavazo.app24h

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import tw.com.quavazo.app24h.ui.testlog.renderClickableCard

/*
 * The log tools that AppScreen.AppContent draws over the screen while the developer panel's log
 * switches are on. Each one's wake-up button is MainContent's floating button, which opens or
 * closes ([expanded], [onToggle]) the tool's list of entries, newest first. (The first commit's
 * panels, TestLogKt's LogPanel and TestLogPageKt's showLogDialog, are built against other
 * versions of the log entries and stores, so they stay out or unused.)
 */

/** The logged analytics events (logStore, a signed-in member's): time, event and parameters. */
@Composable
fun AnalyticsViewTool(expanded: Boolean, onToggle: () -> Unit, viewToolState: Boolean) {
    if (expanded) {
        val entries = logStore.logs.reversed().map { "${it.timestamp}\n${it.eventType} ${it.eventName}\n${it.eventParams}" }
        LogToolList("event_log_list", onToggle) {
            items(entries) { entry ->
                renderClickableCard(false, {}) { Text(entry, modifier = Modifier.fillMaxWidth(), fontSize = 12.sp) }
            }
        }
    }
}

/** The recorded API logs (logCache, filled by AppLogger.logToTestLog and logApiCall), as showLogItem draws them. */
@Composable
fun ApiLogViewTool(expanded: Boolean, onToggle: () -> Unit, viewToolState: Boolean) {
    val logs = logCache.logs.collectAsState()
    if (expanded) {
        LogToolList("api_log_list", onToggle) { items(logs.value) { log -> showLogItem(log, true) {} } }
    }
}

@Composable
private fun LogToolList(tag: String, onClose: () -> Unit, entries: LazyListScope.() -> Unit) {
    Dialog(onDismissRequest = onClose) {
        Column(Modifier.testTag(tag).background(Color.White).padding(12.dp)) {
            LazyColumn(Modifier.heightIn(max = 480.dp), content = entries)
            TextButton(onClick = onClose) { Text(stringResource(R.string.btn_cancel)) }
        }
    }
}
