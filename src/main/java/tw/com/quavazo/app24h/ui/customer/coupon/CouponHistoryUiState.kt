/*
 * Immutable snapshot of a loading flag and an optional list of disclaimer status entries.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import app.coupon.CouponStatusVo

data class CouponHistoryUiState(
    val isLoading: Boolean,
    val disclaimer: List<CouponStatusVo>?
)
