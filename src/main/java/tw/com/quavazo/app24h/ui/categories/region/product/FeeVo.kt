/*
 * Serializable fee record; each string field defaults to empty when absent from input.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class FeeVo(
    val storeName: String = "",
    val deliverBase: String = "",
    val fee: String = ""
)
