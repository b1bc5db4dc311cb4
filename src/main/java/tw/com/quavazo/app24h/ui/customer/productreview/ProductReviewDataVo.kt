package tw.com.quavazo.app24h.ui.customer.productreview

import kotlinx.serialization.Serializable

/**
 * 商品評論資訊
 *
 * @property totalRow 總筆數
 * @property ordId 訂單編號
 * @property item 商品評論項目清單
 */
@Serializable
data class ProductReviewDataVo constructor(
    val totalRow: Int = 0,
    val ordId: String = "",
    val token: String? = null,
    val item: List<ProductReviewItemVo> = emptyList()
)
