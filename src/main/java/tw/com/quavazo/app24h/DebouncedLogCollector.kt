/*
 * Waits until the log cache flow has stopped changing for 100 ms, then reruns refreshLogs with the
 * current search text. The compose states given to the constructor are passed straight through to
 * it.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

// Refreshes the shown logs each time the log flow settles.
class DebouncedLogCollector(
    private val textFieldValue: MutableState<TextFieldValue>,
    private val apiLogVos: SnapshotStateList<Pair<TestApiLog, Boolean>>,
    private val showPreviousLogs: MutableState<Boolean>,
    private val sessionStartAppendCount: MutableIntState,
    private val currentOldItemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast requires logCache.flow to be a StateFlow at run time, otherwise it throws
        // ClassCastException.
        val logsFlow = logCache.flow as StateFlow<List<TestApiLog>>
        val debouncedFlow = logsFlow.debounce(100L)
        // collectLatest cancels a refresh that is still running when a newer settled list arrives,
        // so only the latest one finishes.
        debouncedFlow.collectLatest {
            // The text is read on each emission rather than captured once, so edits made after
            // launch are used.
            val keyword = textFieldValue.value.text
            refreshLogs(apiLogVos, showPreviousLogs, sessionStartAppendCount, currentOldItemCount, keyword)
        }
    }
}
