/*
 * Represents one keyword entry, read from PascalCase JSON keys.
 */
package search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only keyword is non-null; callers must check the image path and position type for null.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.search.KeywordData")
data class KeywordData(
    @SerialName("Keyword")
    val keyword: String,
    @SerialName("ImagePath")
    val imagePath: String?,
    @SerialName("PositionType")
    val positionType: String?
)
