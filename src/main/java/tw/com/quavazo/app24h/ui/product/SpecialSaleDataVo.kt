/*
 * Serializable special-sale display data, where every property has a default, so omitted fields
 * decode to false, "", or ButtonType.NotReady.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.product.ButtonType

@Serializable
data class SpecialSaleDataVo(
    val isShowTimer: Boolean = false,
    val serverTime: String = "",
    val startTime: String? = "",
    val endTime: String? = "",
    val intro: String? = "",
    val buttonType: ButtonType = ButtonType.NotReady
)
