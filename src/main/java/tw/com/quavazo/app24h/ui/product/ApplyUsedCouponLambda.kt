/*
 * Runs as a suspending block that hands the captured used-coupon id to the product view model,
 * ignoring the supplied coroutine scope.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

class ApplyUsedCouponLambda(
    private val productViewModel: ProductViewModel,
    private val organDataUsedCouponId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        // The id is captured when this block is built, so a later change to the source value does
        // not reach this call.
        productViewModel.applyUsedCoupon(organDataUsedCouponId)
    }
}
