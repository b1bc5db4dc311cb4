/*
 * Wraps an optional quickSet tag config that defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(ProductShippingInfoConfigSerializer::class)
data class ProductShippingInfoConfig(
    val quickSet: ProductShippingInfoTagConfig? = null,
)
