/*
 * Copies the status held in a Compose state into the coupon list view model. It invalidates that
 * view model's paging source only when the status has changed.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus

internal class CouponStatusRefresher(
    private val couponHistoryViewModel: CouponListViewModel,
    private val currentStatus: MutableState<CouponActStatus>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val newStatus = currentStatus.value
        if (couponHistoryViewModel.status != newStatus) {
            couponHistoryViewModel.apply {
                status = newStatus
                // Invalidating makes Paging request a new source, so the list reloads under the
                // status just assigned.
                pagingSource.invalidate()
            }
        }
    }
}
