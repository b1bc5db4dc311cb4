package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * 熱銷商品單筆資料
 */
@Serializable
data class BestsellerProductVo(
    val id: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val lowPrice: Int = 0,
    val salePrice: Int = 0,
    val marketPrice: Int = 0,
    val mainPrice: Int = 0,
    val deletePrice: Int = 0,
    val isNc17: Boolean = false,
)
