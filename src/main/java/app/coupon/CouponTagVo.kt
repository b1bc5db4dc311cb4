/*
 * Value type holding a coupon tag's id, name and Int count.
 */
package app.coupon

data class CouponTagVo (
        val id: String,
        val name: String,
        val count: Int
)
