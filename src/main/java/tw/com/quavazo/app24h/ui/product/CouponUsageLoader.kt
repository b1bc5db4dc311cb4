/*
 * Builds a map from coupon session id to a used-coupon record. It fetches each session's product
 * separately through the view model's cache client to fill in the product name.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import marketing2.MarketingCouponSessionVo

class CouponUsageLoader(
    private val couponUsed: List<MarketingCouponSessionVo>?,
    private val productViewModel: ProductViewModel
) {
    suspend operator fun invoke(): Map<String, UsedCouponVo> {
        val map = mutableMapOf<String, UsedCouponVo>()
        // A null list gives an empty map, and a repeated session id overwrites the earlier entry.
        couponUsed?.forEach { couponSession ->
            val productMap = withContext(productViewModel.viewModelScope.coroutineContext) {
                productViewModel.cacheClient.fetchProductData(listOf(couponSession.prodId))
            }
            map[couponSession.id] = UsedCouponVo(
                couponID = couponSession.id,
                productId = couponSession.prodId,
                productName = productMap?.get(couponSession.prodId)?.productName ?: "",
                useCoupon = true
            )
        }
        return map
    }
}
