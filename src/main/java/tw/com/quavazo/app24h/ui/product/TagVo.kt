package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * One delivery tag of a product (fields and defaults as TagVoSerializer reads them).
 */
@Serializable
data class TagVo(
    val tag: List<String> = emptyList(),
    val transDate: String = "",
    val preorderDate: String = "",
    val pickData: PickDataVo = PickDataVo(),
    val specialQty: Int = 0,
    val shipType: ShipEnum = ShipEnum.TRANS,
    val preorderType: String = "",
    val isArrival24h: Boolean = true,
    val isToday: Boolean = false,
    val tagContent: String = ""
)
