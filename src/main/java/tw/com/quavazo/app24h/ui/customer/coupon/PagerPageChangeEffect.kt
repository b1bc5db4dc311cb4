/*
 * Reports a coupon status for the pager's current page: page 0 maps to Used and page 1 to Expired.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus

internal class PagerPageChangeEffect(
    private val pagerState: PagerState,
    private val onPageChange: (CouponActStatus) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Reads the page once per invocation; any page other than 0 or 1 makes no callback.
        when(pagerState.currentPage) {
            1 -> onPageChange(CouponActStatus.Expired)
            0 -> onPageChange(CouponActStatus.Used)
        }
    }
}
