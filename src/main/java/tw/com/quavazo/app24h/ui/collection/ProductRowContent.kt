/*
 * Renders one product of a section inside a lazy list and wires its click, long-press and delayed
 * click actions to the shared view models and callbacks. Each call derives a tracked flag for the
 * product from SelectedItemCheck and writes it into the product's trackedState. It marks the first
 * five items with a sales rank badge. When it draws the last item of a section that is not
 * expanded, it starts SalesRankingPageLoader for that section.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.G0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.search.ProductItemContent

internal class ProductRowContent(
    private val items: List<ProductSearchVo>,
    private val sectionIndex: Int,
    private val callbacks: CollectionViewModel,
    private val visibleState: State<Boolean>,
    private val onItemClick: (String?) -> Unit,
    private val onAction: () -> Unit,
    private val scope: CoroutineScope,
    private val actions: ProductViewModel,
    private val enabled: State<Boolean>,
    private val expandedIndices: State<ArrayList<Int>>,
    private val rows: State<ArrayList<ArrayList<ProductSearchVo>>>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val product = items[index]
        // Because remember is keyed on the product, the derived state is rebuilt only when the
        // item at this index changes.
        val tracked by remember(product) { derivedStateOf(SelectedItemCheck(product, visibleState, 0)) }
        product.trackedState.value = tracked

        Box {
            ProductItemContent(
                onClick = remember(onItemClick) { G0_2(1, onItemClick) },
                product = product,
                enabled = enabled.value,
                onAction = onAction,
                clickActionDelay = remember(scope, actions, product, index, onItemClick) {
                    // The handler is rebuilt only when one of the remember keys changes, so
                    // recompositions reuse the same instance.
                    CollectionActionHandler(
                        scope = scope,
                        actions = actions,
                        product = product,
                        index = index,
                        onItemClick = onItemClick,
                        onAction = onAction
                    )
                },
                onLongPress = remember(onItemClick) { G0_2(2, onItemClick) },
                source = HomeSource.HOME,
                onProductLayout = remember(index) { ProductLayoutLambda(index, 1) },
                favoriteTestTag = String.format("product_card_%s", index),
            )
            // Indices 0 to 4 get badges numbered 1 to 5.
            if (index < 5) {
                SalesRankBadge(index + 1)
            }
        }

        // For a section whose row holds 10 items, index 9 triggers the loader; expanded sections
        // are skipped.
        if (!expandedIndices.value.contains(sectionIndex) && index == rows.value[sectionIndex].size - 1) {
            // Because the effect is keyed on Unit, it runs once each time this item enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit, remember(callbacks, sectionIndex) {
                SalesRankingPageLoader(callbacks, sectionIndex)
            })
        }
    }
}
