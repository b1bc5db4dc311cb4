/*
 * Holds a product's coupon flags and activity list, using the plugin-generated serializer.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class Coupon(val Activity: List<marketing.CouponActivity>, val ProdId: String, val isCoupon: Int, val isDisplay: Int)
