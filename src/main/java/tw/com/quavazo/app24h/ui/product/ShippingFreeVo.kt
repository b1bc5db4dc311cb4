/*
 * Serializable shipping entry with a required title and free defaulting to 0.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFreeVo(
    val title: String,
    val free: Int = 0
)
