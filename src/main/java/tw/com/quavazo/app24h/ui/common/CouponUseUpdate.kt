/*
 * Applies a coupon use. It runs CouponUseRequest in an async child of the given scope and waits
 * for the result. Only when that result equals true does it mark the coupon as not selected in
 * usedItem and replace its itemList entry with a copy. It then publishes a new CouponVo to the
 * view model's _couponList.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.product.CouponItemVo
import tw.com.quavazo.app24h.ui.product.CouponVo
import tw.com.quavazo.app24h.ui.product.UsedCouponVo

class CouponUseUpdate(
    private val itemList: MutableList<CouponItemVo>,
    private val usedItem: MutableMap<String, UsedCouponVo>,
    private val couponId: String,
    private val viewModel: ProductViewModel,
    private val couponList: CouponVo
) {
    suspend fun run(scope: CoroutineScope) {
        val deferred = scope.async {
            CouponUseRequest(
                viewModel = viewModel,
                couponId = couponId
            ).run()
        }
        // The result is typed Any, so only a Boolean true passes; any other value leaves both
        // collections untouched.
        if (deferred.await() == true) {
            val couponShow: CouponItemVo?
            val index = itemList.indexOfFirst {
                it.id == couponId
            }
            if (index != -1) {
                couponShow = itemList[index]
                // Requires usedItem to already hold couponId, otherwise the !! throws
                // NullPointerException after the request has succeeded.
                usedItem[couponId] = usedItem[couponId]!!.copy(isSelect = false)
                itemList[index] = couponShow.copy()
                // The same mutable map and list are passed into the copy, so the published
                // CouponVo shares them with the caller.
                viewModel._couponList.value = couponList.copy(
                    usedItem = usedItem,
                    itemList = itemList
                )
            }
        }
    }
}
