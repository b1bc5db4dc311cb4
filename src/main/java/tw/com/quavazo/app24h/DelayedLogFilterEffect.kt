/*
 * Waits a quarter second, then reruns updateFilteredLogs with the current search text and the
 * shared filter state.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

private suspend fun delayedLogFilterEffect(
    textFieldValue: MutableState<TextFieldValue>,
    eventLogVos: SnapshotStateList<Pair<TestAnalyticsEventLog, Boolean>>,
    sourceFilterOptions: SnapshotStateList<SourceFilterOption>,
    sessionStartAppendCount: MutableLongState,
    currentOldItemCount: MutableIntState,
    showPreviousLogs: MutableState<Boolean>,
    selectedEventTypeKey: MutableState<Any?>
) {
    // delay is cancellable, so a caller cancelled during these 250 ms never reaches the update.
    delay(250L)
    // The text is read after the wait, so it includes edits made during the delay.
    updateFilteredLogs(
        eventLogVos,
        sourceFilterOptions,
        sessionStartAppendCount,
        currentOldItemCount,
        showPreviousLogs,
        selectedEventTypeKey,
        textFieldValue.value.text
    )
}
