/*
 * Loads one product for a HistoryViewModel: it sets isLoading, fetches the product in a child
 * coroutine and awaits it, then either hands it to loadProduct or clears isLoading. Cancellation
 * and other exceptions also clear isLoading, but only cancellation is rethrown.
 */
package tw.com.quavazo.app24h.ui.history

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 載入商品詳情
 */
suspend fun CoroutineScope.productLoadSuspend(viewModel: HistoryViewModel, productId: String, pCateId: String) {
    try {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true)

        val getProductDeferred = async { viewModel.fetchProductCoroutine(productId) }
        val product = getProductDeferred.await()

        if (product == null) {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = false)
        } else {
            // A blank pCateId falls back to the product's phyCateId, or to an empty string when
            // that is null.
            val phyCateId = if (pCateId.isBlank()) product.phyCateId ?: "" else pCateId
            viewModel.loadProduct(productId, product, phyCateId)
        }
    } catch (e: CancellationException) {
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = false)
        // Rethrown so that the caller's coroutine still cancels.
        throw e
    } catch (e: Exception) {
        // The tag and message are built and written to the error log
        val tag = this::class.simpleName
        val msg = productId + "\n" + e.stackTraceToString()
        Log.e(tag, msg)
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = false)
    }
}
