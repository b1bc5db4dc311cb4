/*
 * Eleven properties without defaults, so the default @Serializable serializer requires each one on
 * decode; UseLimit and SendAmt are numeric.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingCouponDetails(
    val CouponId: String,
    val Id: String,
    val Name: String,
    val UseEndDate: String,
    val UseType: String,
    val UseDevice: String,
    val UseLimitMode: String,
    val UseLimit: Int,
    val SendAmt: Float,
    val SendAmtMode: String,
    val UseFieldMode: String
)
