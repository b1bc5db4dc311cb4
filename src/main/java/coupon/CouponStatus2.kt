/*
 * Pairs two non-null strings, Id and Msg, into one value.
 */
package coupon

import kotlinx.serialization.Serializable

@Serializable
data class CouponStatus(val Id: String, val Msg: String)
