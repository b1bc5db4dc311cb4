/*
 * Two optional, nullable image strings, B and S, null by default.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(with = HotSaleImgSerializer::class)
data class HotSaleImg(
    val B: String? = null,
    val S: String? = null
)
