package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * All five rating buckets are required, and a missing one fails decoding.
 */
@Serializable
data class QualityList(
    val Rating_5: QualityRating,
    val Rating_4: QualityRating,
    val Rating_3: QualityRating,
    val Rating_2: QualityRating,
    val Rating_1: QualityRating
)
