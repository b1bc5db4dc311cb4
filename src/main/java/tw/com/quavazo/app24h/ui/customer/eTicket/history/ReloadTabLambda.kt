/*
 * Reloads one tab's recommendations. It first clears errorFlow, then runs LoadTabContentLambda on
 * the IO dispatcher. The result, or null on failure, is written to errorFlow only if the requested
 * tab is still selected. This keeps a slow load for an old tab from overwriting the current one.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadTabLambda(
    private val viewModel: ETicketHistoryViewModel,
    private val requestTabIndex: Int,
) {
    /**
     * 重新載入推薦區塊。
     */
    suspend operator fun invoke() {
        viewModel.errorFlow.value = null // 先清空推薦區
        try {
            val recommendation = withContext(Dispatchers.IO) {
                LoadTabContentLambda(
                    requestTabIndex = requestTabIndex,
                    viewModel = viewModel,
                )()
            }
            // 僅在使用者仍停留於同一分頁時才更新
            if (requestTabIndex == viewModel.tabStateFlow.value.selectedTabIndex) {
                viewModel.errorFlow.value = recommendation
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being treated as a load failure.
            throw e
        } catch (e: Exception) {
            if (requestTabIndex == viewModel.tabStateFlow.value.selectedTabIndex) {
                viewModel.errorFlow.value = null
            }
        }
    }
}
