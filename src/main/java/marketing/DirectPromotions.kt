/*
 * Three optional strings, each defaulting to null when absent.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = DirectPromotionsSerializer::class)
data class DirectPromotions(
    val type: String? = null,
    val startDtm: String? = null,
    val endDtm: String? = null
)
