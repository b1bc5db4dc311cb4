/*
 * Holds an optional card-installments disclaimer text; since it defaults to null, an empty object
 * still decodes.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.ProductPaymentDisclaimerConfig")
data class ProductPaymentDisclaimerConfig(
    val cardInstallments: String? = null,
)
