/*
 * Builds the contents of a lazy grid of search results: one cell per paging item, then a single
 * footer item. The class is itself a function on LazyGridScope, so it can be passed wherever grid
 * content is expected. Its constructor arguments go through to SearchItemsContent, which draws
 * each cell, and searchKeywordId goes to the footer.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import components.GridFooterContent
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.history.HistoryItemKeyFunction

class SearchGridContent(
    private val pagingItems: LazyPagingItems<ProductSearchVo>,
    private val viewModel: SearchViewModel3,
    private val onItemClick: (Int) -> Unit,
    private val itemContent: @Composable (ProductSearchVo) -> Unit,
    private val hasHorizontalScrollState: MutableState<Boolean>,
    private val refreshPagingItems: LazyPagingItems<ProductSearchVo>,
    private val selectedItemState: MutableState<Int?>,
    private val cartItemState: MutableState<Int?>,
    private val wishlistItemState: MutableState<Int?>,
    private val loadNextPage: () -> Unit,
    private val searchKeywordId: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The count includes positions not loaded yet, and SearchItemsContent draws nothing for
        // those null items.
        val size = pagingItems.itemCount
        val keyFunc = HistoryItemKeyFunction(pagingItems, 1)
        val itemsContent = SearchItemsContent(
            pagingItems,
            viewModel,
            onItemClick,
            itemContent,
            hasHorizontalScrollState,
            refreshPagingItems,
            selectedItemState,
            cartItemState,
            wishlistItemState,
            loadNextPage
        )
        // One SearchItemsContent instance serves every index and fetches the item itself.
        grid.items(count = size, key = keyFunc) { idx ->
            itemsContent.invoke(idx)
        }
        // 列表最後的整列項目
        val footerSpan = GridItemSpanProvider(27)
        val footerContent = GridFooterContent(searchKeywordId, 21)
        grid.item(span = footerSpan) {
            footerContent.invoke()
        }
    }
}
