package tw.com.quavazo.app24h.ui.categories.region.product

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.NorteFenClient

/**
 * 取得商店 banner，結果存入 [ProductListViewModel.message]；失敗時設為 null。
 */
internal class StoreBannerFetcher(
    private val viewModel: ProductListViewModel,
) {
    /**
     * Builds a new client on every call.
     */
    suspend fun fetch(coroutineScope: CoroutineScope) {
        try {
            val response = NorteFenClient().fetchTicket711StoreTopPermanentBanner()
            viewModel.message.value = response
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val caller = coroutineScope::class.simpleName
            val errorMessage = "fetchStoreBannerImage error: " + e.stackTraceToString()
            Log.e(caller, errorMessage)
            // On any non-cancellation exception the banner is cleared, so an earlier banner is not left showing.
            viewModel.message.value = null
        }
    }
}
