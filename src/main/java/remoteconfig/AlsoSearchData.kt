/*
 * Carries related keywords read from the RelatedKeywords key; the list stays null when the key is
 * missing.
 */
package remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.common.AlsoSearchData")
data class AlsoSearchData(
    @SerialName("RelatedKeywords")
    val relatedKeywords: List<String>? = null,
)
