/*
 * Serializable region with a required id and a url that defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val id: String,
    val url: String? = null,
)
