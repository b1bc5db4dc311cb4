/*
 * Holds an optional promotion type and start and end date strings.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = DirectPromotionsSerializer::class)
data class DirectPromotions(
    val type: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
)
