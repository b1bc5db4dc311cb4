/*
 * Holds the my-coupon screen's loading flag, tags, and optional usage and disclaimer lines.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

data class MyCouponUiState(
    val isLoading: Boolean,
    val tags: MutableList<String>,
    val usage: MutableList<String>?,
    val disclaimer: MutableList<String>?,
)
