package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * 加價購商品資料類別
 *
 * @param id 商品 ID
 * @param specName 商品規格名稱
 * @param pic 商品圖片
 * @param qty 數量
 * @param isSelect 是否被選中
 */
@Serializable
data class AdditionalPurchaseItemVo(
    val id: String = "",
    val specName: String = "",
    val pic: String = "",
    val qty: Int = 0,
    val isSelect: Boolean = false,
)
