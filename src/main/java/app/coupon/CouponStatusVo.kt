/*
 * Value type pairing a coupon status id with its message.
 */
package app.coupon

data class CouponStatusVo (
        val id: String,
        val msg: String
)
