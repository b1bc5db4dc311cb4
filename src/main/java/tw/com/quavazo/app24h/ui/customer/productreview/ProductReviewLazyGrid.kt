/*
 * Fills a lazy grid with paged review cells, then appends rows for the load status. Item cells are
 * added only while isLoading is false, and each one is drawn by ErrorLogger with the shared state
 * holders. After the items, at most one refresh spinner row and one append-status row are added.
 * The append-status row is either a spinner or the empty state. ProductReviewLoadingSync is one
 * way such a flag can be set from the refresh state.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.itemKey

internal class ProductReviewLazyGrid(
	private val pagingItems: LazyPagingItems<Any>,
	private val isLoading: MutableState<Boolean>,
	private val tabStatus: ProductReviewTabStatusEnum,
	private val onItemClick: (Any?) -> Unit,
	private val onDetailClick: (Any?) -> Unit,
	private val filterState: MutableState<Any?>,
	private val listState: androidx.compose.runtime.MutableIntState,
	private val refreshing: MutableState<Boolean>,
	private val emptyState: MutableState<Any?>,
	private val isEditable: Boolean,
	private val onRefresh: () -> Unit,
) : (LazyGridScope) -> Unit {
	override fun invoke(scope: LazyGridScope) {
		// While isLoading is true, no item cells are emitted, so the grid holds only status rows.
		if (!isLoading.value) {
			scope.items(
				count = pagingItems.itemCount,
				key = pagingItems.itemKey(),
				contentType = pagingItems.itemContentType(),
				itemContent = composableLambdaInstance(
					1718988293,
					true,
					ErrorLogger(
						pagingItems,
						tabStatus,
						onItemClick,
						onDetailClick,
						filterState,
						listState,
						refreshing,
						emptyState,
						0,
					),
				),
			)
		}
		// Only a refresh in progress adds a row; Error and NotLoading add nothing here.
		when (pagingItems.loadState.refresh) {
			is LoadState.Error -> {
			}

			is LoadState.Loading -> scope.item(
				content = ProductReviewComposables.refreshLoadingItem,
			)

			is LoadState.NotLoading -> {
			}
		}
		// Once appending is done and nothing was loaded, the empty state is shown.
		if (pagingItems.loadState.append !is LoadState.Error) {
			// An append Error fails the outer check, so it adds neither the spinner nor the empty
			// state.
			if (pagingItems.loadState.append is LoadState.Loading) {
				scope.item(
					content = ProductReviewComposables.appendLoadingItem,
				)
			} else if (pagingItems.itemCount == 0 && !isLoading.value) {
				// With itemCount 0, append NotLoading and isLoading false, ReviewEmptyStateContent
				// is added. A zero count while isLoading is true adds no empty row.
				scope.item(
					content = composableLambdaInstance(
						-2121913324,
						true,
						ReviewEmptyStateContent(
							isEditable,
							tabStatus,
							onRefresh,
						),
					),
				)
			}
		}
	}
}
