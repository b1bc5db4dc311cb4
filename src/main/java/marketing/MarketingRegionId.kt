/*
 * Pairs an ActId with a Region, both required when decoded.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingRegionId(
    val ActId: String,
    val Region: String
)
