/*
 * Draws one cell of a lazy grid from a paging list, choosing the item type and click wiring by
 * caseIndex. The untyped pagingItems and handler are cast to what that case expects, so callers
 * must pass matching ones. A null item, such as one not yet loaded, draws nothing. Search products
 * are padded by index parity and forward clicks to handler, while recommended items sit in a white
 * card.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import theme.AppShapes
import tw.com.quavazo.app24h.RecommendItemCardContent
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.ui.search.SearchProductItem
import tw.com.quavazo.app24h.util.adaptiveDp
import tw.com.quavazo.app24h.util.adaptivePadding

// Grid cell of the scanner result lists: case 0 shows search products, any other case recommended items.
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyGridItemScope.ScannerGridItemContent(
    pagingItems: LazyPagingItems<*>,
    screenWidth: Int,
    handler: Function<*>,
    caseIndex: Int,
    index: Int,
) {
    when (caseIndex) {
        // In this case handler must be a one-argument function and the items ProductSearchVo, or
        // the casts below throw ClassCastException.
        0 -> {
            val onProductClick = handler as (Any?) -> Unit
            val item = pagingItems[index] as ProductSearchVo?
            if (item != null) {
                // Even indexes get the adaptive 12 on the start side and odd ones 12.dp on the
                // end, so index 3 gets start 0.dp and end 12.dp.
                val start = if (index % 2 == 0) adaptiveDp(12, screenWidth) else 0.dp
                val end = if (index % 2 == 0) adaptiveDp(0, screenWidth) else 12.dp
                Box(modifier = Modifier.padding(start = start, end = end)) {
                    // Callbacks are remembered so recomposition keeps the same instances. Only the
                    // product click is wired: it forwards the product and drops the other two
                    // arguments, and it is rebuilt when onProductClick changes.
                    SearchProductItem(
                        null,
                        null,
                        item,
                        remember { { _, _, _ -> } },
                        null,
                        remember { {} },
                        remember { { _: String -> } },
                        null,
                        remember(onProductClick) { { product, _, _ -> onProductClick(product) } },
                        false,
                        null,
                        null,
                        remember { { _: ProductSearchVo -> } },
                        true,
                    )
                }
            }
        }
        else -> {
            // Here handler must take two arguments and the items must be RecommendItemVo.
            val onItemClick = handler as (Any?, Any?) -> Unit
            val item = pagingItems[index] as RecommendItemVo?
            if (item != null) {
                // The card's own click is a no-op with no ripple. onItemClick reaches the content
                // only through RecommendItemCardContent.
                val interactionSource = remember { EmptyInteractionSource }
                val onClick = remember { {} }
                Card(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick,
                        )
                        .adaptivePadding(0.dp, adaptiveDp(8, screenWidth), 3),
                    shape = AppShapes.cardShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                ) {
                    RecommendItemCardContent(screenWidth, onItemClick, item)
                }
            }
        }
    }
}
