/*
 * Serializable option whose Id and Name may be omitted, while Qty is required.
 */
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val Id: String = "",
    val Name: String = "",
    val Qty: Int
) {
    companion object
}
