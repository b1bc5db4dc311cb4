/*
 * Carries six display strings for the points summary, all of them mutable.
 */
package tw.com.quavazo.app24h.ui.customer.index

data class PointsSummaryInfoVo(
    var p: String,
    var cash: String,
    var redeem: String,
    var voucher: String,
    var coupon: String,
    var eticket: String,
)
