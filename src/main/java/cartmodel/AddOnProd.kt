package cartmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 加價購商品資訊
 */
@Serializable(with = AddOnProdSerializer::class)
data class AddOnProd(
    @SerialName(value = "TI")
    val TI: String,
    @SerialName(value = "YTQ")
    val YTQ: Int?,
    @SerialName(value = "MYTQ")
    val MYTQ: Int?
) {

}
