/*
 * Asks CouponRedeemLambda to redeem the coupon and, only when it returns true and the coupon is in
 * itemList, clears that coupon's selection in usedItem and publishes a new UI state carrying the
 * updated lists; the UI is refreshed in every case.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// useCoupon update
suspend fun CoroutineScope.updateCouponUsed(
    itemList: MutableList<CouponItemVo>,
    usedItem: MutableMap<String, UsedCouponVo>,
    couponId: String,
    viewModel: ProductViewModel,
    currentState: ProductUiState,
    couponList: CouponVo
) {
    val state = async {
        CouponRedeemLambda(
            viewModel,
            couponId
        )
    }
    val result = state.await()

    if (result == true) {
        val updatedItem = itemList.indexOfFirst { item ->
            item.id == couponId
        }

        if (updatedItem != -1) {
            usedItem[couponId] = usedItem[couponId]!!.copy(isSelect = false)
            // Stores a copy so that the slot holds a new instance.
            itemList[updatedItem] = itemList[updatedItem].copy()
            viewModel.uiState.value = currentState.copy(
                couponTmpVo = couponList.copy(
                    usedItem = usedItem,
                    itemList = itemList
                )
            )
        }
    }
    viewModel.refreshUi()
}
