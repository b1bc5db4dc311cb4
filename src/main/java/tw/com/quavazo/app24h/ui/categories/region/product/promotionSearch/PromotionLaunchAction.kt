/*
 * Wraps a sheet-expanding action as a plain callback, where actionId chooses which helper runs
 * with the drag state and block, and each helper is launched in the given scope.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.coupon.product.SheetExpandAndShowBar
import tw.com.quavazo.app24h.ui.search.ExpandAndShowBottomBar

class PromotionLaunchAction(
    private val scope: CoroutineScope,
    private val dragState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>,
    private val block: () -> Unit,
    private val actionId: Int,
) : () -> Unit {
    /**
     * invoke returns right after launching, before the helper finishes; any id other than 0 or 1
     * uses ExpandAndShowBottomBar.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                scope.launch { ExpandAnchoredStateThenShowBar(dragState, block)() }
            }
            1 -> {
                scope.launch { SheetExpandAndShowBar(dragState, block)() }
            }
            else -> {
                scope.launch { ExpandAndShowBottomBar(dragState, block)() }
            }
        }
    }
}
