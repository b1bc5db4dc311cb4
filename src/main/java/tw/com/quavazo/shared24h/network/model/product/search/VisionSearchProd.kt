package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

/**
 * Snake_case property names are the JSON keys, and all three are required.
 */
@Serializable
data class VisionSearchProd(
  val product_id: String,
  val product_name: String,
  val score: Double
)
