/*
 * Suspend step that checks voucher mode and the list state, then always passes a DispatchLambda
 * built with refreshState to activityViewModel.runSafely.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.DispatchLambda
import tw.com.quavazo.app24h.ui.common.RefreshState

class VoucherModeScrollLambda(
    val voucherListState: androidx.compose.foundation.lazy.LazyListState,
    val activityViewModel: RegionViewModel,
    val isVoucherMode: androidx.compose.runtime.State<Boolean?>,
    val refreshState: RefreshState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 票券模式且清單有項目時，先捲回第一項
        if (isVoucherMode.value == true && voucherListState.h().n > 0) {
            voucherListState.j(0, 0)
        }
        // Runs whether or not the list was moved, and only after j has returned.
        activityViewModel.runSafely(DispatchLambda(7, activityViewModel, refreshState))
    }
}
