package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data defaults to null, so a response without a "Data" key still decodes.
 */
@Serializable
data class ReviewRewardInfo(
    @SerialName("Data") val data: ReviewRewardInfoData? = null
)
