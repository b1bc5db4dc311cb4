package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A coupon a member can get on a product (MarketingApiClient.fetchAccountProductCoupons); the
 * fields are those of marketing2.MarketingAccountProductCouponVo. (guess: the keys follow the
 * capitalised style of the other marketing responses)
 */
@Serializable
data class AccountProductCoupon(
    @SerialName("ActId") val actId: String,
    @SerialName("Id") val id: String,
    @SerialName("Prod") val prod: List<JsonElement>,
    @SerialName("SendAmt") val sendAmt: Float,
    @SerialName("SendAmtMode") val sendAmtMode: String,
)
