/*
 * Builds a map from coupon id to a selected UsedCouponVo for each used coupon. Coupons are handled
 * one after another, and each product lookup runs through CouponProductFetcher in the view model's
 * coroutine context. A null list yields an empty map. A null fetch result or an unknown prodId
 * gives an empty item name. Duplicate coupon ids keep the last coupon.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.withContext
import marketing2.MarketingCouponSessionVo
import tw.com.quavazo.app24h.ui.product.UsedCouponVo

internal class CouponProductMapper(
    private val couponUsed: List<MarketingCouponSessionVo>?,
    private val viewModel: ProductViewModel
) {
    suspend operator fun invoke(): Map<String, UsedCouponVo> {
        val map = mutableMapOf<String, UsedCouponVo>()
        val coupons = couponUsed ?: return map
        for (coupon in coupons) {
            // 逐张优惠券在 viewModel 的协程上下文中查询对应商品
            val productMap = withContext(viewModel.scope.coroutineContext) {
                CouponProductFetcher(viewModel, coupon).invoke()
            }
            val couponId = coupon.id
            val productName = productMap?.get(coupon.prodId)?.productName ?: ""
            map[couponId] = UsedCouponVo(id = couponId, usedItemName = productName, isSelect = true)
        }
        return map
    }
}
