/*
 * Carries brand data for a product description; MarcoMatchName is kept as a raw JsonElement so any
 * JSON shape decodes.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ProductDescriptionMetaData(
    val Brand: String,
    val BrandEng: String,
    val MarcoMatchName: JsonElement,
    val MarcoMatchInfo: List<ProductMarcoMatchInfoData>,
    val BrandNames: List<String>
)
