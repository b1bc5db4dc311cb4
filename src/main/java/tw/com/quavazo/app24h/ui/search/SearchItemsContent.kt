/*
 * Draws one search-result cell for a given index of the paging list. It fetches the item and
 * builds the navigation, load-more, click and impression callbacks from the shared view model and
 * state holders. It then hands these callbacks, with the item, to SearchProductItem. The same
 * instance serves every index, so all per-item values are created inside invoke rather than
 * stored.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.u0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.navigation.NavigationContentLambda
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardLambda

class SearchItemsContent(
    private val pagingItems: LazyPagingItems<ProductSearchVo>,
    private val viewModel: SearchViewModel3,
    private val onItemClick: (Int) -> Unit,
    private val itemContent: @Composable (ProductSearchVo) -> Unit,
    private val hasHorizontalScrollState: MutableState<Boolean>,
    private val listState: LazyPagingItems<ProductSearchVo>,
    private val selectedItemState: MutableState<Int?>,
    private val cartItemState: MutableState<Int?>,
    private val wishlistItemState: MutableState<Int?>,
    private val loadNextPage: () -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // Calling get on LazyPagingItems also tells paging that this position was accessed, which
        // can trigger loading further pages.
        val item = pagingItems.get(index)
        // A null item, such as a position not yet loaded, renders nothing.
        if (item != null) {
            val prodId = Ref.ObjectRef<String>()
            prodId.element = "undefined"
            val source = PChomeSource.PChome24h
            val nav = NavigationContentLambda(
                viewModel,
                prodId,
                listState,
                hasHorizontalScrollState,
                selectedItemState,
                item,
                index,
                cartItemState,
                wishlistItemState,
                2
            )
            // Remembered without keys, so the first loadNextPage passed in stays in use for this
            // cell across recompositions.
            val home = remember { ActionCaseAdapter(15, loadNextPage) }
            val onForward = remember(viewModel, item, onItemClick) {
                ForwardLambda(viewModel, item, onItemClick, 20)
            }
            // Keyed on index too, so the same item at a new position gets a fresh callback.
            val onImpression = remember(viewModel, item, hasHorizontalScrollState, index) {
                u0_2(viewModel, item, hasHorizontalScrollState, index, 15)
            }
            SearchProductItem(
                item = item,
                onNavigate = nav,
                source = source,
                onLoadMore = home,
                onItemClick = onForward,
                eventSource = HomeSource.HOME,
                itemContent = itemContent,
                onImpression = onImpression
            )
        }
    }
}
