/*
 * Serializable record of one Min string, optional in input thanks to its default.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketActivityDescription(
    val Min: String = ""
)
