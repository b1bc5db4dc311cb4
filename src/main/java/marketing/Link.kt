/*
 * Holds link and text strings; LinkSerializer reads and writes it.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = LinkSerializer::class)
data class Link(
    val link: String,
    val text: String
)
