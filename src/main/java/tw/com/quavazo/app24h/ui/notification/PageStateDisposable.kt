/*
 * When the effect leaves composition, it starts an IO coroutine under the given job. If the
 * delegate state is true, that coroutine marks the previous page as read. It then records the
 * pager's current page as the new previous page.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageStateDisposable(
    val scope: CoroutineScope,
    val job: CompletableJob,
    val viewModel: NotificationViewModel,
    val pagerState: PagerState,
    val delegateState: State<Boolean>,
    val previousPageState: MutableIntState,
) : DisposableEffectResult {
    override fun dispose() {
        scope.launch(Dispatchers.IO + job) {
            if (delegateState.value) {
                viewModel.markAsRead(previousPageState.intValue)
            }
            // This update runs even when marking is skipped.
            previousPageState.intValue = pagerState.currentPage
        }
    }
}
