/*
 * Returns a suspend block that fills the log list by calling refreshLogs with an empty query,
 * passing along the shared list, previous-log flag, session append count and old-item count
 * states.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlin.Pair

fun initialLogLoader(
    apiLogVos: SnapshotStateList<Pair<TestApiLog, Boolean>>,
    showPreviousLogs: MutableState<Boolean>,
    sessionStartAppendCount: androidx.compose.runtime.MutableLongState,
    currentOldItemCount: androidx.compose.runtime.MutableIntState
): suspend CoroutineScope.() -> Unit = {
    refreshLogs(apiLogVos, showPreviousLogs, sessionStartAppendCount, currentOldItemCount, "")
}
