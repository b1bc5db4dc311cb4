/*
 * Runs refreshLogs once after a fixed 250 ms pause, using the search text that is in the field
 * when the pause ends.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLogUpdateLambda(
    private val textFieldValue: MutableState<TextFieldValue>,
    private val apiLogVos: SnapshotStateList<Pair<TestApiLog, Boolean>>,
    private val showPreviousLogs: MutableState<Boolean>,
    private val sessionStartAppendCount: MutableIntState,
    private val currentOldItemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so if the coroutine is cancelled during the pause, refreshLogs
        // is never called.
        delay(250)
        val keyword = textFieldValue.value.text
        refreshLogs(apiLogVos, showPreviousLogs, sessionStartAppendCount, currentOldItemCount, keyword)
    }
}
