/*
 * Pairs a label with a url; CtaSerializer requires both when decoding.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(with = CtaSerializer::class)
data class Cta(
    val label: String,
    val url: String,
)
