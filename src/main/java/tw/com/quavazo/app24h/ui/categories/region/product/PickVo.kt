/*
 * Serializable cart state whose defaults start as loading, with zero amounts and fee, no cart
 * items and no update running.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class PickVo(
    val isLoading: Boolean = true,
    val cartAmount: Int = 0,
    val deliverBase: Int = 0,
    val fee: Int = 0,
    val cartUrl: String = "",
    val cartItems: List<String?> = emptyList(),
    val isUpdating: Boolean = false
)
