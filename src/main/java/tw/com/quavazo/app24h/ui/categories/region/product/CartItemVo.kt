/*
 * Serializable item record whose fields all have defaults, so decoding tolerates missing keys, and
 * maxQty defaults to 20.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.Serializable

@Serializable
data class CartItemVo(
    val amount: Int = 0,
    val img: String = "",
    val prodName: String = "",
    val prodId: String = "",
    val spec: String = "",
    val qty: Int = 0,
    val maxQty: Int = 20
)
