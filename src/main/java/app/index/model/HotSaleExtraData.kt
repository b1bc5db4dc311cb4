/*
 * Button text and Price, each nullable and defaulted, read and written by
 * HotSaleExtraDataSerializer.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(with = HotSaleExtraDataSerializer::class)
data class HotSaleExtraData(
    val Button: String? = "",
    val Price: Price? = Price()
)
