package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data defaults to null, so a response without a "Data" key still decodes.
 */
@Serializable
data class ReviewRewardInfo(
    @SerialName("Data") val data: ReviewRewardInfoData? = null
) {
    /** The decoding constructor ReviewRewardInfoSerializer calls: a clear bit 1 in [seen] keeps the default null. */
    constructor(seen: Int, data: ReviewRewardInfoData?) : this(if ((seen and 1) == 0) null else data)
}
