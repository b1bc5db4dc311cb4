/*
 * Supplies a lazy list's items as a LazyListScope content lambda, one FixedRowItem per product,
 * using the same two-stage visibility tracking as the flow-row cards: a first-appearance report
 * and a report after two seconds at 40%.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class FixedRowContent(
    val items: List<HomeProductCardVo>,
    val sentIds: MutableSet<String>,
    val onAppearingInVisibleRange40Percent: (HomeProductCardVo, Int) -> Unit,
    val itemWidth: Float,
    val itemHeight: Float,
    val gap: Float,
    val maxHeight: Float,
    val visibleIds: MutableSet<String>,
    val itemContent: (HomeProductCardVo) -> Unit,
    val onItemClick: (HomeProductCardVo, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by productId, so each remembered flag follows its product when the list
        // shifts; Compose rejects duplicate keys within one list.
        scope.itemsIndexed(items, key = { _, productVo -> productVo.productId }) { idx, productVo ->
            // 可見性追蹤（是否進畫面）
            val isAtLeast40PercentVisible = remember { mutableStateOf(false) }

            // Keyed on the flag, so falling below 40% cancels a pending two-second report.
            LaunchedEffect(isAtLeast40PercentVisible.value) {
                VisibleImpressionReporter(
                    sentIds,
                    productVo,
                    onAppearingInVisibleRange40Percent,
                    idx,
                    isAtLeast40PercentVisible
                ).run()
            }

            // gap and maxHeight act as the right and bottom edges of the visible region.
            // itemContent receives the product the first time any part of it is on screen, and
            // onClick forwards the product with its index.
            FixedRowItem(
                product = productVo,
                modifier = Modifier
                    .size(itemWidth.dp, itemHeight.dp)
                    .onGloballyPositioned(
                        VisibilityRatioListener(
                            gap,
                            maxHeight,
                            visibleIds,
                            productVo,
                            itemContent,
                            isAtLeast40PercentVisible
                        )
                    ),
                onClick = { onItemClick(productVo, idx) }
            )
        }
    }
}
