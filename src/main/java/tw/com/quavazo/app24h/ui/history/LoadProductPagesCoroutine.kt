/*
 * Fetches the product list for productId and reduces it to ids. It then publishes a cached Pager
 * flow of ProductPagingSource on the view model. On success or on a non-cancellation failure,
 * isLoading is cleared.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.ui.vo.PageProductVo

internal suspend fun CoroutineScope.loadProductPagesCoroutine(
    viewModel: HistoryViewModel,
    productId: String,
    pageData: PageProductVo,
    pCateId: String
) {
        try {
            val ecProd = viewModel.productServiceClient.fetchProductList(productId)
            // A null list becomes an empty id list, so paging still starts instead of failing.
            val ecIds = ecProd?.map { vm -> vm.productId } ?: emptyList()
            // cachedIn ties the cached pages to viewModelScope, so they outlive the calling scope.
            viewModel.mutablePagingFlow.value = Pager(PagingConfig(pageSize = 20)) {
                ProductPagingSource(ecIds, pageData, pCateId)
            }.flow.cachedIn(viewModel.viewModelScope)
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                isLoading = false
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the coroutine stop instead of logging it as a load
            // error.
            throw e
        } catch (e: Exception) {
            // Clearing isLoading on failure too keeps the screen from staying in a loading state.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                isLoading = false
            )
            tw.com.quavazo.app24h.util.ErrorLogger.logError(javaClass.kotlin, e)
        }
}
