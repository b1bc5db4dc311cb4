/*
 * Serializable recommendation entry. Prices come both as text and as integers, and position fields
 * may be null. Ad tracking lists default to empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a decoded payload may leave any of them out.
 */
@Serializable
data class RecommendItemVo(
    val id: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val salePrice: String = "",
    val salePriceInt: Int = 0,
    val marketPrice: String = "",
    val marketPriceInt: Int = 0,
    val mainPrice: Int = 0,
    val deletePrice: Int = 0,
    val price: String = "",
    val link: String = "",
    val type: String = "",
    val recommendId: String = "",
    val mixpos: Int? = null,
    val pos: Int? = null,
    val adpos: Int? = null,
    val rmnImpressions: List<String> = emptyList(),
    val rmnViewableImpressions: List<String> = emptyList(),
    val rmnClick: List<String> = emptyList(),
    val isAdultProduct: Boolean = false,
    val is24hProduct: Boolean = false,
    val isRmnProduct: Boolean = false
)
