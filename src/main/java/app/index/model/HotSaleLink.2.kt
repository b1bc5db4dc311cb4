package app.index.model

import kotlinx.serialization.Serializable

/**
 * The properties are lowercase, yet the serial names remain Text, Text1 and Text2.
 */
@Serializable(with = HotSaleLinkSerializer::class)
internal data class HotSaleLink(
    val text: String?,
    val text1: String?,
    val text2: String?
)
