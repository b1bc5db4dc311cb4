/*
 * Pairs two Ints, act and coupon, which ActPartRefundSerializer encodes under the keys Act and
 * Coupon.
 */
package refund

import kotlinx.serialization.Serializable

@Serializable(with = ActPartRefundSerializer::class)
data class ActPartRefund(
    val act: Int, val coupon: Int
)
