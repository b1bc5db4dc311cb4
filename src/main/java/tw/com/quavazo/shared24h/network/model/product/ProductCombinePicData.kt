/*
 * Three nullable strings B, S and W, each defaulting to empty, encoded by
 * ProductCombinePicDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductCombinePicDataSerializer::class)
data class ProductCombinePicData(
    val B: String? = "",
    val S: String? = "",
    val W: String? = ""
)
