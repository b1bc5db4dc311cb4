/*
 * Holds a coupon's title and description strings as one immutable value.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

data class CouponItem(val title: String, val desc: String)
