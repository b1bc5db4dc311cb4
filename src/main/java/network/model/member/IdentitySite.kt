/*
 * Pairs a site name with a location; IdentitySiteSerializer handles encoding.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = IdentitySiteSerializer::class)
data class IdentitySite(
    val siteName: String,
    val location: String
)
