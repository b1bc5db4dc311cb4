/*
 * Loads the customer's point summary by starting five fetches concurrently in the caller's
 * coroutine scope, waiting for all of them, and then writing one PointsSummaryInfoVo into
 * vm.openPointState.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryInfoVo
import tw.com.quavazo.shared24h.client.PointType

/**
 * Fetches all customer summary data in parallel.
 */
internal suspend fun CoroutineScope.loadCustomerSummaryLambda(
    vm: CustomerHomeViewModel,
    user: App24hUser,
) {
    val pointDeferred = async {
        vm.runSafely { vm.client.pointInfo(PointType.POINT) }
    }
    val cashDeferred = async {
        useCustomerLoadCoroutine(vm)
    }
    val otherDeferred = async {
        vm.runSafely(OtherPointFetchAction(vm))
    }
    val couponDeferred = async {
        useUserFetchCoroutine(vm, user)
    }
    val eticketDeferred = async {
        useUserFetchLauncher(vm, user)
    }

    // Results are awaited one after another in this order
    val pointResponse = pointDeferred.await()
    val cashResponse = cashDeferred.await()
    val otherResponse = otherDeferred.await()
    val couponCount = couponDeferred.await()
    val eticketCount = eticketDeferred.await()

    // A null response or an absent key becomes an empty string, so that field shows blank while
    // the summary is still published.
    val pointStr = pointResponse?.get("RestAmt") ?: ""
    val cashStr = cashResponse?.get("totalAvailable") ?: ""
    // Redeem and voucher are both read from the one otherResponse map, by different keys.
    val redeemStr = otherResponse?.get("DepositAmt") ?: ""
    val voucherStr = otherResponse?.get("VoucherAmt") ?: ""
    val couponStr = couponCount?.toString() ?: ""
    val eticketStr = eticketCount?.toString() ?: ""

    // The object is fully filled inside apply before the assignment, so the state never holds a
    // half-built summary.
    vm.openPointState.value = PointsSummaryInfoVo().apply {
        points = pointStr
        cash = cashStr
        redeem = redeemStr
        voucher = voucherStr
        coupon = couponStr
        eticket = eticketStr
    }
}
