/*
 * Pairs string Id and Name fields with an Int Count.
 */
package coupon

import kotlinx.serialization.Serializable

@Serializable
data class CouponTag(val Id: String, val Name: String, val Count: Int)
