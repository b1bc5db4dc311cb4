/*
 * Renders one cell of a two-column search result grid. invoke is called for each grid index and
 * keys per-card clicked state by id, listSeq and position. That state is backed by the shared
 * selectedIds set. It mirrors favoriteIds into the item and wires SearchProductItem callbacks to
 * the constructor lambdas using the absolute index.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.KeywordEventTrack
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.shared24h.client.SingleFetcher

/**
 * Search product: used for 雙行list
 */
class SearchProductGridItem(
    private val products: List<ProductSearchVo>,
    private val startIndex: Int,

    // state
    private val selectedIds: MutableSet<String>,
    private val favoriteIds: Set<String>,
    private val categoryId: Int,
    private val productInfo: SearchResultParam,
    private val isAdultHidden: Boolean,
    private val coroutineScope: CoroutineScope,
    private val pageKeyword: String,
    private val onItemEvent: (ProductSearchVo, Int, String, Boolean) -> Unit,
    private val loginCheck: () -> Unit,
    private val productClient: SingleFetcher,
    private val onProductRefresh: (ProductSearchVo, Int) -> Unit,
    private val showToast: Function3<String, Int, Boolean, Unit>,
    private val onCartAdd: (ProductSearchVo, Int) -> Unit,
    private val onFavoriteToggle: (ProductSearchVo, Int) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val item = products[index]
        // 在整份結果中的位置
        val displayIndex = startIndex + index
        val id = "${item.id}_${item.listSeq}_${item.position}"
        // Define use to display state selected
        val isFavoriteClick = rememberSaveable(id) {
            mutableStateOf(selectedIds.contains(id))
        }
        val isFavorite = remember(item.id, favoriteIds) {
            favoriteIds.contains(item.id)
        }
        LaunchedEffect(isFavorite) {
            item.isFavorite = isFavorite
        }
        // 左右欄各自套用不同的間距
        val isLeftColumn = (displayIndex + 1) % 2 != 0
        val modifier = Modifier.modifyIf(
            isLeftColumn,
            { padding(end = categoryId.dp) },
            { padding(start = categoryId.dp) }
        )
        Box(modifier = modifier) {
            val source = productInfo.source
            val eventTrack = KeywordEventTrack(productInfo.keyword)
            // The card counts as clicked after a tap, and it always counts as clicked when
            // isAdultHidden is false.
            val isClicked = isFavoriteClick.value || !isAdultHidden
            val testTag = "product_card_%s".format(displayIndex)
            SearchProductItem(
                item = item,
                onItemClick = { _, _, _ ->
                    coroutineScope.launch {
                        onItemEvent(item, displayIndex, pageKeyword, isAdultHidden)
                    }
                },
                source = source,
                checkLogin = loginCheck,
                onProductUpdate = { _ ->
                    coroutineScope.launch {
                        onProductRefresh(item, displayIndex)
                    }
                },
                keywordEventTrack = eventTrack,
                showSnackbar = showToast,
                isClicked = isClicked,
                onClicked = {
                    if (selectedIds.add(id)) {
                        isFavoriteClick.value = true
                    }
                },
                cartScope = { product -> onCartAdd(product, displayIndex) },
                favoriteScope = { product -> onFavoriteToggle(product, displayIndex) },
                isSearchResults = true,
                testTag = testTag
            )
        }
    }
}
