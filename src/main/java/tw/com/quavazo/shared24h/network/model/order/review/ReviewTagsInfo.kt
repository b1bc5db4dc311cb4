/*
 * Pairs a review tag's name with its content from JSON.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are non-null without defaults, so a missing or null value fails decoding.
 */
@Serializable
@Suppress(names = ["UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"])
data class ReviewTagsInfo(
    @SerialName("Name") val Name: String,
    @SerialName("Content") val Content: String,
)
