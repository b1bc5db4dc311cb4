/*
 * Serializable promotion data for a product; every field has a default value.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class DiscountVo(
    val isMarketing: Boolean = false,
    val promoList: List<String> = listOf(),
    val discountTitle: String = "",
    val url: String = "",
    val tagTitle: String = ""
)
