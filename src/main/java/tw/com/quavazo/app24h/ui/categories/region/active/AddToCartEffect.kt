/*
 * Logs an add-to-cart click on a more-product item by passing its block index and product to the
 * region view model's activity-event tracking when the coroutine runs.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/** Coroutine body that records an add-to-cart event for a more-product item. */
class AddToCartEffect(
    val activityViewModel: RegionViewModel,
    val index: Int,
    val item: ProductSearchVo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activityViewModel.trackActivityEvent(
            where = "add_to_cart",
            event = ActivityEventEnum.MORE_PRODUCT,
            clickBlock = index,
            item = item,
        )
    }
}
