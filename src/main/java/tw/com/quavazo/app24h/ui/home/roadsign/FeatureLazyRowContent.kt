/*
 * Lazy-list content lambda that emits one item per FeatureActivityVo, rendering each through
 * RoadSignBoxingDayContent with the shared paddings, spacing and click callback.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

class FeatureLazyRowContent(
    private val startPadding: Dp,
    private val endPadding: Dp,
    private val itemSpacing: Dp,
    private val verticalPadding: Dp,
    private val onItemClick: (FeatureActivityVo, Int) -> Unit,
    private val items: List<FeatureActivityVo>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Key and content type are computed by objects that receive the same items list; the item
        // block forwards the whole list together with the index rather than the single entry.
        scope.items(
            count = items.size,
            key = ItemClickDispatcher(23, ReviewSlotFactory(26), items),
            contentType = IndexedItemAction(16, items),
        ) { index ->
            RoadSignBoxingDayContent(
                startPadding = startPadding,
                endPadding = endPadding,
                itemSpacing = itemSpacing,
                verticalPadding = verticalPadding,
                onItemClick = onItemClick,
                items = items,
                index = index,
            )
        }
    }
}
