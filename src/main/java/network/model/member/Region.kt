/*
 * Postal code and region name pair, both required, encoded by RegionSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = RegionSerializer::class)
data class Region(
    val postalCode: String,
    val region: String
)
