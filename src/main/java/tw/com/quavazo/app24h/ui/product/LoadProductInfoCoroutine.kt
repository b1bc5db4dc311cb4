/*
 * Loads e-ticket rules into the UI state once, on the IO dispatcher; a failure is only logged.
 */
package tw.com.quavazo.app24h.ui.product

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun LoadProductInfoCoroutine(productViewModel: ProductViewModel) {
    try {
        // 已有查詢過 ticket 相關資訊可跳過
        if (productViewModel.uiState.value.eTicketRules != null) return

        // 在 IO 執行緒查詢並等結果
        val eTicketSearchResp = withContext(Dispatchers.IO) {
            ETicketSearchLoader(productViewModel)
        }

        // update retries its copy against the latest state, so concurrent changes to other fields
        // are kept.
        productViewModel.uiState.update { it.copy(eTicketRules = eTicketSearchResp) }
    } catch (e: Exception) {
        Log.e("LoadProductInfo", "ETicket search failed", e)
    }
}
