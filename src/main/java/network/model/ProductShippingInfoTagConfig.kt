/*
 * Holds optional tag and content text, both null by default.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(ProductShippingInfoTagConfigSerializer::class)
data class ProductShippingInfoTagConfig(
    val tag: String? = null,
    val content: String? = null,
)
