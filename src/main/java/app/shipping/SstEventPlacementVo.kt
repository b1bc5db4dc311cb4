/*
 * Serializable placement that holds only a required string id.
 */
package app.shipping

import kotlinx.serialization.Serializable

@Serializable
data class SstEventPlacementVo(
    val id: String
)
