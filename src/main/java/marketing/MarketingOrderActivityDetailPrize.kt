package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One prize of an order activity (MarketingOrderActivityDetail.prize); the keys are those of
 * MarketingOrderActivityDetailPrizeSerializer. (guess: PrizeDetail is a list of texts)
 */
@Serializable
data class MarketingOrderActivityDetailPrize(
    @SerialName("PrizeUid") val prizeUid: String,
    @SerialName("OrderAmount") val orderAmount: Int,
    @SerialName("TotalQty") val totalQty: Int,
    @SerialName("RegisterNum") val registerNum: Int,
    @SerialName("PrizeDetail") val prizeDetail: List<String>,
)
