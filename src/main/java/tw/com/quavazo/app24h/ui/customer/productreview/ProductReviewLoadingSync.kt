/*
 * Copies whether the paged list's refresh is loading into the shared flag; Error and NotLoading
 * both set it false.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

internal class ProductReviewLoadingSync(
	private val dataList: LazyPagingItems<Any>,
	private val isLoading: MutableState<Boolean>,
) {
	fun sync() {
		isLoading.value = dataList.loadState.refresh is LoadState.Loading
	}
}
