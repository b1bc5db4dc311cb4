/*
 * Holds the coupon center's loading flag and optional disclaimer lines.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

data class CouponCenterUiState(val isLoading: Boolean, val disclaimer: MutableList<String>?)
