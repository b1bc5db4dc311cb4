/*
 * Describes one reward entry of a review campaign, decoded from capitalised JSON keys.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five fields are non-null and have no defaults, so each key must be present with a non-null
 * value.
 */
@Serializable
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"])
data class ReviewRewardItem(
    @SerialName("Type") val type: String,
    @SerialName("Name") val name: String,
    @SerialName("Amount") val amount: Int,
    @SerialName("Unit") val unit: String,
    @SerialName("Condition") val condition: String
)
