/*
 * Serializable location record with no defaults, so decoding needs all four fields.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class LocationVo(
    val id: String,
    val area: String,
    val name: String,
    val address: String,
)
