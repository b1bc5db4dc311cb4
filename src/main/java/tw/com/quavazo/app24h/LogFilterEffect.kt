/*
 * Reruns updateFilteredLogs at once with the current search text, passing the log list, source
 * options, counters and toggles through unchanged.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

private fun logFilterEffect(
    items: List<*>,
    eventLogVos: SnapshotStateList<Pair<TestAnalyticsEventLog, Boolean>>,
    sourceFilterOptions: SnapshotStateList<SourceFilterOption>,
    sessionStartAppendCount: MutableLongState,
    currentOldItemCount: MutableIntState,
    showPreviousLogs: MutableState<Boolean>,
    selectedEventTypeKey: MutableState<Any?>,
    textFieldValue: MutableState<TextFieldValue>
) {
    // Unlike the delayed variant, nothing waits before this call, so the text field's value is
    // read at call time.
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
