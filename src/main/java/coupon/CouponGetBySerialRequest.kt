/*
 * Pairs a required string Id with a nullable AuthCode.
 */
package coupon

import kotlinx.serialization.Serializable

@Serializable
data class CouponGetBySerialRequest(val Id: String, val AuthCode: String?)
