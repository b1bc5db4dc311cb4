/*
 * Builds the content of a lazy grid that lists paged browse records, as a function object the grid
 * can take as its content block. Full-width rows for the optional retry slot and the title header
 * come first. The refresh load state then picks one of three bodies: a loading row, an error
 * footer or the paged items. The append load state then adds a trailing loading row or an
 * end-of-list footer.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.PagedHistoryItems

class HistoryGridContent2(
    val onRetry: (@Composable () -> Unit)?,
    val title: String?,
    val lazyItems: LazyPagingItems<BrowseRecord>,
    val emptyText: String,
    val message: String?,
    val hasResults: Boolean,
    val spacing: Int,
    val loadingState: State<Boolean>,
    val countState: MutableState<Int>,

    val onSortByChange: (productName: String, proId: String, colName: String) -> Unit,
    val sortType: String,

    val coroutinesScope: CoroutineScope,
    val viewModel: ProductViewModel,

    val onAddToCart: (productName: String, proId: String, colName: String) -> Unit,
    val onNavigate: (proId: String, cacheId: String?) -> Unit,
    val onShowAddProductToOverlay: MutableState<CustomerAddCartRequest?>
) : (LazyGridScope) -> Unit {
    override fun invoke(p0: LazyGridScope) {
        onRetry?.let {
            p0.item(span = { GridItemSpan(maxLineSpan) }) { it() }
        }
        title?.let {
            val rarItemLambda =
                HistoryItemLambda(hasResults, spacing, loadingState, countState, it)
            p0.item(span = { GridItemSpan(maxLineSpan) }) { rarItemLambda() }
        }
        // Refresh decides the body: item rows are emitted only when refresh is neither Loading nor
        // Error.
        when (lazyItems.loadState.refresh) {
            is LoadState.Loading -> {
                p0.item(span = { GridItemSpan(maxLineSpan) }) { lambdaSearchBar() }
            }
            is LoadState.Error -> p0.item(span = { GridItemSpan(maxLineSpan) }) {
                LoadingFooter(
                    isMessage = false,
                    emptyText = emptyText,
                )
            }
            else -> {
                // Keys and content types come from Paging's itemKey and itemContentType helpers.
                // The content type is each record's runtime class, so rows of different record
                // classes are not reused for one another.
                p0.items(
                    count = lazyItems.itemCount,
                    key = lazyItems.itemKey(),
                    contentType = lazyItems.itemContentType { it::class }
                ) {
                    // A new PagedHistoryItems is built for every row and invoked with that row's
                    // index.
                    PagedHistoryItems(
                        lazyItems,
                        onSortByChange,
                        sortType,
                        coroutinesScope,
                        viewModel,
                        onAddToCart,
                        onNavigate,
                        onShowAddProductToOverlay
                    )(it)
                }
            }
        }

        when (val loadStateAppend = lazyItems.loadState.append) {
            is LoadState.Loading -> {
                p0.item(span = { GridItemSpan(maxLineSpan) }) { lambdaSearchBar() }
            }
            else -> {
                // Error also lands in this branch, but Paging's LoadState.Error reports
                // endOfPaginationReached as false, so an append error adds no footer. NotLoading
                // adds one only at the end of the data.
                if (loadStateAppend.endOfPaginationReached) {
                    if (lazyItems.loadState.append.endOfPaginationReached && lazyItems.itemCount <= 0) {
                        // Example: a message of only spaces gives hasMessage false, so the footer
                        // shows emptyText. A non-blank message is shown as a message.
                        val hasMessage = message?.isNotBlank() == true
                        p0.item(span = { GridItemSpan(maxLineSpan) }) {
                            LoadingFooter(
                                isMessage = hasMessage,
                                emptyText = if (hasMessage) message ?: "" else emptyText,
                            )
                        }
                    } else {
                        // Reached when pagination has ended with at least one item loaded.
                        p0.item(span = { GridItemSpan(maxLineSpan) }) { lambdaBackIcon() }
                    }
                }

            }
        }

    }

}
