/*
 * Serializable holder for one payment activity entry with four required strings; decoding fails
 * when any of them is absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.ProductPaymentActivityConfig")
data class ProductPaymentActivityConfig(
    val type: String,
    val pageContent: String,
    val popUpContent: String,
    val clickUrl: String,
)
