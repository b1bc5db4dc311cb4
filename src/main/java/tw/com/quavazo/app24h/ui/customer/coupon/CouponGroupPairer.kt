/*
 * Packs a string and a coupon activity group into a Pair, keeping both as given.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import tw.com.quavazo.shared24h.client.CouponClient

fun couponGroupPairer(
    s: String,
    couponActGroup: CouponClient.CouponActGroup,
): Pair<String, CouponClient.CouponActGroup> {
    return Pair(s, couponActGroup)
}
