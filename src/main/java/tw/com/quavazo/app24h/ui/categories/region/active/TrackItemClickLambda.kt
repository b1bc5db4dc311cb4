/*
 * Sends two tracking calls for a product clicked at a given list position, both labelled
 * ActivityEventEnum.MORE_PRODUCT. The first is a select_item activity event with the item. The
 * second is a clickItem product click that also takes the context. Both go through the given
 * RegionViewModel, one after the other.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal class TrackItemClickLambda(
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val item: ProductSearchVo,
    private val context: Context
) {
    // Launched as a coroutine body; the scope itself is not used.
    suspend operator fun invoke(scope: CoroutineScope) {
        val trackLabelGA4 = ActivityEventEnum.MORE_PRODUCT

        activityViewModel.trackActivityEvent(
            trackId = "select_item",
            trackLabelGA4 = trackLabelGA4,
            onClickItem = item,
            index = index
        )

        activityViewModel.trackProductClick(
            context = context,
            trackId = "clickItem",
            trackLabelGA4 = trackLabelGA4,
            index = index,
            productSearchVo = item
        )
    }
}
