/*
 * Text for one payment info entry, stored by key in the info map of ProductPaymentConfig.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only installmentPrefix defaults to null and may be left out; the other four strings are required
 * to decode.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.ProductPaymentInfoConfig")
data class ProductPaymentInfoConfig(
    val installmentPrefix: String? = null,
    val installmentText1: String,
    val installmentText2: String,
    val descTitle: String,
    val descContent: String,
)
