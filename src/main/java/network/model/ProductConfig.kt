/*
 * Product payment settings plus shipping info, which decodes to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductConfig(
    val payment          : ProductPaymentConfig,
    val shippingInfo     : ProductShippingInfoConfig? = null
)
