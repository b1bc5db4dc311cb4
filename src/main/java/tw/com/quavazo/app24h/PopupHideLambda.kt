/*
 * Effect body that sets showPreviousLogs to false when isPopup is true, and leaves the state alone
 * otherwise.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PopupHideLambda(
    private val isPopup: Boolean,
    private val showPreviousLogs: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isPopup) {
            showPreviousLogs.value = false
        }
    }
}
