/*
 * Holds one recommended product for the customer page: its prices, a 24h flag, optional ad click
 * and impression URL lists, and its position values.
 */
package tw.com.quavazo.app24h.ui.customer.index

data class CustomerRecommendProductVo(
    val id: String,
    val title: String,
    val imageUrl: String,
    val salePrice: Int,
    val originalPrice: Int?,
    val is24h: Boolean,
    val isRmnProduct: Boolean = false,
    val rmnClick: List<String> = emptyList(),
    val rmnViewableImpressions: List<String> = emptyList(),
    val mixpos: Int,
    val pos: Int? = null,
    val adpos: Int? = null,
)
