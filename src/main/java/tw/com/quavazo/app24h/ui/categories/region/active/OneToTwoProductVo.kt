package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

/**
 * 區塊（值）
 */
@Serializable
data class OneToTwoProductVo(
    val id: String = "",
    val img: String = "",
    val title: String = "",
    val lowPrice: Int = 0,
    val salePrice: Int = 0,
    val marketPrice: Int = 0,
    val mainPrice: Int = 0,
    val deletePrice: Int = 0,
    val isNc17: Boolean = false
)
