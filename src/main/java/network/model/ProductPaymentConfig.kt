/*
 * Groups payment settings for decoding: a string-keyed map of info entries, a list of activity
 * entries and an optional disclaimer.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only disclaimer defaults to null, so input may omit it; info and activity have no defaults and
 * must be present.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.ProductPaymentConfig")
data class ProductPaymentConfig(
    val info: Map<String, ProductPaymentInfoConfig>,
    val activity: List<ProductPaymentActivityConfig>,
    val disclaimer: ProductPaymentDisclaimerConfig? = null,
)
