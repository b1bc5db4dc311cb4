package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 產品 - DIY 商品項目資訊
 */
@Serializable
data class ProductDiyItemData(
    @SerialName("Seq")
    val seq: Int,
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Qty")
    val qty: Int,
)
