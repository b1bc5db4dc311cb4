/*
 * Serializable add-on purchase record; every field has a default, so missing keys decode to empty
 * or zero values.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPurchaseVo(
    val productId: String = "",
    val title: String = "",
    val isSpec: Boolean = false,
    val marketPrice: Int = 0,
    val salePrice: Int = 0,
    val item: List<AdditionalPurchaseItemVo> = listOf()
)
