package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case (product_id, product_name), and all three are required.
 */
@Serializable
data class VisionSearchProd(
  @SerialName("product_id") val productId: String,
  @SerialName("product_name") val productName: String,
  val score: Double
)
