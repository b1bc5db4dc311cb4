package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

/**
 * Defaults fill missing JSON keys; only the three nullable ids also accept an explicit null.
 */
@Serializable
data class SaleRankNodeVo(
    val prodId: String = "",
    val regionId: String? = "",
    val storeId: String? = "",
    val roadSignId: String? = "",
    val categoryTitle: String = "",
    val categoryIndex: Int = 0,
    val prodTitle: String = "",
    val prodImg: String = "",
    val prodPrice: String = "",
    val prodOriginPrice: String = "",
    val prodUrl: String = ""
)
