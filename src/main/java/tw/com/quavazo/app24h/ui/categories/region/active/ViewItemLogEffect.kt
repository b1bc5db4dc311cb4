/*
 * Sends the exposure events for one grid item. A list-view log goes out on every call, and a
 * product viewItem event goes out only the first time an index is seen.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductItem

/**
 * 商品曝光事件
 */
class ViewItemLogEffect(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val item: ProductItem,
    private val sentViewItemIndexes: MutableState<
        MutableSet<Int>,
        >,
    private val context: Context
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        // This log runs before the dedupe check, so it repeats whenever a newly composed cell for
        // the same index meets the caller's logging condition.
        activityViewModel.logEvent(
            "view_item_list",
            ActivityEventEnum.MORE_PRODUCT,
            index = index,
            product = item
        )

        // The shared index set deduplicates viewItem across cells and recompositions, while the
        // caller's isLogged flag covers only one composed cell.
        if (!sentViewItemIndexes.value.contains(index)) {
            activityViewModel.product(
                context,
                "viewItem",
                eventSource = ActivityEventEnum.MORE_PRODUCT,
                index = index,
                product = item
            )
            sentViewItemIndexes.value.add(index)
        }

    }
}
