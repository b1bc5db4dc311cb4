/*
 * Pairs a display label with a target url, both required strings.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SeeMore(
    val label       : String,
    val url         : String,
)
