/*
 * Five required string properties, including a string SendAmt, handled by
 * MarketingCouponSessionSerializer through the annotation.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = MarketingCouponSessionSerializer::class)
data class MarketingCouponSession(
    val Id: String,
    val ProdId: String,
    val SendAmtMode: String,
    val SendAmt: String,
    val Sort: String
)
