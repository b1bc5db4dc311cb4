/*
 * Serializable special-sale record; every field has a default, so absent keys decode to empty
 * text, no items, false and READY.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable
data class SpecialSaleVo(
    val id: String = "",
    val endTime: String = "",
    val items: List<SpecialSaleProductVo> = emptyList(),
    val ongoing: Boolean = false,
    val status: SpecialSaleStatusEnum = SpecialSaleStatusEnum.READY,
    val date: String = ""
)
