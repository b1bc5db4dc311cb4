package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.vo2.ReviewRewardInfoDataVo
import app.vo2.ReviewRewardItemVo

/**
 * Every property is nullable, so a JSON null is accepted for any key. The elements of the Rewards
 * list are non-null ReviewRewardItem objects, so a null element in that list fails decoding.
 */
@Serializable
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER"])
data class ReviewRewardInfoData(
    @SerialName("Title") val title: String?,
    @SerialName("Description") val description: String?,
    @SerialName("Slogan") val slogan: String?,
    @SerialName("Rewards") val rewards: List<ReviewRewardItem>?,
    @SerialName("Rules") val rules: List<String>?,
    @SerialName("NoticeText") val noticeText: String?,
    @SerialName("StartDate") val startDate: String?,
    @SerialName("EndDate") val endDate: String?,
    @SerialName("IsActive") val isActive: Boolean?,
    @SerialName("Code") val code: String?,
    @SerialName("Msg") val msg: String?
) {
    /**
     * Nulls become "", an empty list or false, so a missing IsActive reads as inactive.
     */
    fun toDomain() = ReviewRewardInfoDataVo(
        title = title ?: "",
        description = description ?: "",
        slogan = slogan ?: "",
        rewards = rewards?.map { ReviewRewardItemVo(it.type, it.name, it.amount, it.unit, it.condition) } ?: emptyList(),
        rules = rules ?: emptyList(),
        noticeText = noticeText ?: "",
        startDate = startDate ?: "",
        endDate = endDate ?: "",
        isActive = isActive ?: false,
    )
}
