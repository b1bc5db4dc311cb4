/*
 * Holds one cobrand card entry as five required strings, read and written through
 * CobrandCardConfigSerializer.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(with = CobrandCardConfigSerializer::class)
data class CobrandCardConfig(
    val bank: String,
    val title: String,
    val url: String,
    val hasCardTitle: String,
    val hasCardUrl: String,
)
