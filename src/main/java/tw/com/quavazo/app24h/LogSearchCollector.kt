/*
 * Feeds log store updates into the log screen's Compose state: each settled list from eventLogs
 * goes to updateEventLogs with the search text, filter options, counters and toggles that it reads
 * or updates.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableIntState as c0_2
import androidx.compose.runtime.MutableLongState as d0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.Pair
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * debounce needs the FlowPreview opt-in. If lists are emitted at 0 ms and 60 ms, only the 60 ms
 * list reaches updateEventLogs, at about 160 ms.
 */
@OptIn(FlowPreview::class)
suspend fun LogSearchCollector(
    textFieldValue: MutableState<Any?>,
    eventLogVos: SnapshotStateList<Pair<TestAnalyticsEventLog, Boolean>>,
    sourceFilterOptions: SnapshotStateList<SourceFilterOption>,
    sessionStartAppendCount: d0_2,
    currentOldItemCount: c0_2,
    showPreviousLogs: MutableState<Any?>,
    selectedEventTypeKey: MutableState<Any?>
) {
    // 事件紀錄去抖動 100ms 後再更新，新的資料會取消進行中的更新
    logStore.eventLogs.debounce(100L).collectLatest { logs ->
        updateEventLogs(
            logs,
            textFieldValue,
            eventLogVos,
            sourceFilterOptions,
            sessionStartAppendCount,
            currentOldItemCount,
            showPreviousLogs,
            selectedEventTypeKey
        )
    }
}
