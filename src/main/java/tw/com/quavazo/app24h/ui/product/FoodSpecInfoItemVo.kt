/*
 * Serializable spec entry; type and text must be present in the input, and meetType defaults to
 * empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class FoodSpecInfoItemVo(
    val type: FoodSpecInfoEnum,
    val text: String,
    val meetType: String = "",
)
